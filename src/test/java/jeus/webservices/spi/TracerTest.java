/*
 * Checks Tracer's console lines. trace and info lines carry the time, thread id, calling class,
 * method and line number. dump's line has no line number and is followed by a stack trace. trace
 * prints nothing once the logger named after the class is at INFO.
 */
package jeus.webservices.spi;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;

public class TracerTest {
    @Test
    public void traceInfoAndDumpLinesKeepTheFormatWithTheCaller() throws Exception {
        int line;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        Logger logger = Logger.getLogger(TracerTest.class.getName());
        logger.setLevel(Level.FINEST);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Tracer tracer = new Tracer(TracerTest.class); // Tracer writes to the System.out of its first use
            // The line number is read on the same line as the trace call so that it matches the
            // expected caller line; info must stay on the line just below.
            tracer.trace("first"); line = new Throwable().getStackTrace()[0].getLineNumber();
            tracer.info("second");
            tracer.dump("third");
            logger.setLevel(Level.INFO);
            tracer.trace("hidden");
        } finally {
            System.setOut(stdout);
        }
        String[] lines = out.toString("UTF-8").split("\n");
        String head = "----\\[\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\]\\[" + Thread.currentThread().getId() + "\\]\\[TracerTest#";
        assertTrue(lines[0], lines[0].matches(head + "traceInfoAndDumpLinesKeepTheFormatWithTheCaller:" + line + "\\] first"));
        assertTrue(lines[1], lines[1].matches(head + "traceInfoAndDumpLinesKeepTheFormatWithTheCaller:" + (line + 1) + "\\] second"));
        assertTrue(lines[2], lines[2].matches(head + "traceInfoAndDumpLinesKeepTheFormatWithTheCaller\\] third"));
        // Only the exception header and, two lines below it, the test method's frame are checked.
        assertTrue(lines[3], lines[3].startsWith("java.lang.Exception: Stack trace"));
        assertTrue(lines[5], lines[5].contains("at jeus.webservices.spi.TracerTest.traceInfoAndDumpLinesKeepTheFormatWithTheCaller"));
        assertTrue(!out.toString("UTF-8").contains("hidden"));
    }
}
