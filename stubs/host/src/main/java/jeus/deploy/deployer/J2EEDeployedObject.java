/* Stand-in of the application server: what a module deployer deployed. */
package jeus.deploy.deployer;

public class J2EEDeployedObject {
    private final boolean embedded;

    J2EEDeployedObject(boolean embedded) {
        this.embedded = embedded;
    }

    /** True for a module inside an application archive. */
    public boolean isEmbedded() {
        return embedded;
    }
}
