/*
 * Runs each web service tool in a separate JVM through jeus.server.ToolLauncher and checks the
 * files it writes. WsGen makes a WSDL from an annotated class and WsImport makes classes from that
 * WSDL. Java2Wsdl makes a WSDL from an interface and Wsdl2Java makes sources from it.
 */
package jeus.webservices.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jws.WebService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Starts each tool as README does: in its own JVM, through the server's start over the product. */
public class ToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public interface Greeting {
        String greet(String name);
    }

    @WebService(serviceName = "Greeter")
    public static class Greeter implements Greeting {
        public String greet(String name) {
            return name;
        }
    }

    private void run(boolean useRootClassLoader, String tool, String... args) throws Exception {
        // The paths are relative to the working directory, so the test has to run from the project
        // root with the stub jars already under stubs/target/lib. The shared library folder is
        // passed on from this JVM's own property.
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", "stubs/target/lib/*",
                "-Djeus.service.library.shared.dir=" + System.getProperty("jeus.service.library.shared.dir"),
                "-Djeus.webservices.classloader.useRootClassLoader=" + useRootClassLoader,
                "jeus.server.ToolLauncher", "target/classes", "jeus.webservices.tools." + tool));
        command.addAll(Arrays.asList(args));
        File log = folder.newFile(tool + ".log");
        // Output and errors go to one log file, whose text becomes the failure message when the
        // exit code is not 0.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        assertEquals(new String(Files.readAllBytes(log.toPath())), 0, process.waitFor());
    }

    @Test
    public void jaxwsToolsGenerateAWsdlAndClassesFromIt() throws Exception {
        File out = folder.newFolder("out");
        run(false, "WsGen", "-cp", "target/test-classes", "-wsdl", "-r", out.getPath(), "-d", out.getPath(), Greeter.class.getName());
        File wsdl = new File(out, "Greeter.wsdl");
        assertTrue(new String(Files.readAllBytes(wsdl.toPath())).contains("name=\"greet\""));
        run(false, "WsImport", "-d", out.getPath(), wsdl.getPath());
        // Greet is the wrapper class for the greet operation. It lands in the package matching the
        // WSDL namespace, which WsGen derives from Greeter's package.
        assertTrue(new File(out, "jeus/webservices/tools/Greet.class").isFile());
    }

    @Test
    public void jaxrpcToolsGenerateAWsdlAndSourcesFromIt() throws Exception {
        File out = folder.newFolder("out");
        File wsdl = new File(out, "greeting.wsdl");
        run(false, "Java2Wsdl", "-o", wsdl.getPath(), "-l", "http://localhost/greeting", "--classpath", "target/test-classes", Greeting.class.getName());
        assertTrue(new String(Files.readAllBytes(wsdl.toPath())).contains("name=\"greet\""));
        // Wsdl2Java is the only tool run with the root class loader setting on.
        run(true, "Wsdl2Java", "-o", out.getPath(), wsdl.getPath());
        assertTrue(new File(out, "jeus/webservices/tools").list().length > 0);
    }
}
