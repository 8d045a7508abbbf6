/* Stand-in of the jeus-ws shared library: makes the web services deployer of an EJB 3 module. */
package jeus.webservices.spi;

import jeus.ejb.EJB3Module;

public class WebServiceDeployerFactoryImpl extends WebServiceDeployerFactory {
    @Override
    public EJBWebServiceDeployer createEJBWebServiceDeployer(EJB3Module ejb3Module) {
        return new EJBWebServiceDeployer() {
        };
    }
}
