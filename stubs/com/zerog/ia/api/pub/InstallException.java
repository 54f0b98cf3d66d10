// A stand-in for InstallAnywhere's API, not the real one: only what the actions use.
package com.zerog.ia.api.pub;

public class InstallException extends Exception {

	public InstallException(String message)	{
		super(message);
	}

}
