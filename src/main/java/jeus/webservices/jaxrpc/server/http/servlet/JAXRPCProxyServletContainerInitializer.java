/*
 * Prepares JAX-RPC endpoints when a web module starts, but only for modules whose context path is
 * not in a fixed ignore list. It also requires that the container found no WebService or
 * WebServiceProvider classes, and that the module's deployer reports a web services descriptor or
 * a service reference. The work itself is the inherited doOnStartup, built with the name of the
 * delegate initializer class. If doOnStartup returns false, the shared library is loaded into the
 * module's class loader, and doOnStartup is tried once more if that load succeeds.
 */
package jeus.webservices.jaxrpc.server.http.servlet;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import javax.jws.WebService;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.HandlesTypes;
import javax.xml.ws.WebServiceProvider;

import jeus.servlet.deployment.WebModuleDeployer;
import jeus.servlet.engine.Context;
import jeus.util.logging.JeusLogger;
import jeus.webservices.resources.WsProxyMessages;
import jeus.webservices.spi.AbstractProxyServletContainerInitializer;
import jeus.webservices.spi.SharedLibraryLoader;

/**
 * 애플리케이션 설정(DD)으로 맵핑된 JAX-RPC 엔드포인트를 위한 초기화를 수행한다.
 */

@HandlesTypes({WebService.class, WebServiceProvider.class})
public class JAXRPCProxyServletContainerInitializer extends AbstractProxyServletContainerInitializer
{
    private static final JeusLogger logger = JeusLogger.getLogger(JAXRPCProxyServletContainerInitializer.class);
    // Passed to the superclass constructor as the initializer that doOnStartup works with.
    private static final String DEFAULT_ServletContainerInitializer_CLASS_NAME = "jeus.webservices.jaxrpc.server.http.servlet.JAXRPCServletContainerInitializer";
    // Context paths that this initializer never handles.
    private static final Set<String> ignoredServletContexts;

    static
    {
        ignoredServletContexts = new HashSet();
        ignoredServletContexts.add("/webadmin");
        ignoredServletContexts.add("/uddi");
        ignoredServletContexts.add("/__wstx-services");
    }

    public JAXRPCProxyServletContainerInitializer()
    {
        super(DEFAULT_ServletContainerInitializer_CLASS_NAME);
    }

    @Override
    public void onStartup(Set<Class<?>> applicationClasses, ServletContext servletContext) throws ServletException
    {
        // Startup of these contexts returns before any logging or descriptor checks.
        if (ignoredServletContexts.contains(servletContext.getContextPath()))
            return;

        // 어노테이션 클래스가 없고 DD가 있는 경우에만 처리한다.
        if (applicationClasses == null || applicationClasses.isEmpty())
        {
            // The check avoids building the parameter array when INFO logging is off.
            if (logger.isLoggable(Level.INFO))
                WsProxyMessages.log(logger, WsProxyMessages._1001,
                        new Object[]{servletContext.getContextPath(), applicationClasses});

            // The cast requires the container's ServletContext to be the engine's Context, or a
            // ClassCastException ends startup.
            Context currentServletContext = (Context) servletContext;
            WebModuleDeployer deployer = currentServletContext.getWebModuleDeployer();
            if (!isWebServiceDescriptorPresent(deployer) && !isServiceRefPresent(deployer))
                return;

            // A true result ends startup here; a non-empty class set never reaches this point, so
            // such modules get no JAX-RPC setup from this method.
            if (doOnStartup(applicationClasses, servletContext))
                return;

            ClassLoader contextClassLoader = servletContext.getClassLoader();
            // The retry runs only if loadLibrary reports success, so a failed load leaves the
            // first doOnStartup result as final.
            if (SharedLibraryLoader.loadLibrary(contextClassLoader))
                doOnStartup(applicationClasses, servletContext);
        }
    }
}
