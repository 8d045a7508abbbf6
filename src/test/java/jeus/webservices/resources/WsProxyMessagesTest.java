/*
 * Checks that WsProxyMessages.log turns a message id into its bundle text, fills in the given
 * parameters, and logs at the level tied to that id, with any throwable attached. It also checks
 * that a key missing from the wsproxy_messages bundle comes back as the key between exclamation
 * marks. Records are collected through a capturing handler.
 */
package jeus.webservices.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

import jeus.util.logging.JeusLogger;

public class WsProxyMessagesTest {
    private final List<LogRecord> records = new ArrayList<LogRecord>();

    /**
     * Sets level ALL and turns off the parent handlers, so every record, FINEST included, reaches
     * the list and none reaches the console. JUnit makes a new instance for each test, so the two
     * log calls land at indexes 0 and 1.
     */
    private JeusLogger logger() {
        JeusLogger logger = JeusLogger.getLogger(WsProxyMessagesTest.class);
        logger.setLevel(Level.ALL);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        });
        return logger;
    }

    @Test
    public void logLineCarriesTheBundleTextWithItsParametersAtTheIdsLevel() {
        JeusLogger logger = logger();
        WsProxyMessages.log(logger, WsProxyMessages._1001, new Object[]{"/app", "[]"});
        Exception cause = new Exception("boom");
        WsProxyMessages.log(logger, WsProxyMessages._3011, "loader", cause);

        assertEquals(Level.INFO, records.get(0).getLevel());
        assertEquals("Looking for JAX-RPC endpoints of web module /app declared by its descriptors; annotated classes: []", records.get(0).getMessage());
        assertEquals(Level.FINEST, records.get(1).getLevel());
        assertEquals("The real service could not be loaded through class loader loader", records.get(1).getMessage());
        assertSame(cause, records.get(1).getThrown());
    }

    @Test
    public void missingKeyShowsAsTheKeyBetweenExclamationMarks() {
        ResourceBundle bundle = ResourceBundle.getBundle("jeus.webservices.resources.wsproxy_messages");
        assertEquals("!_9999!", WebServicesMessages.getString(bundle, "_9999"));
    }
}
