/* Stand-in of the application server: a logger that writes the messages ErrorMsgManager holds for their ids. */
package jeus.util.logging;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import jeus.util.logging.message.ErrorMsgManager;

public class JeusLogger extends Logger {
    private JeusLogger(String name) {
        super(name, null);
    }

    public static synchronized JeusLogger getLogger(Class<?> clazz) {
        Logger logger = LogManager.getLogManager().getLogger(clazz.getName());
        if (logger == null) {
            logger = new JeusLogger(clazz.getName());
            LogManager.getLogManager().addLogger(logger);
        }
        return (JeusLogger) logger;
    }

    public void log(Level level, int id) {
        log(level, id, null, null);
    }

    public void log(Level level, int id, Object param) {
        log(level, id, new Object[]{param}, null);
    }

    public void log(Level level, int id, Object[] params) {
        log(level, id, params, null);
    }

    public void log(Level level, int id, Throwable thrown) {
        log(level, id, null, thrown);
    }

    public void log(Level level, int id, Object[] params, Throwable thrown) {
        if (!isLoggable(level))
            return;
        String message = ErrorMsgManager.getMessage(id);
        LogRecord record = new LogRecord(level, params == null ? message : MessageFormat.format(message, params));
        record.setLoggerName(getName());
        record.setThrown(thrown);
        log(record);
    }
}
