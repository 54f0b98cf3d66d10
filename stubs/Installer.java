// A stand-in for the InstallAnywhere installer, not part of the jar: it plays the installer's part.
// java -cp target/classes Installer ACTION install|uninstall [NAME=VALUE ...] TEXT
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class Installer {

	public static void main(String[] args) throws Exception {
		CustomCodeAction action = (CustomCodeAction)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		boolean uninstall = args[1].equals("uninstall");
		InstallerProxy proxy = uninstall ? new UninstallerProxy() : new InstallerProxy();
		for(int i = 2; i < args.length - 1; i++)	{
			int eq = args[i].indexOf('=');
			proxy.setVariable(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		if(uninstall)	{
			action.uninstall((UninstallerProxy)proxy);
			System.out.println(action.getUninstallStatusMessage());
		}
		else	{
			action.install(proxy);
			System.out.println(action.getInstallStatusMessage());
		}
//		a later installer step shows a variable
		System.out.println(proxy.substitute(args[args.length - 1]));
	}

}
