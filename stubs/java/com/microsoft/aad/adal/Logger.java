// Stand-in for the ADAL sign-in library (com.microsoft.aad:adal), which no registry here serves;
// written from the calls that AzureSSOActivity makes.
package com.microsoft.aad.adal;

public class Logger {

    private static final Logger INSTANCE = new Logger();

    private ILogger mExternalLogger;

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setExternalLogger(ILogger externalLogger) {
        mExternalLogger = externalLogger;
    }

    public interface ILogger {
        void Log(String tag, String message, String additionalMessage, LogLevel level, ADALError errorCode);
    }

    public enum LogLevel {
    }
}
