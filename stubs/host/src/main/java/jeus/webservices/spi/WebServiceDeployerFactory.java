/* Stand-in of the application server: the server's SPI that makes the web services deployer of an EJB module. */
package jeus.webservices.spi;

import jeus.ejb.EJB3Module;

public abstract class WebServiceDeployerFactory {
    public abstract EJBWebServiceDeployer createEJBWebServiceDeployer(EJB3Module ejb3Module);
}
