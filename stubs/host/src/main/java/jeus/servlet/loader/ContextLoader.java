/* Stand-in of the application server: the class loader of a web module, over its classes and jars. */
package jeus.servlet.loader;

import java.net.URL;

import jeus.service.archive.ArchiveClassLoader;
import jeus.servlet.engine.Context;

public class ContextLoader extends ArchiveClassLoader {
    private final Context context;

    public ContextLoader(URL[] urls, Context context) {
        super(urls, ContextLoader.class.getClassLoader());
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
