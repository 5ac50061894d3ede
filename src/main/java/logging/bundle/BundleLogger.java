package logging.bundle;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This is a helper class that provides methods to log messages using the Java
 * runtime's built-in logging service.
 *
 */
public class BundleLogger implements LogSink {
	/**
	 * All fields stay null until init runs. Every logging method uses logger, so calling one
	 * earlier throws NullPointerException.
	 */
	private String versionTag = null;
	private ResourceBundle bundle = null;
	private ResourceBundle localBundle = null;
	private String messagePrefix = null;
	private String loggerName = null;
	private Logger logger = null;

	/**
	 * Return the localized version of our keyString; if a localized version is
	 * not available, return the unlocalized value.
	 */
	private String localize(ResourceBundle bndl, String keyString) {
		// A missing key is not an error; the key itself becomes the message text.
		String message = keyString;
		try {
			message = bndl.getString(keyString);
		} catch (MissingResourceException mre) {
		}
		return message;

	}

	private void log(Level level, String className, String methodName, String ver,
			ResourceBundle bndl, String msgKey,
			Object[] parms, Throwable t) {
		String prefix = messagePrefix;
		String msg;
		// Keys containing "=====" are logged as they are, with no bundle lookup and no argument
		// formatting.
		if (msgKey.indexOf("=====") != -1) {
			msg = msgKey;
		} else {
			String localized = localize(bndl, msgKey);
			// In MessageFormat patterns a single apostrophe starts quoted text, so bundle texts
			// need '' for a literal one. With null parms, placeholders stay as "{0}".
			MessageFormat format = new MessageFormat(localized);
			msg = format.format(parms);
		}
		// A null prefix, which LoggerFactory passes, shows as "null: ..." until setPrefix is
		// called.
		msg = prefix + ": " + msg;

		// The record is built by hand so the source class and method come from the caller's
		// arguments instead of being inferred.
		LogRecord record = new LogRecord(level, msg);
		record.setSourceClassName(className);
		record.setSourceMethodName(methodName);
		record.setLoggerName(loggerName);
		if (t != null) {
			record.setThrown(t);
		}
		logger.log(record);
	}

	/**
	 * Maps 1..7 to SEVERE..FINEST. Any other number yields null, which Logger.isLoggable does not
	 * accept.
	 */
	private Level toLevel(int level) {
		Level l = null;
		switch (level) {
		case 1:
			l = Level.SEVERE;
			break;
		case 2:
			l = Level.WARNING;
			break;
		case 3:
			l = Level.INFO;
			break;
		case 4:
			l = Level.CONFIG;
			break;
		case 5:
			l = Level.FINE;
			break;
		case 6:
			l = Level.FINER;
			break;
		case 7:
			l = Level.FINEST;
			break;
		}
		return l;
	}

	@Override
	public void trace(String className, String methodName, String messageKey) {
		// trace logs at 6 (FINER). The debug methods use 5 (FINE), and error uses 1 (SEVERE).
		logWithLocalBundle(6, className, methodName, messageKey, (Object[]) null, (Throwable) null);
	}

	@Override
	public void init(ResourceBundle bundle, String loggerName, String prefix) {
		localBundle = this.bundle;
		messagePrefix = prefix;
		this.loggerName = loggerName;
		logger = Logger.getLogger(loggerName);
		this.bundle = bundle;
		this.localBundle = bundle;
		// The bundle must hold key "0", otherwise getString throws MissingResourceException and
		// init fails partway.
		versionTag = bundle.getString("0");
	}
	
	@Override
	public void debugThrowable(String className, String methodName, String messageKey, Object[] objs, Throwable t) {
		logWithLocalBundle(5, className, methodName, messageKey, objs, t);
	}
	
	@Override
	public void debug(String className, String methodName, String messageKey) {
		logWithLocalBundle(5, className, methodName, messageKey, (Object[]) null, (Throwable) null);
	}

	@Override
	public void setPrefix(String messagePrefix) {
		this.messagePrefix = messagePrefix;
	}

	@Override
	public void error(String className, String methodName, String messageKey,
			Object[] objs) {
		logWithDefaultBundle(1, className, methodName, messageKey, objs, (Throwable) null);
	}

	@Override
	public void debugFormatted(String className, String methodName, String messageKey,
			Object[] objs) {
		logWithLocalBundle(5, className, methodName, messageKey, objs, (Throwable) null);
	}

	@Override
	public boolean isLoggable(int level) {
		return logger.isLoggable(toLevel(level));
	}



	/**
	 * Logs the message as "prefix: message", looked up in the initial bundle,
	 * if the level is enabled.
	 * 
	 * @param level
	 *            severity of the message, 1 (SEVERE) to 7 (FINEST)
	 * @param className
	 *            name of the java class that logs the message
	 * @param methodName
	 *            name of the java method that logs the message
	 * @param messageKey
	 *            key to use to look up the message text
	 * @param objs
	 *            an array of objects to use as parameters to the message
	 * @param t
	 *            a Throwable associated with the message.
	 */
	public void logWithDefaultBundle(int level, String className, String methodName, String messageKey,
			Object[] objs, Throwable t) {
		// The level is checked first so disabled messages skip lookup and formatting.
		Level logLevel = toLevel(level);
		if (logger.isLoggable(logLevel)) {
			log(logLevel, className, methodName, versionTag, bundle, messageKey, objs,
					t);
		}
	}

	/**
	 * Logs the message as "prefix: message", looked up in the local bundle,
	 * if the level is enabled.
	 *
	 * @param logLevel      severity of the message, 1 (SEVERE) to 7 (FINEST)
	 * @param callerClassName    name of the java class that logs the message
	 * @param callerMethodName   name of the java method that logs the message
	 * @param messageResourceKey key to use to look up the message text
	 * @param messageArguments   an array of objects to use as parameters to the
	 *                           message
	 * @param t            a Throwable associated with the message.
	 */
	public void logWithLocalBundle(int logLevel,
			String callerClassName,
			String callerMethodName,
			String messageResourceKey,
			Object[] messageArguments,
			Throwable t) {
		// init sets localBundle and bundle to the same bundle, so both methods look up messages in
		// it.
		Level level = toLevel(logLevel);
		if (logger.isLoggable(level)) {
			log(level, callerClassName, callerMethodName, versionTag, localBundle, messageResourceKey,
					messageArguments, t);
		}
	}
}
