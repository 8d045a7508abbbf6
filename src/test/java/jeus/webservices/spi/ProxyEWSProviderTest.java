/*
 * Tests that ProxyEWSProvider forwards a call to the real provider only when the module needs web
 * services. A URL added to the context loader is taken as the sign that it was reached. Each check
 * starts from a fresh ArchiveClassLoader with no URLs. reached() reports whether any URL was added
 * and then installs a new loader, so each assertion covers only the calls made since the previous
 * one.
 */
package jeus.webservices.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jeus.deploy.archivist.FileArchive;
import jeus.deploy.deployer.AppClientModuleDeployer;
import jeus.deploy.deployer.EJBModuleDeployer;
import jeus.ejb.EJB3Module;
import jeus.management.j2ee.DeploymentContext;
import jeus.service.archive.ArchiveClassLoader;
import jeus.webservices.ws4ee.ProxyJAXWSServiceReferenceFactory;
import jeus.xml.binding.j2ee.ApplicationClientType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.HandlerChainsType;
import jeus.xml.binding.j2ee.MessageDrivenBeanType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.WebAppType;

/** Each call starts with a loader that can't see jeus-ws; the provider is reached when jeus-ws was attached to it. */
public class ProxyEWSProviderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ClassLoader original = Thread.currentThread().getContextClassLoader();
    private final ProxyEWSProvider provider = new ProxyEWSProvider();
    /**
     * Replaced on every fresh() call, so a deployer built earlier still holds the previous loader.
     */
    private ArchiveClassLoader loader;
    private FileArchive archive;

    @Before
    public void setUp() {
        archive = new FileArchive(folder.getRoot());
        fresh();
    }

    @After
    public void restore() {
        Thread.currentThread().setContextClassLoader(original);
        DeploymentContext.setCurrentContext(null);
    }

    /** A new loader, the thread's context loader, that can't see jeus-ws. */
    private ArchiveClassLoader fresh() {
        loader = new ArchiveClassLoader(new URL[0], original);
        Thread.currentThread().setContextClassLoader(loader);
        return loader;
    }

    private boolean reached() {
        // Must be read before fresh() replaces the loader field.
        boolean reached = loader.getURLs().length > 0;
        fresh();
        return reached;
    }

    @Test
    public void webModuleServicesReachTheProviderOnlyWhenNeeded() throws Exception {
        // The first call writes WEB-INF/jeus-webservices-dd.xml and returns true. Once that file
        // exists, the second call returns false and leaves the loader untouched.
        assertTrue(provider.writeJeusWebservicesDD(archive));
        assertTrue(reached());
        assertTrue(archive.contains("WEB-INF/jeus-webservices-dd.xml"));
        assertFalse(provider.writeJeusWebservicesDD(archive));
        assertFalse(reached());

        // Without WEB-INF/webservices.xml nothing is generated and the loader stays untouched.
        assertFalse(provider.generateService(archive, loader, false, false, null, null));
        assertFalse(reached());
        new File(folder.getRoot(), "WEB-INF/webservices.xml").createNewFile();
        ArchiveClassLoader deploying = loader;
        DeploymentContext.setCurrentContext(new DeploymentContext(new AppClientModuleDeployer(archive, deploying)));
        // The context loader is now the parent. The growth of deploying's URLs shows that jeus-ws
        // went to deploying, the loader that was both passed in and held by the current
        // deployment's deployer, and not to the thread's context loader.
        Thread.currentThread().setContextClassLoader(original);
        assertTrue(provider.generateService(archive, loader, false, false, null, null));
        assertTrue(deploying.getURLs().length > 0);
    }

    @Test
    public void serviceReferencesReachTheProviderOnlyWithRefs() throws Exception {
        ApplicationClientType client = new ApplicationClientType();
        AppClientModuleDeployer clientDeployer = new AppClientModuleDeployer(archive, loader);
        // With no client, makePairList gives the shared Collections.EMPTY_LIST instance itself.
        assertSame(Collections.EMPTY_LIST, provider.makePairList(null, null));
        assertFalse(provider.processServiceRefs(clientDeployer, false, false, null, client));
        assertFalse(provider.bindServiceRefs("java:comp/env", Collections.emptyList(), loader));
        assertFalse(provider.generateWSStub(archive, new WebAppType(), null, "src", false, false));
        EjbJarType ejbJar = new EjbJarType();
        // The only bean added so far carries no service-ref, so the client DD call below must not
        // reach the provider.
        ejbJar.getEnterpriseBeans().getSessionOrEntityOrMessageDriven().add(new EntityBeanType());
        provider.makeJeusWebservicesclientDdFromEjbModule(archive, ejbJar, null);
        // A single check covers every call above: none of them attached anything.
        assertFalse(reached());

        // One empty ServiceRefType is enough to make each of the following calls forward.
        client.getServiceRef().add(new ServiceRefType());
        List pairs = provider.makePairList(client, null);
        assertEquals(1, pairs.size());
        assertTrue(reached());
        // A new deployer is made because clientDeployer still holds the loader that reached()
        // replaced.
        assertTrue(provider.processServiceRefs(new AppClientModuleDeployer(archive, loader), false, false, null, client));
        assertTrue(reached());
        assertTrue(provider.bindServiceRefs("java:comp/env", pairs, loader));
        assertTrue(reached());
        WebAppType webApp = new WebAppType();
        // For a web app, the service-ref goes into WebAppType's mixed module-name, description and
        // display-name list.
        webApp.getModuleNameOrDescriptionAndDisplayName().add(new ServiceRefType());
        assertTrue(provider.generateWSStub(archive, webApp, null, "src", false, false));
        assertTrue(reached());
        MessageDrivenBeanType bean = new MessageDrivenBeanType();
        bean.getServiceRef().add(new ServiceRefType());
        ejbJar.getEnterpriseBeans().getSessionOrEntityOrMessageDriven().add(bean);
        // A message-driven bean with a service-ref makes the client DD call forward and write
        // META-INF/jeus-webservices-client-dd.xml.
        provider.makeJeusWebservicesclientDdFromEjbModule(archive, ejbJar, null);
        assertTrue(reached());
        assertTrue(archive.contains("META-INF/jeus-webservices-client-dd.xml"));
    }

    @Test
    public void handlerResolversAreMadeOnlyForAChain() throws Exception {
        // The casts choose between the String and HandlerChainsType overloads. A null chain of
        // either kind gives null without reaching the provider.
        assertNull(provider.createHandlerResolver(null, (String) null, null));
        assertNull(provider.createHandlerResolver(null, (HandlerChainsType) null, null));
        assertFalse(reached());
        assertNotNull(provider.createHandlerResolver(null, "handlers.xml", null));
        assertTrue(reached());
        // Even an empty HandlerChainsType counts as a chain.
        assertNotNull(provider.createHandlerResolver(null, new HandlerChainsType(), null));
        assertTrue(reached());
    }

    @Test
    public void ejbModuleGetsTheRealDeployer() {
        EJB3Module module = new EJB3Module(new EJBModuleDeployer(archive, loader, false));
        EJBWebServiceDeployer deployer = new ProxyWebServiceDeployerFactory().createEJBWebServiceDeployer(module);
        // The real deployer's class is defined by the EJB module's loader itself, not by a parent.
        assertSame(loader, deployer.getClass().getClassLoader());
    }

    @Test
    public void serviceReferenceIsBuiltByTheRealFactory() throws Exception {
        Reference reference = new Reference(Service.class.getName());
        // The reference carries the WSDL location and the service QName in {namespace}local form,
        // which the real factory uses to build the Service.
        reference.add(new StringRefAddr("wsdlLocation", getClass().getResource("/hello.wsdl").toString()));
        reference.add(new StringRefAddr("serviceName", "{urn:test}Hello"));
        Service service = (Service) new ProxyJAXWSServiceReferenceFactory().getObjectInstance(reference, null, null, null);
        assertEquals(new QName("urn:test", "Hello"), service.getServiceName());
        assertTrue(reached());
    }
}
