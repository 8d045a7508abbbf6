/*
 * Finds a real implementation of service interface S through java.util.ServiceLoader, skipping
 * VirtualProxy entries so that a proxy registered under the same interface is never returned.
 * getRealService() uses the thread context class loader. For a ContextLoader the instance is
 * cached in the servlet context under the interface's name; for any other loader a fresh lookup
 * runs on each call. When nothing is found, SharedLibraryLoader attaches the web-service libraries
 * and the lookup runs once more. A separate overload instantiates a named class directly, and
 * findRealServiceAsResource reports where the found implementation's class file is.
 */
package jeus.webservices.spi;

import java.net.URL;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.logging.Level;

import javax.servlet.ServletContext;

import jeus.servlet.loader.ContextLoader;
import jeus.util.logging.JeusLogger;
import jeus.webservices.resources.WsProxyMessages;

public class RealServiceLoader <S> {
  private final static JeusLogger logger = JeusLogger.getLogger(RealServiceLoader.class);
  /**
   * Guards only this instance's check-and-set of the context attribute; another RealServiceLoader
   * instance uses its own lock.
   */
  private final Object RD_LOCK = new Object();
  private final Class<S> serviceClass;

  public RealServiceLoader(Class<S> serviceClass) {
	this.serviceClass = serviceClass;
  }

  public S getRealService() {
	final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
	return getRealService(classLoader);
  }

  private S getRealService(ClassLoader classLoader) {
	S serviceInstance = null;
	// For a ContextLoader the instance is cached as a servlet context attribute.
	if (classLoader instanceof ContextLoader) {
	  ServletContext servletContext = ((ContextLoader) classLoader).getContext();

	  String serviceProperty = serviceClass.getName();
	  serviceInstance = serviceClass.cast(servletContext.getAttribute(serviceProperty));
	  if (serviceInstance == null) {
		// double checked locking mechanism
		synchronized (RD_LOCK) {
		  // The attribute is read again under the lock, so a thread that waited does not create a
		  // second instance after another thread stored one.
		  serviceInstance = serviceClass.cast(servletContext.getAttribute(serviceProperty));
		  if (serviceInstance == null) {
			serviceInstance = newInstance(classLoader);
			// When nothing was found, null is stored. Per the Servlet API this acts as
			// removeAttribute, so the lookup runs again on the next call.
			servletContext.setAttribute(serviceProperty, serviceInstance);
		  }
		}
	  }
	} else {
	  serviceInstance = newInstance(classLoader);
	}
	return serviceInstance;
  }

  public S getRealService(String realServiceClassName, ClassLoader classLoader) {
	S service = null;
	try {
	  final Class<?> clazz = classLoader.loadClass(realServiceClassName);
	  // A missing class, a failed construction or a class not assignable to S each end in null,
	  // logged only at FINEST.
	  service = serviceClass.cast(clazz.newInstance());
	} catch (Exception ex) {
	  if(logger.isLoggable(Level.FINEST)) WsProxyMessages.log(logger, WsProxyMessages._3011, classLoader, ex);
	}
	return service;
  }

  private S newInstance(ClassLoader classLoader) {
	Object service = findRealService(classLoader);
	// if no implementation found, tries to load <jeus-ws> and <wsit> libraries.
	if (service == null && SharedLibraryLoader.loadLibrary(classLoader)) {
	  service = findRealService(classLoader);
	}
	return service != null ? serviceClass.cast(service) : null;
  }

  // Returns the first service implementation that is not a VirtualProxy.
  private Object findRealService(ClassLoader classLoader) {
	Class<?> serviceClass = null;
	try {
	  // The interface is resolved through the target loader, so ServiceLoader matches providers
	  // against that loader's copy of it. If it is not visible there, the local class is used
	  // after the trace is printed.
	  serviceClass = classLoader.loadClass(this.serviceClass.getName());
	} catch (ClassNotFoundException ex) {
	  ex.printStackTrace();
	  serviceClass = this.serviceClass;
	}
	Object service = null;
	ServiceLoader<?> serviceLoader = ServiceLoader.load(serviceClass, classLoader);
	Iterator<?> iter = serviceLoader.iterator();
	while (iter.hasNext()) {
	  try {
		Object srvc = iter.next();
		if(srvc instanceof VirtualProxy) continue;
		service = srvc;
		break;
	  } catch (ServiceConfigurationError err) {
		// A broken provider entry is logged at FINEST and iteration continues with the next one.
		if(logger.isLoggable(Level.FINEST)) WsProxyMessages.log(logger, WsProxyMessages._3012, classLoader, err);
	  }
	}
	return service;
  }

  public URL findRealServiceAsResource(ClassLoader classLoader) {
	URL resource = null;
	Object service = findRealService(classLoader);
	if (service != null) {
	  // For example, an implementation a.b.Impl becomes the resource name a/b/Impl.class, which is
	  // looked up in the same loader. The result is null when no implementation is found.
	  String classnameAsResource = service.getClass().getName().replace('.', '/') + ".class";
	  resource = classLoader.getResource(classnameAsResource);
	}
	return resource;
  }
}
