/*
 * Forwards the eight overridden SOAPFactory creation methods, for elements, details, faults and
 * names, to a real SOAPFactory from RealServiceLoader. The loader is its only state.
 */
package jeus.webservices.soap;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;

import jeus.webservices.spi.RealServiceLoader;
import jeus.webservices.spi.VirtualProxy;

public class ProxySOAPFactory extends SOAPFactory implements VirtualProxy {
    /**
     * Each proxy instance owns a loader that looks up SOAPFactory implementations.
     */
    private RealServiceLoader<SOAPFactory> realServiceLoader = new RealServiceLoader<SOAPFactory>(SOAPFactory.class);

    /**
     * Every override calls this, so the real factory is requested on each creation call.
     */
    private SOAPFactory getSOAPFactory() {
        return realServiceLoader.getRealService();
    }

    @Override
    public SOAPElement createElement(Name name) throws SOAPException {
        // Arguments and SOAPExceptions pass through unchanged, as in every override below.
        return getSOAPFactory().createElement(name);
    }

    @Override
    public SOAPElement createElement(String localName) throws SOAPException {
        return getSOAPFactory().createElement(localName);
    }

    @Override
    public SOAPElement createElement(String localName, String prefix, String uri) throws SOAPException {
        return getSOAPFactory().createElement(localName, prefix, uri);
    }

    @Override
    public Detail createDetail() throws SOAPException {
        return getSOAPFactory().createDetail();
    }

    /**
     * Only the overloads declared here are forwarded; any other SOAPFactory method keeps its
     * inherited behaviour.
     */
    @Override
    public SOAPFault createFault(String reasonText, QName faultCode) throws SOAPException {
        return getSOAPFactory().createFault(reasonText, faultCode);
    }

    @Override
    public SOAPFault createFault() throws SOAPException {
        return getSOAPFactory().createFault();
    }

    @Override
    public Name createName(String localName, String prefix, String uri) throws SOAPException {
        return getSOAPFactory().createName(localName, prefix, uri);
    }

    @Override
    public Name createName(String localName) throws SOAPException {
        return getSOAPFactory().createName(localName);
    }
}
