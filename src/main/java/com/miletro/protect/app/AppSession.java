package com.miletro.protect.app;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.miletro.protect.mvp.model.entity.Config;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.utils.MmkvStore;

import java.util.List;

/**
 * Login state of the app: the user, the token, the default device and the device catalog. Every
 * value is kept in MMKV as well, so init restores it after a restart.
 */
public class AppSession {
    private static final String KEY_USER = "key_session_user";
    private static final String KEY_TOKEN = "key_session_token";
    private static final String KEY_DEVICE_MAC = "key_session_device_mac";
    private static final String KEY_DEVICE_CONFIG = "key_session_device_config";
    private static final String KEY_LAST_PROMPT_TIME = "key_session_last_prompt_time";

    private Context context;
    private User user;
    private String token;
    private String deviceMac;
    private List<Config> deviceConfig;

    private static class SingletonHolder {
        private static final AppSession instance = new AppSession();
    }

    public static AppSession getInstance() {
        return SingletonHolder.instance;
    }

    private AppSession() {
    }

    /**
     * MmkvStore must be initialised first.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        MmkvStore store = MmkvStore.getInstance();
        this.user = store.getObject(KEY_USER, User.class);
        this.token = store.getString(KEY_TOKEN, null);
        this.deviceMac = store.getString(KEY_DEVICE_MAC, null);
        this.deviceConfig = store.getObject(KEY_DEVICE_CONFIG, new TypeToken<List<Config>>() {}.getType());
    }

    public Context getContext() {
        return context;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        if (user == null) {
            MmkvStore.getInstance().remove(KEY_USER);
        } else {
            MmkvStore.getInstance().putObject(KEY_USER, user);
        }
    }

    /**
     * 0 when nobody is logged in.
     */
    public long getUserId() {
        return user != null ? user.getUserId() : 0L;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        putOrRemove(KEY_TOKEN, token);
    }

    /**
     * The MAC of the user's watch: the default device from login, then the one last connected.
     */
    public String getDeviceId() {
        return deviceMac;
    }

    public void setDefaultDeviceId(String deviceId) {
        setDeviceMac(deviceId);
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
        putOrRemove(KEY_DEVICE_MAC, deviceMac);
    }

    public void setDeviceConfig(List<Config> deviceConfig) {
        this.deviceConfig = deviceConfig;
        if (deviceConfig == null) {
            MmkvStore.getInstance().remove(KEY_DEVICE_CONFIG);
        } else {
            MmkvStore.getInstance().putObject(KEY_DEVICE_CONFIG, deviceConfig);
        }
    }

    /**
     * Device type of a scanned device, looked up by its advertised name in the device catalog;
     * null when no catalog model matches.
     */
    public Integer getDeviceAlias(String deviceName) {
        return findDeviceType(deviceName);
    }

    /**
     * Device type for a device name, from the device catalog; null when no catalog model matches.
     */
    public Integer encodeDeviceName(String name) {
        return findDeviceType(name);
    }

    /**
     * A catalog entry matches when its model starts the given text, ignoring case.
     */
    private Integer findDeviceType(String text) {
        if (text == null || deviceConfig == null) {
            return null;
        }
        for (Config config : deviceConfig) {
            String model = config.getModel();
            if (model != null && !model.isEmpty()
                    && text.regionMatches(true, 0, model, 0, model.length())) {
                return config.getDeviceType();
            }
        }
        return null;
    }

    public long getLastPromptTime() {
        return MmkvStore.getInstance().getLong(KEY_LAST_PROMPT_TIME, 0L);
    }

    public void setLastPromptTime(long time) {
        MmkvStore.getInstance().putLong(KEY_LAST_PROMPT_TIME, time);
    }

    /**
     * Logs out: drops the user, the token and the devices. The device catalog stays.
     */
    public void clear() {
        setUser(null);
        setToken(null);
        setDeviceMac(null);
        MmkvStore.getInstance().remove(KEY_LAST_PROMPT_TIME);
    }

    private void putOrRemove(String key, String value) {
        if (value == null) {
            MmkvStore.getInstance().remove(key);
        } else {
            MmkvStore.getInstance().putString(key, value);
        }
    }
}
