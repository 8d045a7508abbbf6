package jeus.webservices.spi;

/**
 * A marker interface for virtual proxies.
 */
public interface VirtualProxy {

}
