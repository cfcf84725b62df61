/*
 * Extends java.util.logging.Logger with helpers that prefix messages with a fixed string and can
 * add a "[tag]" or String.format arguments. Each helper logs a record whose source class and
 * method point at the code that called it. Instances are registered in and fetched from the global
 * LogManager, so one logger exists per name. applyConfiguration replaces the whole LogManager
 * setup with the logging section of the loaded Configuration, and does nothing when that section
 * is absent.
 */
package com.jaltatia.common.logging;

import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.logging.LoggingConfig;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class SDKLogger extends Logger {

    private final String prefix = "DecoSmart_";

    /**
     * The null is the resource bundle name, so messages are logged as given without localization.
     */
    protected SDKLogger(String name) {
        super(name, null);
    }

    public static SDKLogger getLoggerFor(Class clz) {
        return getOrCreateLogger(clz.getName());
    }

    /**
     * Looks the name up again after addLogger so that, if another registration of the name won,
     * that registered instance is returned; the cast assumes it is an SDKLogger.
     */
    public static SDKLogger getOrCreateLogger(String name) {
        LogManager manager = LogManager.getLogManager();
        Logger logger = manager.getLogger(name);
        if (logger == null) {
            manager.addLogger(new SDKLogger(name));
        }
        return (SDKLogger) manager.getLogger(name);
    }


    public static void applyConfiguration() {
        if (Configuration.getConfig() == null || Configuration.getConfig().getLogging() == null) {
            return;
        }
        LogManager manager = LogManager.getLogManager();
        // reset closes and removes all handlers before the new settings are read, so the earlier
        // setup is gone even when reading fails; the IOException is then rethrown unchecked.
        manager.reset();
        LoggingConfig logConfig = Configuration.getConfig().getLogging();
        Utils.checkNotNull("Logging Config cannot be found in SDKConfig", logConfig);
        try {
            manager.readConfiguration(logConfig.toInputStream());
        } catch (IOException e) {
            throw new RuntimeException("cannot config SDKLogging", e);
        }
    }

    private StackTraceElement getCallerElement(int frameWrapNo) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if(stackTrace == null || stackTrace.length < frameWrapNo)
            return null;

        return stackTrace[frameWrapNo];
    }

    private LogRecord createRecord(Level level, String msg, Throwable thrown, Object... args){
        // Index 5 skips getStackTrace, getCallerElement, createRecordAt, createRecord and the
        // public helper, landing on the helper's caller; any extra wrapper method in between
        // shifts the reported source by one frame.
        return createRecordAt(5, level, msg, thrown, args);
    }

    private LogRecord createRecordAt(final int frame, Level level, String msg, Throwable thrown, final Object... args){

        StackTraceElement callerElement = getCallerElement(frame);
        // Formatting happens only when arguments are given, so a message with a literal % passes
        // through unchanged without arguments.
        if(args != null &&  args.length > 0 && !Utils.isBlank(msg)){
            msg = String.format(msg, args);
        }

        LogRecord record = new LogRecord(level, msg);
        record.setSourceClassName(callerElement.getClassName());
        record.setSourceMethodName(callerElement.getMethodName());
        record.setThrown(thrown);
        record.setLoggerName(getName());
        return record;
    }

    public void logFineTagged(String tag, String msg) {
        if (!isLoggable(Level.FINE)) return;
        // The prefix is added before tagging, giving "[tag] " followed by the prefixed message.
        log(createRecord(Level.FINE, formatTagged(tag, prefix + msg), null));
    }

    public void logFine(String msg) {
        if (!isLoggable(Level.FINE)) return;
        log(createRecord(Level.FINE, prefix + msg, null));
    }

    @Override
    public void info(String msg) {
        if(!isLoggable(Level.INFO)) return;

        log( createRecord(Level.INFO, prefix + msg, null) );
    }

    public void logInfoTagged(String tag, String msg) {
        if (!isLoggable(Level.INFO)) return;
        msg = prefix + msg;
        msg = String.format("[%s] %s", tag, msg);
        log(createRecord(Level.INFO, msg, null));
    }

    public void logInfoFormatted(String msg, Object... args) {
        if (!isLoggable(Level.INFO)) return;
        log(createRecord(Level.INFO, prefix + msg, null, args));
    }

    /**
     * Unlike the other helpers this adds no prefix, and the stack trace is attached only when FINE
     * is also loggable; otherwise just the exception class and message appear.
     */
    public void logSevereException(String tag, Throwable e) {
        if (!isLoggable(Level.SEVERE)) return;

        String msg = e.getClass().getCanonicalName() + ": " + e.getMessage();
        msg = String.format("[%s] %s", tag, msg);

        log( createRecord(Level.SEVERE, msg, !isLoggable(Level.FINE) ? null : e) );
    }

    public void logSevere(String msg) {
        if (!isLoggable(Level.SEVERE)) return;
        log(createRecord(Level.SEVERE, prefix + msg, null));
    }

    /**
     * depth goes straight to createRecordAt, skipping the createRecord frame, so depth 4 names the
     * direct caller and each larger value one frame further up.
     */
    public void logSevereAtDepth(String msg, int depth) {
        if (!isLoggable(Level.SEVERE)) return;
        log(createRecordAt(depth, Level.SEVERE, prefix + msg, null));
    }

    public void logSevereFormatted(String msg, Object... args) {
        if (!isLoggable(Level.SEVERE)) return;
        log(createRecord(Level.SEVERE, prefix + msg, null, args));
    }

    /**
     * This checks the level itself and builds the record directly, so the caller depth stays right.
     */
    public void logSevereTagged(String tag, String msg, Throwable e) {
        if (!isLoggable(Level.SEVERE)) return;
        msg = prefix + msg;
        msg = formatTagged(tag, msg);
        log(createRecord(Level.SEVERE, msg, e));
    }

    public void logSevereWithThrowable(String msg, Throwable e) {
        if (!isLoggable(Level.SEVERE)) return;
        log(createRecord(Level.SEVERE, prefix + msg, e));
    }

    public void logSevereFormattedWithThrowable(String msg, Throwable e, Object... args) {
        if (!isLoggable(Level.SEVERE)) return;
        log(createRecord(Level.SEVERE, prefix + msg, e, args));
    }

    public boolean isFineLoggable(){
        return isLoggable(Level.FINE);
    }

    private String formatTagged(String tag, String msg){
        return String.format("[%s] %s", tag, msg);
    }
}
