/*
 * Declares two callbacks, onBegin and onEnd, each taking one long.
 */
package app.nativeload;

public interface LongValueListener {

    void onBegin(long begin);

    void onEnd(long end);
}
