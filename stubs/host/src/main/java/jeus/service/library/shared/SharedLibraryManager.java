/* Stand-in of the application server: the shared libraries declared in libraries.properties of the folder
 * that jeus.service.library.shared.dir names, as "name=specification-version implementation-version",
 * the jars of each in folder <name>/. */
package jeus.service.library.shared;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import jeus.service.library.ClassPathEntry;

public class SharedLibraryManager {
    private static final SharedLibraryManager instance = new SharedLibraryManager();
    private final Properties libraries = new Properties();
    private File directory;

    public static SharedLibraryManager getInstance() {
        return instance;
    }

    public synchronized void refresh() {
        libraries.clear();
        directory = new File(System.getProperty("jeus.service.library.shared.dir", "."));
        try (InputStream in = new FileInputStream(new File(directory, "libraries.properties"))) {
            libraries.load(in);
        } catch (IOException e) {
            // no libraries are installed
        }
    }

    /** The library's jars, or none when it is missing or a version that the ref names differs. */
    public synchronized List<ClassPathEntry> getClassPathEntries(SharedLibraryRef ref) {
        List<ClassPathEntry> entries = new ArrayList<ClassPathEntry>();
        String[] versions = libraries.getProperty(ref.name, "").trim().split("\\s+");
        File[] jars = new File(directory, ref.name).listFiles((dir, name) -> name.endsWith(".jar"));
        if (versions.length != 2 || jars == null
                || ref.specificationVersion != null && !ref.specificationVersion.equals(versions[0])
                || ref.implementationVersion != null && !ref.implementationVersion.equals(versions[1]))
            return entries;
        Arrays.sort(jars);
        for (File jar : jars)
            entries.add(new ClassPathEntry(jar.getPath()));
        return entries;
    }
}
