/* Stand-in of the application server: the deployment that the current thread performs. */
package jeus.management.j2ee;

import jeus.deploy.deployer.ModuleDeployer;

public class DeploymentContext {
    private static final ThreadLocal<DeploymentContext> current = new ThreadLocal<DeploymentContext>();
    private final ModuleDeployer moduleDeployer;

    public DeploymentContext(ModuleDeployer moduleDeployer) {
        this.moduleDeployer = moduleDeployer;
    }

    public static DeploymentContext currentContext() {
        return current.get();
    }

    /** Makes context the current thread's deployment; null ends it. */
    public static void setCurrentContext(DeploymentContext context) {
        current.set(context);
    }

    public ModuleDeployer getModuleDeployer() {
        return moduleDeployer;
    }
}
