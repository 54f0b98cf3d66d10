// A stand-in for InstallAnywhere's API, not the real one: only what the actions use.
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException {

	public NonfatalInstallException(String message)	{
		super(message);
	}

}
