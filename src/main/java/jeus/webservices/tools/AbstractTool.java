/*
 * Launches a command-line tool by attaching shared libraries to this class's loader, then calling
 * the named class's static main through reflection with the same arguments; nothing runs when the
 * libraries fail to load.
 */
package jeus.webservices.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import jeus.server.classloader.RootClassLoader;
import jeus.webservices.spi.SharedLibraryLoader;

public abstract class AbstractTool {

	protected void doMain(String mainClassName, String[] args) throws Throwable {
		ClassLoader classLoader = this.getClass().getClassLoader();
		if (SharedLibraryLoader.loadLibrary((RootClassLoader) classLoader)) {
			try {
				Class<?> [] parameterTypes = { String[].class };
		        Class<?> clazz = classLoader.loadClass(mainClassName);
		        Method mainMethod = clazz.getMethod("main", parameterTypes);
		        mainMethod.invoke(null, new Object[] { args });
		    } catch (InvocationTargetException e) {
		        // Rethrows what main itself threw instead of the reflection wrapper.
		        throw e.getCause();
		    }
		}
	}
}
