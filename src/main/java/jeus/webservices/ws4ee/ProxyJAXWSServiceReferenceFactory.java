package jeus.webservices.ws4ee;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import jeus.webservices.spi.SharedLibraryLoader;

/**
 * Delegates to an ObjectFactory loaded through the shared library.
 */
public class ProxyJAXWSServiceReferenceFactory implements ObjectFactory {

    private static final String DEFAULT_ObjectFactory_CLASS_NAME = "jeus.webservices.ws4ee12.JaxWsServiceReferenceFactory";

    private ObjectFactory objectFactory;

    public ProxyJAXWSServiceReferenceFactory() {
        // The library is resolved against the context loader of the thread that creates this
        // factory.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        objectFactory = getRealObjectFactory(classLoader);
    }

    /**
     * Throws NullPointerException when the shared libraries could not be attached at construction.
     */
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) throws Exception {
        return objectFactory.getObjectInstance(obj, name, nameCtx, environment);
    }

    /**
     * Returns null when the library fails to load; a failure to load or instantiate the class is
     * rethrown unchecked.
     */
    private ObjectFactory getRealObjectFactory(ClassLoader classLoader) {
        if (SharedLibraryLoader.loadLibrary(classLoader)) {
            try {
                Class<?> clazz = classLoader.loadClass(DEFAULT_ObjectFactory_CLASS_NAME);
                return (ObjectFactory) clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }
}
