/* Stand-in of the application server: deploys an EJB module. */
package jeus.deploy.deployer;

import jeus.deploy.archivist.FileArchive;
import jeus.service.archive.ArchiveClassLoader;

/**
 * Returns the application loader cast back to ArchiveClassLoader.
 */
public class EJBModuleDeployer extends ModuleDeployer {
    public EJBModuleDeployer(FileArchive archive, ArchiveClassLoader classLoader, boolean embedded) {
        super(archive, classLoader, embedded);
    }

    public ArchiveClassLoader getClassLoader() {
        return (ArchiveClassLoader) getApplicationClassLoader();
    }
}
