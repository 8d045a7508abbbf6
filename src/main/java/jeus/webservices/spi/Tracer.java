/*
 * Sends per-class log messages at FINEST (trace) and INFO levels to standard output through one
 * handler that every Tracer shares. Each Tracer wraps the java.util.logging Logger named after its
 * class. It turns off that logger's parent handlers so records are not repeated through the root
 * logger, and attaches the shared handler instead. Each public logging call goes through log,
 * which reads the caller's class, method and line from the stack, and then flushes the handler so
 * the text appears at once. TraceFormatter renders each record as one bracketed header line plus
 * any stack trace.
 */
package jeus.webservices.spi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Internal tracer using the default JRE logger
 */
public class Tracer {
    
    /**
     * Used by the formatter; SimpleDateFormat keeps internal state, so every use of it here sits
     * inside the synchronized format method.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    
    private static final StreamHandler traceHandler = new StreamHandler(System.out, new TraceFormatter());
    static {
        // The handler accepts every level, so only the logger's own level decides whether a record
        // is printed.
        traceHandler.setLevel(Level.FINEST);
    }
    
    private final Logger logger;
    
    public Tracer(Class<?> clazz) {
        this(Logger.getLogger(clazz.getName()));
    }
    
    private Tracer(Logger logger) {
        this.logger = logger;
        if (logger.getUseParentHandlers()) {
            synchronized(logger) {
                // re-checked under the lock so concurrent construction adds the handler only once
                if (logger.getUseParentHandlers()) {
                    logger.setUseParentHandlers(false); //prevents duplicate messages to stdout via the root logger
                    logger.addHandler(traceHandler);
                }
            }
        }        
    }
 
    public boolean isTraceEnabled() {
        return logger.isLoggable(Level.FINEST);
    }

    public boolean isInfoEnabled() {
        return logger.isLoggable(Level.INFO);
    }
 
    public void dump(Object message) {
        // The new exception only captures the current call stack so the formatter prints it; it is
        // never thrown.
        log(Level.FINEST, String.valueOf(message), new Exception("Stack trace"));
        traceHandler.flush();
    }
    
    public void trace (Object message) {
        log(Level.FINEST, String.valueOf(message), null);
        traceHandler.flush();
    }

    public void trace (Object message, Throwable exception) {
        log(Level.FINEST, String.valueOf(message), exception);
        traceHandler.flush();
    }
    
    public void info (Object message) {
        log(Level.INFO, String.valueOf(message), null);
        traceHandler.flush();
    }
    
    private void log(Level level, String msg, Throwable ex) {
        if (logger.isLoggable(level)) {
            StackTraceElement [] stack = new Throwable().getStackTrace();
            String className = "unknown class";
            String methodName = "unknown method";
            int lineNumber = -1;
            // Frame 0 is this method and frame 1 the public trace, info or dump method, so frame 2
            // is the code that called the Tracer; with a shorter or missing stack the placeholders
            // remain.
            if (stack!=null && stack.length>2) {
                StackTraceElement caller = stack[2];
                className = caller.getClassName();
                methodName = caller.getMethodName();
                lineNumber = caller.getLineNumber();
            }   
            if (ex == null && lineNumber>-1) {
                logger.logp(level, className, methodName+":"+lineNumber, msg);
            }
            else {
                logger.logp(level, className, methodName, msg, ex);
            }
        }
    }

    private static class TraceFormatter extends SimpleFormatter {
        
        private final Date date = new Date();
         
        public synchronized String format(LogRecord record) {
            StringBuffer logMessage = new StringBuffer();
            logMessage.append("----[");
            date.setTime(record.getMillis());
            dateFormat.format(date, logMessage, new FieldPosition(0));
            logMessage.append("]");
            logMessage.append("[").append(record.getThreadID()).append("]");
            logMessage.append("[");
            if (record.getSourceClassName() != null) {
                String className = record.getSourceClassName();
                // Keeps the simple name: a.b.Foo becomes Foo, and a name without a dot stays whole
                // because lastIndexOf gives -1.
                className = className.substring(className.lastIndexOf(".")+1);
                logMessage.append(className);
            }
            if (record.getSourceMethodName() != null) {
                logMessage.append("#").append(record.getSourceMethodName());
            }
            logMessage.append("] ");
            logMessage.append(record.getMessage());
            logMessage.append("\n");
            if (record.getThrown() != null ){
                try {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    record.getThrown().printStackTrace(pw);
                    logMessage.append(sw.toString()+"\n");
                    sw.close();
                    pw.close();
                } catch (Exception e){
                }
            }
            return logMessage.toString();
        }
    }
}
