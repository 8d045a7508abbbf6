/* Stand-in of the application server: the server's SPI that deploys the web services of an EJB module. */
package jeus.webservices.spi;

public abstract class EJBWebServiceDeployer {
}
