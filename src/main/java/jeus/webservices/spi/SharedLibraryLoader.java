/*
 * Makes the web-service implementation visible to a class loader by attaching two shared libraries
 * from SharedLibraryManager: jeus-ws with no versions given, and wsit with spec 2.3 and
 * implementation 2.3.1. loadLibrary first probes for the provider class and returns true at once
 * if it loads. Otherwise it adds each library path not yet on the loader's classpath, handling
 * ArchiveClassLoader and RootClassLoader separately, and returns false for any other loader type.
 * A successful attach to a RootClassLoader sets the static useRootClassLoader flag. The static
 * initializer runs this against the class's own loader when either system property is true.
 */
package jeus.webservices.spi;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import jeus.server.classloader.RootClassLoader;
import jeus.service.archive.ArchiveClassLoader;
import jeus.service.library.ClassPathEntry;
import jeus.service.library.shared.SharedLibraryManager;
import jeus.service.library.shared.SharedLibraryRef;
import jeus.util.logging.JeusLogger;
import jeus.util.server.JeusEnvironment;
import jeus.webservices.resources.WsProxyMessages;

public class SharedLibraryLoader {
    private static final JeusLogger logger = JeusLogger.getLogger(SharedLibraryLoader.class);
    private final static String PROPERTY_USE_AXIS = "jeus.webservices.jaxrpc.axis";
    private final static String PROPERTY_USE_ROOTCLASSLOADER = "jeus.webservices.classloader.useRootClassLoader";

    private static final String DEFAULT_CLASSNAME = "jeus.webservices.jaxws.spi.ProviderImpl";

    private final static String JEUS_WS_LIB_NAME = "jeus-ws";
    private final static String WS_LIB_NAME = "wsit";
    private final static String WS_SPEC_VERSION = "2.3";
    private final static String WS_IMPL_VERSION = "2.3.1";

    /**
     * Set when loadLibrary attaches both libraries to a RootClassLoader; nothing in this class
     * resets it.
     */
    private static boolean useRootClassLoader = false;
    static {
        // Attaches the libraries to this class's own class loader when either property is set.
        if (Boolean.getBoolean(PROPERTY_USE_ROOTCLASSLOADER) || Boolean.getBoolean(PROPERTY_USE_AXIS)) {
            // Boolean.getBoolean reads a system property and is true only for the text "true",
            // ignoring case.
            loadLibrary(SharedLibraryLoader.class.getClassLoader());
        }
    }

    public static boolean useRootClassLoader() {
        return useRootClassLoader;
    }

    public static boolean loadLibrary(ClassLoader classLoader) {
        // check if implementation exists
        if (loadClassWithoutException(DEFAULT_CLASSNAME, classLoader) != null) {
            return true;
        }

        boolean isLoaded = false;
        if (classLoader instanceof ArchiveClassLoader) {
            // && short-circuits: if jeus-ws cannot be attached, wsit is not tried. A wsit failure
            // after jeus-ws succeeded still returns false, with jeus-ws left on the classpath.
            isLoaded = attachLibrary(JEUS_WS_LIB_NAME, null, null, (ArchiveClassLoader) classLoader) && attachLibrary(WS_LIB_NAME, WS_SPEC_VERSION, WS_IMPL_VERSION, (ArchiveClassLoader) classLoader);
        } else if (classLoader instanceof RootClassLoader) {
            isLoaded = attachLibrary(JEUS_WS_LIB_NAME, null, null, (RootClassLoader) classLoader) && attachLibrary(WS_LIB_NAME, WS_SPEC_VERSION, WS_IMPL_VERSION, (RootClassLoader) classLoader);
            if (isLoaded) {
                useRootClassLoader = true;
            }
        }
        // Logging happens only inside a running server. At FINEST a new Exception records the
        // caller's stack trace; at INFO a plain message is logged.
        if (isLoaded && JeusEnvironment.isRunningInServer()) {
            if (logger.isLoggable(Level.FINEST))
                WsProxyMessages.log(logger, WsProxyMessages._3021, new Object[]{JEUS_WS_LIB_NAME, WS_LIB_NAME, classLoader}, new Exception("Stack trace"));
            else if (logger.isLoggable(Level.INFO))
                WsProxyMessages.log(logger, WsProxyMessages._3022, new Object[]{JEUS_WS_LIB_NAME, WS_LIB_NAME, classLoader});
        }
        return isLoaded;
    }

    private static Class<?> loadClassWithoutException(String className, ClassLoader classLoader) {
        // Only ClassNotFoundException becomes null; errors such as NoClassDefFoundError propagate
        // to the caller.
        Class<?> clazz = null;
        try {
            clazz = classLoader.loadClass(className);
        } catch (ClassNotFoundException e) {
        }
        return clazz;
    }

    private static boolean attachLibrary(String libraryName, String specificationVersion, String implementationVersion, ArchiveClassLoader archiveClassLoader) {
        SharedLibraryManager sharedLibraryManager = SharedLibraryManager.getInstance();
        // The manager is refreshed on every attach, which is twice per loadLibrary call that gets
        // past the probe and attaches jeus-ws.
        sharedLibraryManager.refresh();

        SharedLibraryRef sharedLibraryRef = new SharedLibraryRef(
                libraryName, specificationVersion, implementationVersion, false, false, false);
        try {
            List<ClassPathEntry> entries = sharedLibraryManager.getClassPathEntries(sharedLibraryRef);
            if (entries == null || entries.isEmpty()) {
                return false;
            }
            // Each entry's file URL is compared with the loader's current classpath URLs, so an
            // archive that is already on the loader is not added again.
            List<URL> urls = Arrays.asList(archiveClassLoader.getClassPathAsUrl());
            for (ClassPathEntry entry : entries) {
                URL url = new File(entry.getPath()).toURI().toURL();
                if (!urls.contains(url)) {
                    archiveClassLoader.addNewArchive(url);
                }
            }
            return true;
        } catch (Exception ex) {
            // Any failure while resolving or adding entries yields false after the trace is
            // printed; entries added before the failure stay attached.
            ex.printStackTrace();
            return false;
        }
    }

    private static boolean attachLibrary(String libraryName, String specificationVersion, String implementationVersion, RootClassLoader rootClassLoader) {
        SharedLibraryManager sharedLibraryManager = SharedLibraryManager.getInstance();
        sharedLibraryManager.refresh();

        SharedLibraryRef sharedLibraryRef = new SharedLibraryRef(
                libraryName, specificationVersion, implementationVersion, false, false, false);
        try {
            List<ClassPathEntry> entries = sharedLibraryManager.getClassPathEntries(sharedLibraryRef);
            if (entries == null || entries.isEmpty()) {
                return false;
            }
            List<URL> urls = Arrays.asList(rootClassLoader.getURLs());
            // addClassPath takes an array, so one single-element array is reused for every entry.
            URL[] url = new URL[1];
            for (ClassPathEntry entry : entries) {
                url[0] = new File(entry.getPath()).toURI().toURL();
                if (!urls.contains(url[0])) {
                    rootClassLoader.addClassPath(url);
                }
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

}
