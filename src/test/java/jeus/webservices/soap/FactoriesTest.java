/*
 * Deploys an empty web module and makes its loader the thread's context loader. It then checks
 * that the SAAJ and JAX-RPC newInstance lookups return proxy factories whose results come from the
 * real implementations: SAAJ classes from com.sun.xml.messaging.saaj, and Axis services. It also
 * checks that the real JAX-RPC factory is kept as a context attribute, and how RealServiceLoader
 * finds it.
 */
package jeus.webservices.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceFactory;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.engine.Context;
import jeus.webservices.jaxrpc.ProxyServiceFactory;
import jeus.webservices.spi.RealServiceLoader;

/** The factories as an application of a web module gets them, its ContextLoader being the context loader. */
public class FactoriesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Captured when the test instance is made, before deploy() swaps it, so restore() can put it
     * back. Without that, later code on this thread would keep this module's loader as its context
     * loader.
     */
    private final ClassLoader original = Thread.currentThread().getContextClassLoader();

    private Context deploy() throws Exception {
        Context context = new Context("/app", folder.getRoot(), new WebAppDescriptor("3.0", false));
        // The factory newInstance lookups below go through the context loader, so this is what
        // makes them resolve inside the module.
        Thread.currentThread().setContextClassLoader(context.getClassLoader());
        return context;
    }

    @After
    public void restore() {
        Thread.currentThread().setContextClassLoader(original);
    }

    @Test
    public void soapFactoryAnswersThroughTheRealFactory() throws Exception {
        deploy();
        SOAPFactory factory = SOAPFactory.newInstance();
        assertTrue(factory instanceof ProxySOAPFactory);
        SOAPElement element = factory.createElement("hello", "ns", "urn:test");
        element.addTextNode("world");
        assertEquals("urn:test", element.getNamespaceURI());
        assertEquals("world", element.getValue());
        // The element's class, not the factory's, shows that the call went through to the SAAJ
        // implementation.
        assertTrue(element.getClass().getName().startsWith("com.sun.xml.messaging.saaj"));
        assertEquals("ns:hello", factory.createName("hello", "ns", "urn:test").getQualifiedName());
        assertEquals("bad", factory.createFault("bad", SOAPConstants.SOAP_SENDER_FAULT).getFaultString());
    }

    @Test
    public void soapConnectionFactoryGivesTheRealConnection() throws Exception {
        deploy();
        SOAPConnectionFactory factory = SOAPConnectionFactory.newInstance();
        assertTrue(factory instanceof ProxySOAPConnectionFactory);
        assertTrue(factory.createConnection().getClass().getName().startsWith("com.sun.xml.messaging.saaj.client"));
    }

    @Test
    public void serviceFactoryGivesAxisServicesAndKeepsTheRealFactory() throws Exception {
        Context context = deploy();
        ServiceFactory factory = ServiceFactory.newInstance();
        assertTrue(factory instanceof ProxyServiceFactory);
        QName created = new QName("urn:test", "Created");
        Service service = factory.createService(created);
        assertEquals("org.apache.axis.client.Service", service.getClass().getName());
        assertEquals(created, service.getServiceName());
        QName hello = new QName("urn:test", "Hello");
        Service loaded = factory.createService(getClass().getResource("/hello.wsdl"), hello);
        assertEquals(hello, loaded.getServiceName());
        assertEquals(new QName("urn:test", "HelloPort"), loaded.getPorts().next());
        // The proxy keeps the real factory it made on the context, keyed by the
        // javax.xml.rpc.ServiceFactory class name.
        Object real = context.getAttribute(ServiceFactory.class.getName());
        assertEquals("org.apache.axis.client.ServiceFactory", real.getClass().getName());

        RealServiceLoader<ServiceFactory> loader = new RealServiceLoader<ServiceFactory>(ServiceFactory.class);
        // An unknown class name gives null rather than an exception.
        assertNull(loader.getRealService("no.such.Factory", context.getClassLoader()));
        // Locates the real factory's class file as a resource of the module loader; the assertion
        // pins it to the Axis 1.4 jar.
        URL resource = loader.findRealServiceAsResource(context.getClassLoader());
        assertTrue(resource.toString(), resource.toString().endsWith("axis-1.4.jar!/org/apache/axis/client/ServiceFactory.class"));
        // The same Class object shows that the stored factory's class is the one the module loader
        // resolves.
        assertSame(real.getClass(), context.getClassLoader().loadClass("org.apache.axis.client.ServiceFactory"));
    }
}
