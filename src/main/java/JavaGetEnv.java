/*
 * Copies one environment variable, named by the installer variable GET_ENV_STRING, into an
 * installer variable during both install and uninstall.
 */
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

public class JavaGetEnv extends CustomCodeAction {

	public void install(InstallerProxy ip) throws InstallException {
		String getEnvString = ip.substitute("$GET_ENV_STRING$");
		if(getEnvString.equals(""))
			throw new NonfatalInstallException("GET_ENV_STRING not specified");
		
		try {
			// The target name embeds the requested name, so PATH is stored as GET_ENV_STRING.PATH
			// and several lookups can coexist.
			ip.setVariable("GET_ENV_STRING." + getEnvString, System.getenv(getEnvString));
		}
		catch (Throwable oops) {
			throw new NonfatalInstallException("JavaGetEnv: "+oops);
		}
	}

	public String getInstallStatusMessage()	{
		return "JavaGetEnv";
	}

	/**
	 * Mirrors install through the uninstaller proxy, with the same empty-name check and naming.
	 */
	public void uninstall(UninstallerProxy up) throws InstallException {
		String getEnvString = up.substitute("$GET_ENV_STRING$");
		if(getEnvString.equals(""))
			throw new NonfatalInstallException("GET_ENV_STRING not specified");
		
		try {
			up.setVariable("GET_ENV_STRING." + getEnvString, System.getenv(getEnvString));
		}
		catch (Throwable oops) {
			throw new NonfatalInstallException("JavaGetEnv: "+oops);
		}
	}

	public String getUninstallStatusMessage()	{
		return "JavaGetEnv";
	}

}
