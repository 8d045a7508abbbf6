/*
 * Tests SharedLibraryLoader.loadLibrary, which attaches the jeus-ws and wsit jars to a
 * URLClassLoader. It checks that ArchiveClassLoader and RootClassLoader both take the jars without
 * duplicates, and that the result tells whether the loader can see the provider. It also checks
 * that a wsit entry listed as 2.2 2.2.1 in libraries.properties is left off while jeus-ws listed
 * as 1.0 1.0 is attached.
 */
package jeus.webservices.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jeus.server.classloader.RootClassLoader;
import jeus.service.archive.ArchiveClassLoader;

public class SharedLibraryLoaderTest {
    private static final String PROVIDER = "jeus.webservices.jaxws.spi.ProviderImpl";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void archiveAndRootLoadersGetBothLibraries() throws Exception {
        ArchiveClassLoader archive = new ArchiveClassLoader(new URL[0], getClass().getClassLoader());
        RootClassLoader root = new RootClassLoader(new URL[0], getClass().getClassLoader());
        for (URLClassLoader loader : new URLClassLoader[]{archive, root}) {
            assertTrue(SharedLibraryLoader.loadLibrary(loader));
            // The provider is defined by the loader itself from the attached jar, and it extends
            // the wsit ProviderImpl that the same loader loads.
            assertEquals(loader, loader.loadClass(PROVIDER).getClassLoader());
            assertTrue(loader.loadClass("com.sun.xml.ws.spi.ProviderImpl").isAssignableFrom(loader.loadClass(PROVIDER)));
            int urls = loader.getURLs().length;
            // A second call still returns true but adds no URL.
            assertTrue(SharedLibraryLoader.loadLibrary(loader));
            assertEquals(urls, loader.getURLs().length);
        }
        assertTrue(SharedLibraryLoader.useRootClassLoader());
    }

    @Test
    public void wsitOfAnotherVersionIsNotAttachedAndNoUrlIsAddedTwice() throws Exception {
        File shared = folder.newFolder();
        // A fake shared folder holds libraries.properties and one empty jar per library, so no
        // provider class can be found in it.
        Files.write(new File(shared, "libraries.properties").toPath(), "jeus-ws=1.0 1.0\nwsit=2.2 2.2.1\n".getBytes());
        for (String library : new String[]{"jeus-ws", "wsit"}) {
            new File(shared, library).mkdir();
            new JarOutputStream(new FileOutputStream(new File(shared, library + "/" + library + ".jar"))).close();
        }
        // Points the loader at the fake folder; the previous value is kept so that finally can
        // restore it.
        String dir = System.setProperty("jeus.service.library.shared.dir", shared.getPath());
        try {
            ArchiveClassLoader archive = new ArchiveClassLoader(new URL[0], getClass().getClassLoader());
            // The jar is empty, so the provider stays invisible and both calls give false. The
            // repeat adds nothing, leaving jeus-ws.jar as the only URL.
            assertFalse(SharedLibraryLoader.loadLibrary(archive));
            assertFalse(SharedLibraryLoader.loadLibrary(archive));
            assertEquals(1, archive.getURLs().length);
            assertTrue(archive.getURLs()[0].getPath().endsWith("jeus-ws/jeus-ws.jar"));
        } finally {
            System.setProperty("jeus.service.library.shared.dir", dir);
        }
    }

    @Test
    public void loaderThatSeesTheProviderGivesTrueAndOtherLoadersFalse() throws Exception {
        ArchiveClassLoader archive = new ArchiveClassLoader(new URL[0], getClass().getClassLoader());
        SharedLibraryLoader.loadLibrary(archive);
        URLClassLoader child = new URLClassLoader(new URL[0], archive);
        // A child with no URLs gives true because its parent already sees the provider; a sibling
        // on the plain test loader gives false.
        assertTrue(SharedLibraryLoader.loadLibrary(child));
        assertFalse(SharedLibraryLoader.loadLibrary(new URLClassLoader(new URL[0], getClass().getClassLoader())));
    }
}
