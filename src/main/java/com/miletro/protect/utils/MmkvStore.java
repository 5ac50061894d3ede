/*
 * Wraps MMKV as an app-wide key-value store reached through getInstance. init must run first to
 * initialize MMKV. Every read or write then opens the default encrypted instance in multi-process
 * mode through getMmkv. Readers return the caller's default, false or null when MMKV throws, and
 * writers log the error and carry on. Objects are stored as JSON strings through JsonUtils.
 */
package com.miletro.protect.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

import logging.Logger;

public class MmkvStore {

    public static final String TAG = "h";
    private boolean initialized;

    /**
     * The holder class delays creating the instance until the first getInstance call, and JVM
     * class initialization guards that creation.
     */
    private static class SingletonHolder {
        private static MmkvStore instance = new MmkvStore();
    }

    public static MmkvStore getInstance() {
        return SingletonHolder.instance;
    }

    private MmkvStore() {}

    /**
     * Runs on every access rather than being cached. Multi-process mode lets the app's other
     * processes share the same store.
     */
    static MMKV getMmkv() {
        int mode = MMKV.MULTI_PROCESS_MODE;
        return MMKV.defaultMMKV(mode, "YOUR_MMKV_CRYPT_KEY");
    }

    public boolean contains(String key) {
        try {
            return getMmkv().contains(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getMmkv().getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return getMmkv().getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public <T> T getObject(String key, Type rType) {
        T toEntity = null;
        // An empty key or one not stored gives null without a read. Stored text that Gson cannot
        // parse is logged by JsonUtils.fromJson and also gives null.
        if (!TextUtils.isEmpty(key) && contains(key)) {
            try {
                String jsonStr = getMmkv().getString(key, null);
                toEntity = JsonUtils.fromJson(jsonStr, rType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toEntity;
    }

    public String getString(String key, String defaultValue) {
        try {
            return getMmkv().getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public void init(Context context) {
        try {
            // The flag is set before MMKV.initialize. If initialize throws, the error is logged
            // and later calls do not try again.
            if (!initialized) {
                initialized = true;
                MMKV.initialize(context);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Writers return this so puts can be chained; putObject returns nothing.
     */
    public MmkvStore putBoolean(String key, boolean value) {
        try {
            getMmkv().encode(key, value);
        } catch (Throwable e) {
            Logger.logError("App-Logger", TAG + " -> putString ", e);
        }
        return this;
    }

    public MmkvStore putLong(String key, long value) {
        try {
            getMmkv().encode(key, value);
        } catch (Throwable e) {
            Logger.logError("App-Logger", TAG + " -> putString ", e);
        }
        return this;
    }

    public void putObject(String key, Object value) {
        try {
            // A null value is stored as an empty string, which getObject later reads back as null.
            String jsonStr = JsonUtils.toJson(value);
            getMmkv().encode(key, jsonStr);
        } catch (Throwable e) {
            Logger.logError("App-Logger", TAG + " -> putString ", e);
        }
    }

    public MmkvStore putString(String key, String value) {
        try {
            getMmkv().encode(key, value);
        } catch (Throwable e) {
            Logger.logError("App-Logger", TAG + " -> putString ", e);
        }
        return this;
    }

    public MmkvStore remove(String key) {
        try {
            getMmkv().remove(key);
        } catch (Throwable e) {
            Logger.logError("App-Logger", TAG + " -> putString ", e);
        }
        return this;

    }

}
