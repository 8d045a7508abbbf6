/* Stand-in of the jeus-ws shared library: its JAX-WS provider, the JAX-WS RI's. */
package jeus.webservices.jaxws.spi;

public class ProviderImpl extends com.sun.xml.ws.spi.ProviderImpl {
}
