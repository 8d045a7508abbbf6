/*
 * Forwards createConnection to a real SOAPConnectionFactory, fetched through RealServiceLoader at
 * each call.
 */
package jeus.webservices.soap;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;

import jeus.webservices.spi.RealServiceLoader;
import jeus.webservices.spi.VirtualProxy;

/**
 * 실제 SOAPConnectionFactory 구현을 로드하여 호출을 위임한다.
 */
public class ProxySOAPConnectionFactory extends SOAPConnectionFactory implements VirtualProxy {
    /**
     * Each proxy instance owns a loader that looks up SOAPConnectionFactory implementations.
     */
    private RealServiceLoader<SOAPConnectionFactory> realServiceLoader =new RealServiceLoader<SOAPConnectionFactory>(SOAPConnectionFactory.class);

    private SOAPConnectionFactory getSOAPConnectionFactory() {
        return realServiceLoader.getRealService();
    }

    @Override
    public SOAPConnection createConnection() throws SOAPException {
        return getSOAPConnectionFactory().createConnection();
    }
}
