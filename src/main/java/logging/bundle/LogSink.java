/*
 * Logging contract driven by message keys. init supplies a ResourceBundle, a logger name and a
 * prefix. After that, error, trace and the debug variants log by class, method and key, with
 * optional format arguments and a Throwable. Levels are ints checked through isLoggable.
 */
package logging.bundle;

import java.util.ResourceBundle;

public interface LogSink {
	
	public abstract boolean isLoggable(int level);
	public abstract void error(String className, String methodName, String messageKey,
			Object[] objs);
	
	public abstract void trace(String className, String methodName, String messageKey);
	public abstract void debug(String className, String methodName, String messageKey);
	public abstract void debugThrowable(String className, String methodName, String messageKey, Object[] objs, Throwable t);
	public abstract void debugFormatted(String className, String methodName, String messageKey, Object[] objs);
	
	public abstract void init(ResourceBundle bundle, String loggerName, String prefix);
	public abstract void setPrefix(String messagePrefix);

}
