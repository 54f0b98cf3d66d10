/*
 * Tests the JavaGetEnv action, which takes an environment variable name from GET_ENV_STRING; the
 * assertions expect its value in GET_ENV_STRING.<name> at install and uninstall alike.
 */
import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import org.junit.Test;

public class JavaGetEnvTest {

	@Test
	public void installReadsTheEnvironmentVariable() throws Exception	{
		InstallerProxy ip = new InstallerProxy();
		ip.setVariable("GET_ENV_STRING", "PATH");
		new JavaGetEnv().install(ip);
		assertEquals(System.getenv("PATH"), ip.substitute("$GET_ENV_STRING.PATH$"));
	}

	@Test
	public void uninstallReadsTheEnvironmentVariable() throws Exception	{
		UninstallerProxy up = new UninstallerProxy();
		up.setVariable("GET_ENV_STRING", "PATH");
		new JavaGetEnv().uninstall(up);
		assertEquals(System.getenv("PATH"), up.substitute("$GET_ENV_STRING.PATH$"));
	}

	@Test(expected = NonfatalInstallException.class)
	public void anEmptyNameThrows() throws Exception	{
		// No GET_ENV_STRING is set, so the action gets no name and must throw
		// NonfatalInstallException.
		new JavaGetEnv().install(new InstallerProxy());
	}

}
