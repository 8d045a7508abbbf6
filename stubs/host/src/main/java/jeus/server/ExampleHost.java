/* Stand-in of the application server: an example host that deploys one web module folder, as the
 * server would, and then uses the factories as its application would. Arguments: the module folder
 * and its context path. It prints what each step returned and which class answered. */
package jeus.server;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.jws.WebService;
import javax.servlet.ServletContainerInitializer;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceFactory;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPFactory;
import javax.xml.ws.WebServiceProvider;

import jeus.deploy.archivist.FileArchive;
import jeus.management.j2ee.DeploymentContext;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.engine.Context;
import jeus.util.server.JeusEnvironment;
import jeus.webservices.spi.EWSProvider;

public class ExampleHost {
    public static void main(String[] args) throws Exception {
        JeusEnvironment.setRunningInServer(true);
        File classesDir = new File(args[0], "WEB-INF/classes");
        Context context = new Context(args[1], new File(args[0]), new WebAppDescriptor("3.0", false), classesDir.toURI().toURL());
        ClassLoader loader = context.getClassLoader();

        Set<Class<?>> endpoints = new HashSet<Class<?>>();
        try (Stream<Path> files = Files.walk(classesDir.toPath())) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = classesDir.toPath().relativize(file).toString().replaceAll("\\.class$", "").replace(File.separatorChar, '.');
                Class<?> clazz = loader.loadClass(name);
                if (clazz.isAnnotationPresent(WebService.class) || clazz.isAnnotationPresent(WebServiceProvider.class))
                    endpoints.add(clazz);
            }
        }
        print("annotated classes", endpoints);
        List<ServletContainerInitializer> initializers = new ArrayList<ServletContainerInitializer>();
        ServiceLoader.load(ServletContainerInitializer.class, loader).forEach(initializers::add);
        for (ServletContainerInitializer initializer : initializers) {
            initializer.onStartup(endpoints, context);
            print(initializer.getClass().getName() + ".onStartup, then the context's attributes", Collections.list(context.getAttributeNames())
                    .stream().map(name -> name + "=" + context.getAttribute(name)).collect(Collectors.toList()));
        }

        DeploymentContext.setCurrentContext(new DeploymentContext(context.getWebModuleDeployer()));
        EWSProvider provider = ServiceLoader.load(EWSProvider.class, loader).iterator().next();
        FileArchive archive = context.getWebModuleDeployer().getDeploymentRootArchive();
        print(provider.getClass().getName() + ".writeJeusWebservicesDD", provider.writeJeusWebservicesDD(archive));
        print(provider.getClass().getName() + ".generateService", provider.generateService(archive, loader, false, false, context, null));
        DeploymentContext.setCurrentContext(null);

        Thread.currentThread().setContextClassLoader(loader);
        SOAPFactory soapFactory = SOAPFactory.newInstance();
        print(soapFactory.getClass().getName() + ".createElement", soapFactory.createElement("hello", "ex", "urn:example"));
        SOAPConnectionFactory connectionFactory = SOAPConnectionFactory.newInstance();
        print(connectionFactory.getClass().getName() + ".createConnection", connectionFactory.createConnection());
        ServiceFactory serviceFactory = ServiceFactory.newInstance();
        print(serviceFactory.getClass().getName() + ".createService", serviceFactory.createService(new QName("urn:example", "Hello")));
    }

    private static void print(String step, Object result) {
        System.out.println(step + " -> " + result + (result == null ? "" : " (" + result.getClass().getName() + ")"));
    }
}
