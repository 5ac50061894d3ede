// Stand-in for the MVP framework's image loader (not served). The app only has it injected into
// two presenters and calls none of its members.
package imageloader;

public class AppDataStore {
}
