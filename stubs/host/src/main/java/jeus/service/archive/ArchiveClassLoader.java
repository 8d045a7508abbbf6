/* Stand-in of the application server: the class loader of a deployed module. */
package jeus.service.archive;

import java.net.URL;
import java.net.URLClassLoader;

public class ArchiveClassLoader extends URLClassLoader {
    public ArchiveClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    public URL[] getClassPathAsUrl() {
        return getURLs();
    }

    public void addNewArchive(URL url) {
        addURL(url);
    }
}
