/*
 * Abstract base for servlet container initializers that act as proxies. doOnStartup loads a named
 * real ServletContainerInitializer through the web application's class loader, using
 * RealServiceLoader, and forwards onStartup to it; the boolean result tells whether one was found.
 * The other helpers let subclasses decide whether a module involves web services at all:
 * @WebService or @WebServiceProvider on a class, a webservices.xml descriptor in the deployment
 * root archive, or service-ref entries in a 2.3 or 2.4 web descriptor. The only per-instance state
 * is the configured class name, so the calls need no particular order.
 */
package jeus.webservices.spi;

import java.io.File;
import java.util.List;
import java.util.Set;

import javax.jws.WebService;
import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.xml.ws.WebServiceProvider;

import jeus.deploy.archivist.FileArchive;
import jeus.deploy.deployer.EJBModuleDeployer;
import jeus.deploy.deployer.ModuleDeployer;
import jeus.servlet.deployment.WebModuleDeployer;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.WebAppType;

public abstract class AbstractProxyServletContainerInitializer implements ServletContainerInitializer {
    private static final String fs = File.separator;
    private static final String META_INF = "META-INF";
    private static final String WEB_INF = "WEB-INF";
    private static final String WEBSERVICES_XML = "webservices.xml";

    /**
     * Fully qualified name of the real initializer, which is loaded again on every doOnStartup
     * call.
     */
    private final String servletContainerInitializerClassName;

    public AbstractProxyServletContainerInitializer(String servletContainerInitializerClassName) {
        this.servletContainerInitializerClassName = servletContainerInitializerClassName;
    }

    protected boolean doOnStartup(Set<Class<?>> classes, ServletContext servletContext) throws ServletException {
        RealServiceLoader<ServletContainerInitializer> servletContainerInitializerLoader = new RealServiceLoader<ServletContainerInitializer>(
                ServletContainerInitializer.class);
        // A load or instantiation failure makes getRealService return null and is logged only at
        // FINEST, so this method returns false instead of throwing.
        ServletContainerInitializer servletContainerInitializer =
                servletContainerInitializerLoader.getRealService(servletContainerInitializerClassName, servletContext.getClassLoader());
        if (servletContainerInitializer != null) {
            servletContainerInitializer.onStartup(classes, servletContext);
            return true;
        }
        return false;
    }

    protected boolean isWebServiceAnnotationPresent(Class<?> clazz) {
        return clazz.isAnnotationPresent(WebService.class) || clazz.isAnnotationPresent(WebServiceProvider.class);
    }

    /**
     * Checks if web services deployment descriptor is present; an ejb module or an war module contains a webservices.xml file.
     *
     * @param moduleDeployer module deployer
     * @return true if exists, false otherwise.
     */
    protected boolean isWebServiceDescriptorPresent(ModuleDeployer moduleDeployer) {
        // Only an EJB module whose deployed object is not embedded looks under META-INF. An
        // embedded EJB module and every other module kind look under WEB-INF: a war checks
        // WEB-INF/webservices.xml, and a standalone EJB jar checks META-INF/webservices.xml.
        boolean isWebInf = moduleDeployer instanceof EJBModuleDeployer ?
                moduleDeployer.getJ2EEDeployedObject().isEmbedded() : true;
        FileArchive deploymentRootArchive = moduleDeployer.getDeploymentRootArchive();
        // The path is joined with the platform File.separator.
        String webservicesDescriptor = (isWebInf ? WEB_INF : META_INF) + fs + WEBSERVICES_XML;
        return deploymentRootArchive.contains(webservicesDescriptor);
    }

    protected boolean isServiceRefPresent(WebModuleDeployer webModuleDeployer) {
        WebAppDescriptor webAppDesc = webModuleDeployer.getContext().getWebAppDesc();
        // Only 2.3 and 2.4 descriptors are inspected; for any other version this method returns
        // false whatever the descriptor declares.
        if (webAppDesc.isWebApp_2_3() || webAppDesc.isWebApp_2_4()) {
            WebAppType stdDD = webAppDesc.getWebApp();
            // service-ref elements are picked by type out of the descriptor's mixed element list.
            List<ServiceRefType> stdRefs = BindingHelper.getSubList(stdDD.getModuleNameOrDescriptionAndDisplayName(), ServiceRefType.class);
            if (!stdRefs.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
