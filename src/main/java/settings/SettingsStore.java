/*
 * Process-wide holder of one int setting. getInstance creates the instance lazily with
 * double-checked locking, and volatile lets other threads see it fully constructed.
 */
package settings;

public class SettingsStore {
    private static volatile SettingsStore instance;
    private int value;
    private SettingsStore() {}

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null)
                    instance = new SettingsStore();
            }
        }
        return instance;
    }

    public int getValue(){
        return this.value;
    }

    public void setValue(int cost){
        // Zero and negative values are ignored, so value keeps its last positive setting, or 0 if
        // never set.
        if(cost <= 0)
            return;
        this.value = cost;
    }
}
