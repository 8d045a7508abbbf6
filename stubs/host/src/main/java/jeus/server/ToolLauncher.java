/* Stand-in of the application server: the part of its start script that runs a command-line tool.
 * Arguments: the product jar, the tool class, then the tool's own arguments. The product is read by a
 * RootClassLoader whose parent holds this host and the APIs; the tool's main is called through it. */
package jeus.server;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Arrays;

import jeus.server.classloader.RootClassLoader;

public class ToolLauncher {
    public static void main(String[] args) throws Throwable {
        RootClassLoader rootClassLoader = new RootClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, ToolLauncher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(rootClassLoader);
        try {
            rootClassLoader.loadClass(args[1]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
