// A stand-in for InstallAnywhere's API, not the real one: only what the actions use.
// At uninstall it holds the variables just as InstallerProxy does.
package com.zerog.ia.api.pub;

public class UninstallerProxy extends InstallerProxy {

}
