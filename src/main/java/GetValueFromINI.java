/*
 * Looks up one key in a key=value text file and stores its value in the installer variable
 * INI_VALUE, during both install and uninstall. The file path, the key and a directory flag come
 * from installer variables. Each line is scanned, and the last line whose key matches sets the
 * result. A missing setting or any read failure becomes a nonfatal install error.
 */
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class GetValueFromINI extends CustomCodeAction {

	public void install(InstallerProxy ip) throws InstallException {
//		create a return variable
		String RETURN_VALUE = ip.substitute("$INI_VALUE$");
		String returnDirectoryStr = ip.substitute("$RETURN_DIRECTORY$");

		String theFilePath = ip.substitute("$INI_FILE_PATH$");
		String theIniKey = ip.substitute("$INI_KEY$");

		if(theFilePath.equals(""))
			throw new NonfatalInstallException("INI_FILE_PATH not specified");
		if(theIniKey.equals(""))
			throw new NonfatalInstallException("INI_KEY not specified");

		Boolean returnDirectory = false;
		// Only the exact lowercase string "true" turns on directory mode.
		if(returnDirectoryStr.equals("true"))
			returnDirectory = true;


		FileInputStream fs;
		try {
			fs = new FileInputStream(theFilePath);
			BufferedReader br = new BufferedReader(new InputStreamReader(fs));
			String strLine;
			while ((strLine = br.readLine()) != null)   {
				// The text before the first '=' is trimmed and compared case-sensitively with the
				// key. A line with no '=' is compared as a whole, then skipped below because its
				// split has only one element.
				if(strLine.split("[=]")[0].trim().equals(theIniKey))	{
					// The limit of 2 keeps any further '=' characters inside the value.
					String[] splitStr = strLine.split("[=]", 2);
					if(splitStr.length >= 2)	{
						RETURN_VALUE = splitStr[1].trim();
						// Every double quote is removed, not just the surrounding ones.
						RETURN_VALUE = RETURN_VALUE.replaceAll("\"", "");
						if(returnDirectory)
						{
							File f;
							if(RETURN_VALUE.contains(".app/"))	{
								// For a bundle path such as /A/Foo.app/Contents/x, the index of
								// ".app/" plus 4 ends the substring just after ".app", giving
								// /A/Foo.app.
								int endIndex = RETURN_VALUE.indexOf(".app/");
								endIndex += 4;
								f = new File(RETURN_VALUE.substring(0, endIndex));
							}
							else
								f = new File(RETURN_VALUE);
							// When that path exists, its parent (/A in the example) becomes the
							// result; otherwise the unquoted value is kept.
							if(f.exists())
								RETURN_VALUE = f.getParent();							
						} 
					}
				}
			}
			br.close();
		}
		catch (Throwable oops) {
			// Any failure, including a missing or unreadable file, is wrapped as a nonfatal error.
			throw new NonfatalInstallException("GetValueFromINI: "+oops);
		}	

//		store the result in an Install Anywhere variable
		ip.setVariable("INI_VALUE", RETURN_VALUE);
	}


	public String getInstallStatusMessage()	{
		return "GetValueFromINI";
	}


	/**
	 * Runs the same lookup as install, through the uninstaller proxy.
	 */
	public void uninstall(UninstallerProxy up) throws InstallException {
//		create a return variable
		String RETURN_VALUE = up.substitute("$INI_VALUE$");
		String returnDirectoryStr = up.substitute("$RETURN_DIRECTORY$");


		String theFilePath = up.substitute("$INI_FILE_PATH$");
		String theIniKey = up.substitute("$INI_KEY$");

		if(theFilePath.equals(""))
			throw new NonfatalInstallException("INI_FILE_PATH not specified");
		if(theIniKey.equals(""))
			throw new NonfatalInstallException("INI_KEY not specified");

		Boolean returnDirectory = false;
		if(returnDirectoryStr.equals("true"))
			returnDirectory = true;		

		FileInputStream fs;
		try {
			fs = new FileInputStream(theFilePath);
			BufferedReader br = new BufferedReader(new InputStreamReader(fs));
			String strLine;
			while ((strLine = br.readLine()) != null)   {
				if(strLine.split("[=]")[0].trim().equals(theIniKey))	{
					String[] splitStr = strLine.split("[=]", 2);
					if(splitStr.length >= 2)	{
						RETURN_VALUE = splitStr[1].trim();
						RETURN_VALUE = RETURN_VALUE.replaceAll("\"", "");
						if(returnDirectory)
						{
							File f;
							if(RETURN_VALUE.contains(".app/"))	{
								int endIndex = RETURN_VALUE.indexOf(".app/");
								endIndex += 4;
								f = new File(RETURN_VALUE.substring(0, endIndex));
							}
							else
								f = new File(RETURN_VALUE);
							if(f.exists())
								RETURN_VALUE = f.getParent();							
						} 												
					}
				}
			}
			br.close();
		}
		catch (Throwable oops) {
			throw new NonfatalInstallException("GetValueFromINI: "+oops);
		}	

//		store the result in an Install Anywhere variable
		up.setVariable("INI_VALUE", RETURN_VALUE);
	}

	public String getUninstallStatusMessage()	{
		return "GetValueFromINI";
	}

}
