/*
 * Loads a native library by name; a failure surfaces as UnsatisfiedLinkError or SecurityException.
 */
package app.ble.callback;

public interface NativeLibraryLoader {
    void loadLibrary(String libraryName) throws UnsatisfiedLinkError, SecurityException;
}
