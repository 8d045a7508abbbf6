/* Stand-in of the jeus-ws shared library: the web services deployment provider, answering from its inputs. */
package jeus.webservices.spi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;

import jeus.container.namingenv.NamingEnvironment;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.deployer.AppClientModuleDeployer;
import jeus.ejb.metadata.ModuleInfo;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.ApplicationClientType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.HandlerChainsType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.JeusClientDdType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;

public class EWSProviderImpl extends EWSProvider {
    @Override
    public boolean processServiceRefs(AppClientModuleDeployer appClientModuleDeployer, boolean isFastDeploy, boolean isKeepGenerated,
            JeusClientDdType jeusClientDdType, ApplicationClientType applicationClientType) {
        return !applicationClientType.getServiceRef().isEmpty();
    }

    @Override
    public void makeJeusWebservicesclientDdFromEjbModule(AbstractArchive archive, EjbJarType ejbJar, JeusEjbDdType ejbExtDD) throws IOException {
        write(archive, "META-INF/jeus-webservices-client-dd.xml", "<jeus-webservices-client-dd/>");
    }

    @Override
    public boolean generateService(AbstractArchive archive, ClassLoader cl, boolean isFastDeploy, boolean isKeepGenerated, ServletContext context, ModuleInfo modPair) {
        return archive.contains("WEB-INF/webservices.xml");
    }

    @Override
    public boolean writeJeusWebservicesDD(AbstractArchive archive) throws IOException {
        write(archive, "WEB-INF/jeus-webservices-dd.xml", "<jeus-webservices-dd/>");
        return true;
    }

    @Override
    public boolean bindServiceRefs(String envRoot, List serviceRefPairs, ClassLoader loader) {
        return !serviceRefPairs.isEmpty();
    }

    @Override
    public boolean generateWSStub(AbstractArchive archive, WebAppType webApp, ContextType webDD, String srcPath, boolean isFastDeploy, boolean keepGenerated) {
        return !BindingHelper.getSubList(webApp.getModuleNameOrDescriptionAndDisplayName(), ServiceRefType.class).isEmpty();
    }

    /** Pairs each service-ref with the client descriptor. */
    @Override
    public List makePairList(ApplicationClientType applicationClientType, JeusWebservicesClientDdType jeusWebservicesClientDdType) {
        List<Object[]> pairs = new ArrayList<Object[]>();
        for (ServiceRefType serviceRef : applicationClientType.getServiceRef())
            pairs.add(new Object[]{serviceRef, jeusWebservicesClientDdType});
        return pairs;
    }

    @Override
    public HandlerResolver createHandlerResolver(Class declaringClass, String handlerChainFile, NamingEnvironment namingEnvironment) {
        return portInfo -> new ArrayList<Handler>();
    }

    @Override
    public HandlerResolver createHandlerResolver(Class declaringClass, HandlerChainsType handlerChainsType, NamingEnvironment namingEnvironment) {
        return portInfo -> new ArrayList<Handler>();
    }

    private static void write(AbstractArchive archive, String entry, String content) throws IOException {
        File file = new File(((FileArchive) archive).getRoot(), entry);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
