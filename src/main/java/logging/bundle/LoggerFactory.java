/*
 * Creates LogSink instances by reflection. getLogger loads the named ResourceBundle, instantiates
 * the implementation class by name and initialises it with the bundle and logger name. The static
 * initialiser resolves this class's name and the implementation class name. loggerClassOverride,
 * when non-null, takes priority over the implementation name. Failure to load or instantiate the
 * class makes createLogger return null, which getLogger turns into a MissingResourceException.
 */
package logging.bundle;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LoggerFactory {
	
	private static final String ownerName;
	private static String loggerClassOverride;
	static Class loggerImplClass;
	static Class ownerClass;
	private static String loggerImplName;
	
	public static LogSink getLogger(String bundleName, String loggerName) {
		final String className = loggerClassOverride != null ? loggerClassOverride : loggerImplName;
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
		// Passes a null prefix, so with BundleLogger the message prefix stays null until setPrefix
		// is called.
		LogSink thisLogger = createLogger(className, bundle, loggerName, null);
		if (thisLogger != null)
			return thisLogger;
		else
			throw new MissingResourceException("Error locating the logging class", ownerName, loggerName);
	}

	private static LogSink createLogger(String className, ResourceBundle bundle,
			String loggerName,
			String loggingPrefix)
	{
		Class<?> aClass;
		try {
			aClass = Class.forName(className);
		} catch (NoClassDefFoundError e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		}
		LogSink anna = null;
		try {

			// Needs an accessible no-argument constructor; each caught failure below returns null
			// instead of throwing.
			anna = (LogSink) aClass.newInstance();
		} catch (IllegalAccessException e) {
			return null;
		} catch (InstantiationException e) {
			return null;
		} catch (ExceptionInInitializerError e) {
			return null;
		} catch (SecurityException e) {
			return null;
		}
		// Exceptions from init are not caught; for example, BundleLogger's lookup of key "0" in
		// the bundle can throw up to getLogger's caller.
		anna.init(bundle, loggerName, loggingPrefix);
		return anna;

	}

	static {
		Class owner;
		if ((owner = ownerClass) == null) {
			try {
				owner = Class.forName("logging.bundle.LoggerFactory");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ownerClass = owner;
		}
		ownerName = owner.getName(); // assign final static String

		// Set to null here, so the class name taken from loggerImplClass is used unless something
		// assigns an override later.
		loggerClassOverride = null;

		if ((owner = loggerImplClass) == null) {
			try {
				owner = Class.forName("logging.bundle.BundleLogger");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			loggerImplClass = owner;
		}
		loggerImplName = owner.getName();// assign final static String
	}

}
