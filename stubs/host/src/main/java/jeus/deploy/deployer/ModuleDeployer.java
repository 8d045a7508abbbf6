/* Stand-in of the application server: deploys one module from its archive with its loader. */
package jeus.deploy.deployer;

import jeus.deploy.archivist.FileArchive;

/**
 * Holds the archive, loader and embedded flag given at construction, and only returns them.
 */
public abstract class ModuleDeployer {
    private final FileArchive deploymentRootArchive;
    private final ClassLoader applicationClassLoader;
    private final J2EEDeployedObject deployedObject;

    protected ModuleDeployer(FileArchive deploymentRootArchive, ClassLoader applicationClassLoader, boolean embedded) {
        this.deploymentRootArchive = deploymentRootArchive;
        this.applicationClassLoader = applicationClassLoader;
        this.deployedObject = new J2EEDeployedObject(embedded);
    }

    public FileArchive getDeploymentRootArchive() {
        return deploymentRootArchive;
    }

    public ClassLoader getApplicationClassLoader() {
        return applicationClassLoader;
    }

    public J2EEDeployedObject getJ2EEDeployedObject() {
        return deployedObject;
    }
}
