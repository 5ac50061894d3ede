package info;

import app.device.model.DeviceResponse;

/**
 * A watch's config, built from its answer to the config query.
 */
public class DeviceConfig {
    private final DeviceResponse response;

    private DeviceConfig(DeviceResponse response) {
        this.response = response;
    }

    /**
     * No answer gives no config.
     */
    public static DeviceConfig fromResponse(DeviceResponse response) {
        return response == null ? null : new DeviceConfig(response);
    }

    /**
     * The newer config replaces the older one; without a newer one the older stays.
     */
    public static DeviceConfig merge(DeviceConfig oldConfig, DeviceConfig newConfig) {
        return newConfig != null ? newConfig : oldConfig;
    }

    public boolean isSupported() {
        return response != null;
    }
}
