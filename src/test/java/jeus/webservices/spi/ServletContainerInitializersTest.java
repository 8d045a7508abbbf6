/*
 * Checks when the JAX-WS and JAX-RPC proxy initializers pass onStartup on to the real ones. A
 * module counts as forwarded when the real initializer has stored the class set it received as a
 * context attribute named after itself. start() also asserts that this happens exactly when the
 * module loader gained URLs.
 */
package jeus.webservices.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.jws.WebService;
import javax.servlet.ServletContainerInitializer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jeus.servlet.deployment.descriptor.ServletDescriptor;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.engine.Context;
import jeus.webservices.jaxrpc.server.http.servlet.JAXRPCProxyServletContainerInitializer;
import jeus.webservices.jaxws.transport.http.servlet.JAXWSProxyServletContainerInitializer;
import jeus.xml.binding.j2ee.ServiceRefType;

public class ServletContainerInitializersTest {
    /**
     * Attribute names under which the real initializers record the classes they were given.
     */
    private static final String JAXWS = "jeus.webservices.jaxws.transport.http.servlet.JAXWSServletContainerInitializer";
    private static final String JAXRPC = "jeus.webservices.jaxrpc.server.http.servlet.JAXRPCServletContainerInitializer";
    private static final Set<Class<?>> NONE = Collections.<Class<?>>emptySet();
    private static final Set<Class<?>> ENDPOINTS = Collections.<Class<?>>singleton(Endpoint.class);

    @WebService
    public static class Endpoint {
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts a module at contextPath and gives what the real initializer recorded, or null. */
    private Object start(ServletContainerInitializer initializer, String real, String contextPath, WebAppDescriptor desc, Set<Class<?>> classes) throws Exception {
        Context context = new Context(contextPath, folder.getRoot(), desc);
        initializer.onStartup(classes, context);
        Object recorded = context.getAttribute(real);
        // Forwarding and attaching the library must go together: an attribute is recorded exactly
        // when the module loader got URLs.
        assertEquals(recorded != null, ((URLClassLoader) context.getClassLoader()).getURLs().length > 0);
        return recorded;
    }

    @Test
    public void jaxwsReachesTheRealInitializerWithTheAnnotatedClasses() throws Exception {
        JAXWSProxyServletContainerInitializer initializer = new JAXWSProxyServletContainerInitializer();
        assertEquals(ENDPOINTS, start(initializer, JAXWS, "/app", new WebAppDescriptor("3.0", false), ENDPOINTS));
        // /webadmin and /uddi are skipped even with endpoints, and an empty class set is not
        // forwarded.
        assertNull(start(initializer, JAXWS, "/webadmin", new WebAppDescriptor("3.0", false), ENDPOINTS));
        assertNull(start(initializer, JAXWS, "/uddi", new WebAppDescriptor("3.0", false), ENDPOINTS));
        assertNull(start(initializer, JAXWS, "/app", new WebAppDescriptor("3.0", false), NONE));
    }

    @Test
    public void jaxwsWithMetadataCompleteTakesTheAnnotatedDeclaredServlets() throws Exception {
        // With metadata-complete true, the proxy finds endpoints itself among the declared servlet
        // classes, since the scanned set passed in is NONE.
        WebAppDescriptor desc = new WebAppDescriptor("3.0", true);
        desc.getServletDescriptors().put("endpoint", new ServletDescriptor(Endpoint.class.getName()));
        // A class that can't be loaded, a class that is not an endpoint, and a servlet with no
        // class name are each passed over without failing.
        desc.getServletDescriptors().put("missing", new ServletDescriptor("no.such.Servlet"));
        desc.getServletDescriptors().put("plain", new ServletDescriptor(String.class.getName()));
        desc.getServletDescriptors().put("jsp", new ServletDescriptor(null));
        assertEquals(ENDPOINTS, start(new JAXWSProxyServletContainerInitializer(), JAXWS, "/app", desc, NONE));
        desc.getServletDescriptors().remove("endpoint");
        // With only those servlets left, the scanned ENDPOINTS set is ignored under
        // metadata-complete, and nothing is forwarded.
        assertNull(start(new JAXWSProxyServletContainerInitializer(), JAXWS, "/app", desc, ENDPOINTS));
    }

    @Test
    public void jaxrpcReachesTheRealInitializerOnlyForDescribedModulesWithoutAnnotations() throws Exception {
        JAXRPCProxyServletContainerInitializer initializer = new JAXRPCProxyServletContainerInitializer();
        // A 2.4 module with neither a service-ref nor webservices.xml is not forwarded.
        assertNull(start(initializer, JAXRPC, "/app", new WebAppDescriptor("2.4", false), NONE));
        WebAppDescriptor withRef = new WebAppDescriptor("2.4", false);
        withRef.getWebApp().getModuleNameOrDescriptionAndDisplayName().add(new ServiceRefType());
        // A service-ref in a 2.4 descriptor is enough, and the real initializer gets the empty
        // set.
        assertEquals(NONE, start(initializer, JAXRPC, "/app", withRef, NONE));
        WebAppDescriptor laterWithRef = new WebAppDescriptor("2.5", false);
        laterWithRef.getWebApp().getModuleNameOrDescriptionAndDisplayName().add(new ServiceRefType());
        // The same service-ref in a 2.5 descriptor is not enough.
        assertNull(start(initializer, JAXRPC, "/app", laterWithRef, NONE));

        // Every module from here on shares this folder root, so all of them have
        // WEB-INF/webservices.xml.
        new File(folder.newFolder("WEB-INF"), "webservices.xml").createNewFile();
        assertEquals(NONE, start(initializer, JAXRPC, "/app", new WebAppDescriptor("3.0", false), NONE));
        // Annotated classes hold the call back even with webservices.xml, and so does the
        // /__wstx-services context path.
        assertNull(start(initializer, JAXRPC, "/app", new WebAppDescriptor("3.0", false), ENDPOINTS));
        assertNull(start(initializer, JAXRPC, "/__wstx-services", new WebAppDescriptor("3.0", false), NONE));
    }
}
