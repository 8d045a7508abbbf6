/* Stand-in of the application server: a deployed EJB 3 module. */
package jeus.ejb;

import jeus.deploy.deployer.EJBModuleDeployer;

public class EJB3Module {
    private final EJBModuleDeployer ejbModuleDeployer;

    public EJB3Module(EJBModuleDeployer ejbModuleDeployer) {
        this.ejbModuleDeployer = ejbModuleDeployer;
    }

    public EJBModuleDeployer getEJBModuleDeployer() {
        return ejbModuleDeployer;
    }
}
