/*
 * Lightweight EWSProvider that stands in front of the real implementation class named by
 * DEFAULT_EWSProvider_CLASS_NAME. Each overridden operation first checks cheaply whether there is
 * any web-service work: service refs in a descriptor, a webservices.xml, a missing
 * jeus-webservices-dd.xml, non-empty pairs or a handler chain. Only then does it load the real
 * provider and pass it the same call; otherwise it returns false, an empty list or null without
 * loading the implementation. createEWSProvider builds a new provider for each delegated call. It
 * picks a class loader and tries to instantiate the class; if that fails, it asks
 * SharedLibraryLoader to attach the shared libraries and tries once more.
 */
package jeus.webservices.spi;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;
import javax.servlet.ServletContext;
import javax.xml.bind.JAXBException;
import javax.xml.ws.handler.HandlerResolver;

import jeus.container.namingenv.NamingEnvironment;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.deployer.AppClientModuleDeployer;
import jeus.ejb.metadata.ModuleInfo;
import jeus.management.j2ee.DeploymentContext;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.ApplicationClientType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.HandlerChainsType;
import jeus.xml.binding.j2ee.MessageDrivenBeanType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.SessionBeanType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.JeusClientDdType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;

import org.xml.sax.SAXException;

public class ProxyEWSProvider extends EWSProvider {
    private static final String DEFAULT_EWSProvider_CLASS_NAME = "jeus.webservices.spi.EWSProviderImpl";

    @Override
    public boolean processServiceRefs(AppClientModuleDeployer appClientModuleDeployer,
                                      boolean isFastDeploy, boolean isKeepGenerated,
                                      JeusClientDdType jeusClientDdType,
                                      ApplicationClientType applicationClientType) throws Exception {
        // standard dd can be null.
        if (applicationClientType != null && !applicationClientType.getServiceRef().isEmpty()) {
            // The real provider is loaded through the application client's own class loader rather
            // than the default loader choice.
            EWSProvider ewsProvider =
                    createEWSProvider(appClientModuleDeployer.getApplicationClassLoader());
            return ewsProvider.processServiceRefs(appClientModuleDeployer, isFastDeploy, isKeepGenerated, jeusClientDdType, applicationClientType);
        }
        return false;
    }

    @Override
    public void makeJeusWebservicesclientDdFromEjbModule(AbstractArchive archive, EjbJarType ejbJar, JeusEjbDdType ejbExtDD) throws IOException, JAXBException {
        List serviceRefs;
        Iterator beans = ejbJar.getEnterpriseBeans().getSessionOrEntityOrMessageDriven().iterator();

        while (beans.hasNext()) {
            // The list is reset for each bean, so an element that is none of the three bean types
            // leaves it null and is skipped.
            serviceRefs = null;
            Object obj = beans.next();
            if (obj instanceof SessionBeanType) {
                SessionBeanType beanDD = (SessionBeanType) obj;
                serviceRefs = beanDD.getServiceRef();
            } else if (obj instanceof EntityBeanType) {
                EntityBeanType beanDD = (EntityBeanType) obj;
                serviceRefs = beanDD.getServiceRef();
            } else if (obj instanceof MessageDrivenBeanType) {
                MessageDrivenBeanType beanDD = (MessageDrivenBeanType) obj;
                serviceRefs = beanDD.getServiceRef();
            }
            // now we can know that the ejb module has a service ref for Webservices
            if (serviceRefs != null && !serviceRefs.isEmpty()) {
                // The delegate receives the whole ejb-jar, so the first bean with service refs is
                // enough and the loop ends here. If no bean has any service refs, nothing is
                // delegated.
                EWSProvider ewsProvider = createEWSProvider();
                ewsProvider.makeJeusWebservicesclientDdFromEjbModule(archive, ejbJar, ejbExtDD);
                return;
            }
        }
    }

    @Override
    public boolean generateService(AbstractArchive archive, ClassLoader cl, boolean isFastDeploy, boolean isKeepGenerated, ServletContext context, ModuleInfo modPair) throws Exception {
        // Delegation happens only when WEB-INF/webservices.xml exists; otherwise no service is
        // generated and false is returned.
        if (archive.contains("WEB-INF" + File.separator + "webservices.xml")) {
            EWSProvider ewsProvider = createEWSProvider();
            return ewsProvider.generateService(archive, cl, isFastDeploy, isKeepGenerated, context, modPair);
        }
        return false;
    }

    @Override
    public boolean writeJeusWebservicesDD(AbstractArchive archive) throws IOException, SAXException, JAXBException {
        // This is the reverse of generateService's check: the real provider writes the descriptor
        // only when WEB-INF/jeus-webservices-dd.xml is absent, so an existing one is left as it
        // is.
        if (!archive.contains("WEB-INF" + File.separator + "jeus-webservices-dd.xml")) {
            EWSProvider ewsProvider = createEWSProvider();
            return ewsProvider.writeJeusWebservicesDD(archive);
        }
        return false;
    }

    @Override
    public boolean bindServiceRefs(String envRoot, List serviceRefPairs, ClassLoader loader) throws NamingException, JAXBException {
        // A null or empty pair list means there is nothing to bind. The provider is loaded through
        // the caller's loader, or through the default choice when loader is null.
        if (serviceRefPairs != null && !serviceRefPairs.isEmpty()) {
            EWSProvider ewsProvider = createEWSProvider(loader);
            return ewsProvider.bindServiceRefs(envRoot, serviceRefPairs, loader);
        }
        return false;
    }

    @Override
    public boolean generateWSStub(AbstractArchive archive, WebAppType webApp, ContextType webDD, String srcPath, boolean isFastDeploy, boolean keepGenerated) throws Exception {
        // service-ref elements are filtered by type out of the web app's mixed element list; if
        // there are none, no stub is generated.
        List stdRefs = BindingHelper.getSubList(webApp.getModuleNameOrDescriptionAndDisplayName(), ServiceRefType.class);
        if (!stdRefs.isEmpty()) {
            EWSProvider ewsProvider = createEWSProvider();
            return ewsProvider.generateWSStub(archive, webApp, webDD, srcPath, isFastDeploy, keepGenerated);
        }
        return false;
    }

    @Override
    public List makePairList(ApplicationClientType applicationClientType,
                             JeusWebservicesClientDdType jeusWebservicesClientDdType) {
        if (applicationClientType != null && !applicationClientType.getServiceRef().isEmpty()) {
            EWSProvider ewsProvider = createEWSProvider();
            return ewsProvider.makePairList(applicationClientType, jeusWebservicesClientDdType);
        }
        // Collections.EMPTY_LIST is a shared, immutable, raw list, so callers cannot add to the
        // result on this path.
        return Collections.EMPTY_LIST;
    }


    @Override
    public HandlerResolver createHandlerResolver(Class declaringClass, String handlerChainFile, NamingEnvironment namingEnvironment) throws Exception {
        if (handlerChainFile != null) {
            // A null declaringClass, or a class loaded by the bootstrap loader (whose
            // getClassLoader is null), makes createEWSProvider fall back to the deployment context
            // or thread context loader.
            EWSProvider ewsProvider =
                    createEWSProvider(declaringClass != null ? declaringClass.getClassLoader() : null);
            return ewsProvider.createHandlerResolver(declaringClass, handlerChainFile, namingEnvironment);
        } else
            return null;
    }

    /**
     * Same gating as the file-name overload, but for a handler chain that has already been parsed
     * into HandlerChainsType.
     */
    @Override
    public HandlerResolver createHandlerResolver(Class declaringClass, HandlerChainsType handlerChainsType, NamingEnvironment namingEnvironment) throws Exception {
        if (handlerChainsType != null) {
            EWSProvider ewsProvider =
                    createEWSProvider(declaringClass != null ? declaringClass.getClassLoader() : null);
            return ewsProvider.createHandlerResolver(declaringClass, handlerChainsType, namingEnvironment);
        } else
            return null;
    }

    private EWSProvider createEWSProvider() {
        return createEWSProvider(null);
    }

    private EWSProvider createEWSProvider(ClassLoader classLoader) {
        // Fallback order: the current deployment's application class loader when a
        // DeploymentContext is active, otherwise the thread context class loader.
        if (classLoader == null) {
            DeploymentContext dc = DeploymentContext.currentContext();
            if (dc != null) {
                classLoader = dc.getModuleDeployer().getApplicationClassLoader();
            } else {
                classLoader = Thread.currentThread().getContextClassLoader();
            }
        }
        // The first attempt swallows failures, so that a missing implementation can still be
        // supplied by attaching the shared libraries.
        EWSProvider ewsProvider = newInstance(classLoader, false);
        // A second attempt is made only if the shared libraries were attached to that loader; its
        // failure is rethrown. Null is returned if the libraries could not be attached.
        if (ewsProvider == null && SharedLibraryLoader.loadLibrary(classLoader)) {
            ewsProvider = newInstance(classLoader, true);
        }
        return ewsProvider;
    }

    /**
     * A load or instantiation failure is reported as null, or rethrown unchecked when rethrow is set.
     */
    private EWSProvider newInstance(ClassLoader classLoader, boolean rethrow) {
        // Class.newInstance needs an accessible no-argument constructor. Any Exception from
        // loading, construction or the cast is caught, including a ClassCastException when the
        // class is not an EWSProvider.
        try {
            Class<?> clazz = classLoader.loadClass(DEFAULT_EWSProvider_CLASS_NAME);
            return (EWSProvider) clazz.newInstance();
        } catch (Exception e) {
            if (rethrow) {
                throw new RuntimeException(e);
            }
            return null;
        }
    }
}
