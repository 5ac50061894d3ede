// Stand-in for Tencent MMKV (served, but its native library does not load on the JVM): a
// key-value store kept in memory and written through to a properties file under the app's files
// directory, so values survive a restart. The crypt key is accepted but the file is not encrypted.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";

    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.equals(rootDir)) {
            // Another files directory (a new app instance): its own store is read on first use.
            rootDir = dir;
            defaultInstance = null;
        }
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV(int mode, String cryptKey) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, DEFAULT_ID));
        }
        return defaultInstance;
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        String v = values.getProperty(key);
        return v != null ? Boolean.parseBoolean(v) : defValue;
    }

    public synchronized long getLong(String key, long defValue) {
        String v = values.getProperty(key);
        if (v == null) return defValue;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public synchronized String getString(String key, String defValue) {
        return values.getProperty(key, defValue);
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, value);
    }

    public synchronized MMKV remove(String key) {
        values.remove(key);
        save();
        return this;
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
