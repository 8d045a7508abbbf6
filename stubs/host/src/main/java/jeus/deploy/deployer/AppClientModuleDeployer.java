/* Stand-in of the application server: deploys an application client module. */
package jeus.deploy.deployer;

import jeus.deploy.archivist.FileArchive;

public class AppClientModuleDeployer extends ModuleDeployer {
    public AppClientModuleDeployer(FileArchive archive, ClassLoader classLoader) {
        super(archive, classLoader, false);
    }
}
