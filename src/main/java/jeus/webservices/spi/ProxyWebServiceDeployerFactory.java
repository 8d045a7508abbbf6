/*
 * Proxy WebServiceDeployerFactory. On each request for an EJB web-service deployer, it attaches
 * the shared web-service libraries to the EJB module's class loader, loads the real factory class
 * by name from that loader and delegates to it. If the libraries cannot be attached it returns
 * null; load or instantiation failures are rethrown unchecked.
 */
package jeus.webservices.spi;

import jeus.ejb.EJB3Module;
import jeus.service.archive.ArchiveClassLoader;

public class ProxyWebServiceDeployerFactory extends WebServiceDeployerFactory {
    private static final String DEFAULT_WebServiceDeployerFactory_CLASS_NAME = "jeus.webservices.spi.WebServiceDeployerFactoryImpl";

    @Override
    public EJBWebServiceDeployer createEJBWebServiceDeployer(EJB3Module ejb3Module) {
        WebServiceDeployerFactory webServiceDeployerFactory =
                createWebServiceDeployerFactory(ejb3Module.getEJBModuleDeployer().getClassLoader());
        if (webServiceDeployerFactory != null) {
            return webServiceDeployerFactory.createEJBWebServiceDeployer(ejb3Module);
        }
        return null;
    }

    private WebServiceDeployerFactory createWebServiceDeployerFactory(ArchiveClassLoader classLoader) {
        try {
            // The libraries are ensured before the first load attempt. loadLibrary returns true at
            // once when the implementation class is already visible to this loader.
            if (!SharedLibraryLoader.loadLibrary(classLoader)) {
                return null;
            }
            Class<?> clazz = classLoader.loadClass(DEFAULT_WebServiceDeployerFactory_CLASS_NAME);
            return (WebServiceDeployerFactory) clazz.newInstance();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
