/*
 * Forwards every JAX-RPC ServiceFactory operation to a real ServiceFactory obtained through
 * RealServiceLoader, and adds no logic of its own.
 */
package jeus.webservices.jaxrpc;

import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.ServiceFactory;

import jeus.webservices.spi.RealServiceLoader;
import jeus.webservices.spi.VirtualProxy;

/**
 * 실제 ServiceFactory 구현을 로드하여 모든 호출을 위임한다.
 */
public class ProxyServiceFactory extends ServiceFactory implements
		VirtualProxy {

	/**
	 * Each proxy instance owns its own loader, which is told to look up implementations of
	 * ServiceFactory.
	 */
	private RealServiceLoader<ServiceFactory> realServiceLoader = new RealServiceLoader<ServiceFactory>(
			ServiceFactory.class);

	/**
	 * Every public method goes through here, so the real factory is asked for when each call is
	 * made, not when the proxy is built.
	 */
	private ServiceFactory getServiceFactory() {
		return realServiceLoader.getRealService();
	}

	@Override
	public Service createService(URL wsdlDocumentLocation, QName serviceName)
			throws ServiceException {
		// Arguments pass through unchanged, and any ServiceException from the real factory reaches
		// the caller as thrown.
		return getServiceFactory().createService(wsdlDocumentLocation,
				serviceName);
	}

	@Override
	public Service createService(QName serviceName) throws ServiceException {
		return getServiceFactory().createService(serviceName);
	}

	@Override
	public Service loadService(Class serviceInterface) throws ServiceException {
		return getServiceFactory().loadService(serviceInterface);
	}

	@Override
	public Service loadService(URL wsdlDocumentLocation, Class serviceInterface,
			Properties properties) throws ServiceException {
		return getServiceFactory().loadService(wsdlDocumentLocation,
				serviceInterface, properties);
	}

	@Override
	public Service loadService(URL wsdlDocumentLocation, QName serviceName,
			Properties properties) throws ServiceException {
		return getServiceFactory().loadService(wsdlDocumentLocation,
				serviceName, properties);
	}

}
