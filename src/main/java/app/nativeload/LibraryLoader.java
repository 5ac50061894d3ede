package app.nativeload;

/**
 * Wraps the loading of native libraries.
 */
public interface LibraryLoader {
    /**
     * Loads the given library.
     */
    void loadLibrary(String libraryName) throws UnsatisfiedLinkError, SecurityException;
}
