/* Stand-in of the jeus-ws shared library: starts the JAX-RPC endpoints of a web module; records the classes
 * that it was given as the context attribute named after this class. */
package jeus.webservices.jaxrpc.server.http.servlet;

import java.util.Set;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;

public class JAXRPCServletContainerInitializer implements ServletContainerInitializer {
    @Override
    public void onStartup(Set<Class<?>> classes, ServletContext servletContext) {
        servletContext.setAttribute(JAXRPCServletContainerInitializer.class.getName(), classes);
    }
}
