/*
 * Prepares JAX-WS endpoints when a web module starts, skipping the /webadmin and /uddi contexts.
 * Normally it works on the annotated classes the container passes in. When the module descriptor
 * is metadata-complete, it replaces that set with the declared servlet classes that carry web
 * service annotations. A non-empty set goes to the inherited doOnStartup. If doOnStartup returns
 * false, the shared library is loaded into the module's class loader and doOnStartup runs once
 * more if the load succeeded.
 */
package jeus.webservices.jaxws.transport.http.servlet;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.jws.WebService;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.HandlesTypes;
import javax.xml.ws.WebServiceProvider;

import jeus.servlet.deployment.descriptor.ServletDescriptor;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.engine.Context;
import jeus.util.logging.JeusLogger;
import jeus.webservices.resources.WsProxyMessages;
import jeus.webservices.spi.AbstractProxyServletContainerInitializer;
import jeus.webservices.spi.SharedLibraryLoader;

/**
 * 애플리케이션에 존재하는 WebService annotation 사용 여부에 따라 JAX-WS 엔드포인트를 위한 초기화를 수행한다.
 */

@HandlesTypes({ WebService.class, WebServiceProvider.class })
public class JAXWSProxyServletContainerInitializer extends AbstractProxyServletContainerInitializer
{
	private static final JeusLogger logger = JeusLogger.getLogger(JAXWSProxyServletContainerInitializer.class);

	private static final String DEFAULT_ServletContainerInitializer_CLASS_NAME = "jeus.webservices.jaxws.transport.http.servlet.JAXWSServletContainerInitializer";

	// Unlike the JAX-RPC list, /__wstx-services is not here; it is handled in the
	// metadata-complete branch below.
	private static final Set<String> ignoredServletContexts;

	static
	{
		ignoredServletContexts = new HashSet();
		ignoredServletContexts.add("/webadmin");
		ignoredServletContexts.add("/uddi");
	}

	public JAXWSProxyServletContainerInitializer()
	{
		super(DEFAULT_ServletContainerInitializer_CLASS_NAME);
	}

	@Override
	public void onStartup(Set<Class<?>> applicationClasses, ServletContext servletContext) throws ServletException
	{
		// The path is kept for both the ignore check and the /__wstx-services comparison.
		String servletContextPath = servletContext.getContextPath();
		if (ignoredServletContexts.contains(servletContextPath))
			return;

		if (logger.isLoggable(Level.INFO))
			WsProxyMessages.log(logger, WsProxyMessages._2001,
					new Object[]{servletContext.getContextPath(), applicationClasses});

		// The cast requires the container's ServletContext to be the engine's Context.
		Context currentServletContext = (Context) servletContext;
		WebAppDescriptor currentWebAppDesc = currentServletContext.getWebAppDesc();
		boolean metadataComplete = currentWebAppDesc.isMetadataComplete();
		// When true, the incoming class set is discarded and overwritten by handleMetadata's
		// result, which is null if no declared servlet qualifies.
		if (metadataComplete)
		{
			if (servletContextPath.equals("/__wstx-services"))
			{
				// For this path the library is loaded through this initializer's own class loader
				// rather than the module's, and the result is ignored.
				ClassLoader classLoader = JAXWSProxyServletContainerInitializer.class.getClassLoader();
				SharedLibraryLoader.loadLibrary(classLoader);
			}
			applicationClasses = handleMetadata(servletContext);
			if (logger.isLoggable(Level.INFO))
				WsProxyMessages.log(logger, WsProxyMessages._2002, applicationClasses);
		}

		// Covers both an empty container scan and a metadata scan that found nothing.
		if (applicationClasses == null || applicationClasses.isEmpty())
			return;
		else
		{
			if (doOnStartup(applicationClasses, servletContext))
				return;
		}

		// Runs only when doOnStartup returned false.
		ClassLoader contextClassLoader = servletContext.getClassLoader();
		if (SharedLibraryLoader.loadLibrary(contextClassLoader))
			doOnStartup(applicationClasses, servletContext);
	}

	// 배포 설명자에 metadata-complete=true로 설정되어 있으면 애플리케이션에 존재하는 servlet 중에서 JAX-WS
	// 엔드포인트 클래스를 찾아 리턴한다.
	private Set<Class<?>> handleMetadata(ServletContext servletContext)
	{
		// The set is created lazily, so the result is null rather than empty when nothing matches;
		// onStartup treats both alike.
		Set<Class<?>> retClasses = null;
		Context currentServletContext = (Context) servletContext;
		WebAppDescriptor currentWebAppDesc = currentServletContext.getWebAppDesc();
		for (Map.Entry<String, ServletDescriptor> entry : currentWebAppDesc.getServletDescriptors().entrySet()) {
			ServletDescriptor servletDesc = entry.getValue();
			String servletClassName = servletDesc.getServletClass();
			// Descriptors with a null or empty servlet class are skipped.
			if (!(servletClassName == null || servletClassName.isEmpty()))
			{
				// A class the module's loader cannot find comes back as null and is skipped
				// without logging.
				Class<?> servletClass = loadClassWithoutException(servletClassName, servletContext.getClassLoader());
				if (servletClass != null && isWebServiceAnnotationPresent(servletClass))
				{
					if (retClasses == null)
						retClasses = new HashSet<Class<?>>();

					// A HashSet keeps a class declared by several servlets only once.
					retClasses.add(servletClass);
				}
			}
		}

		return retClasses;
	}

	// Only ClassNotFoundException is turned into null; Errors such as NoClassDefFoundError still
	// propagate to onStartup.
	private static Class<?> loadClassWithoutException(String className, ClassLoader classLoader)
	{
		Class<?> retClass = null;
		try
		{
			retClass = classLoader.loadClass(className);
		}
		catch (ClassNotFoundException e)
		{
		}
		return retClass;
	}
}
