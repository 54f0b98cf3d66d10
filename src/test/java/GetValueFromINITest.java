/*
 * Tests the GetValueFromINI action by writing INI text to temporary files, setting INI_FILE_PATH,
 * INI_KEY and sometimes RETURN_DIRECTORY on a proxy, running install or uninstall, and reading
 * INI_VALUE back through substitute.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetValueFromINITest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String ini(String text) throws Exception	{
		// Each call makes a new file under the rule's folder, written in the platform default
		// charset, and returns its path.
		return Files.write(tmp.newFile().toPath(), text.getBytes()).toString();
	}

//	runs the action as the installer does and gives back INI_VALUE
	private static String run(InstallerProxy ip, String... vars) throws Exception	{
		// vars holds name, value pairs in order; an odd count throws
		// ArrayIndexOutOfBoundsException at the last name.
		for(int i = 0; i < vars.length; i += 2)
			ip.setVariable(vars[i], vars[i + 1]);
		if(ip instanceof UninstallerProxy)
			new GetValueFromINI().uninstall((UninstallerProxy)ip);
		else
			new GetValueFromINI().install(ip);
		return ip.substitute("$INI_VALUE$");
	}

	@Test
	public void installReadsTheKeysValue() throws Exception	{
		// Expects the quotes and the spaces around = dropped, and neither the commented line nor
		// the longer key ArgsMore matched.
		assertEquals("-Dhome=/opt", run(new InstallerProxy(), "INI_FILE_PATH", ini("[App]\nArgs = \"-Dhome=/opt\"\n; Args=old\nArgsMore=x\n"), "INI_KEY", "Args"));
	}

	@Test
	public void uninstallReadsTheKeysValue() throws Exception	{
		assertEquals("-Dhome=/opt", run(new UninstallerProxy(), "INI_FILE_PATH", ini("Args = \"-Dhome=/opt\"\n; Args=old\nArgsMore=x\n"), "INI_KEY", "Args"));
	}

	@Test
	public void returnDirectoryGivesTheFolderOfAnExistingPath() throws Exception	{
		File etc = tmp.newFolder("etc");
		String root = tmp.newFolder("Demo.app").getParent();
		// Expects root for the existing etc folder and for a path under Demo.app, and the path
		// that does not exist returned unchanged.
		String ini = ini("Conf=" + etc + "\nApp=" + root + "/Demo.app/Contents/run\nGone=/no/such/path\n");
		assertEquals(root, run(new InstallerProxy(), "INI_FILE_PATH", ini, "INI_KEY", "Conf", "RETURN_DIRECTORY", "true"));
		assertEquals(root, run(new InstallerProxy(), "INI_FILE_PATH", ini, "INI_KEY", "App", "RETURN_DIRECTORY", "true"));
		assertEquals("/no/such/path", run(new InstallerProxy(), "INI_FILE_PATH", ini, "INI_KEY", "Gone", "RETURN_DIRECTORY", "true"));
	}

	@Test
	public void aKeyNotFoundKeepsTheValueItHad() throws Exception	{
		// INI_VALUE is preset because substitute gives "" for an unset variable, which would hide
		// whether it was kept.
		assertEquals("before", run(new InstallerProxy(), "INI_VALUE", "before", "INI_FILE_PATH", ini("Name=Demo\n"), "INI_KEY", "Home"));
	}

	@Test
	public void anEmptyVariableOrAFileThatCannotBeReadThrows() throws Exception	{
		String ini = ini("Home=/opt\n");
		expectThrows("INI_FILE_PATH not specified", "INI_KEY", "Home");
		expectThrows("INI_KEY not specified", "INI_FILE_PATH", ini);
		// The .missing suffix names a file that was never created.
		expectThrows("GetValueFromINI: java.io.FileNotFoundException", "INI_FILE_PATH", ini + ".missing", "INI_KEY", "Home");
	}

	private static void expectThrows(String message, String... vars) throws Exception	{
		try {
			run(new InstallerProxy(), vars);
			fail(message);
		}
		catch (NonfatalInstallException e) {
			// startsWith lets the text after the prefix vary, and the actual message is shown on
			// failure.
			assertTrue(e.getMessage(), e.getMessage().startsWith(message));
		}
	}

}
