/*
 * Mutable holder for one watch's state, filled field by field through its setters. Unset fields
 * keep Java defaults, so config and profile stay null and the numbers stay 0 until set.
 */
package info;

import model.ExtFlashMsgResponse;

/**
 * What is known about one watch: its config, support, battery level, status and profile.
 */
public class DeviceRecord {
    /**
     * Holds whatever config is passed in; combining an older and a newer config is left to
     * DeviceConfig.merge.
     */
    private DeviceConfig config;
    private boolean supported;
    private int level;
    private int status;
    /**
     * The watch's answer to the external flash query, of the type QueryExtFlashMsgCmd returns.
     */
    private ExtFlashMsgResponse profile;
    private int mtuSize;
    private int packetSize;

    public DeviceConfig getConfig() {
        return config;
    }

    public void setConfig(DeviceConfig config) {
        this.config = config;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ExtFlashMsgResponse getProfile() {
        return profile;
    }

    public void setProfile(ExtFlashMsgResponse profile) {
        this.profile = profile;
    }

    public int getMtuSize() {
        return mtuSize;
    }

    public int getPacketSize() {
        return packetSize;
    }
}
