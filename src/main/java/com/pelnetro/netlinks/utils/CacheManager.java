package com.pelnetro.netlinks.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects by key, kept in memory and, when Serializable, in a file under the app's own files
 * directory so they outlive the process. Putting null removes the key.
 */
public class CacheManager {

    private static CacheManager instance;

    private final Context appContext;
    private final File dir;
    private final Map<String, Object> memory = new HashMap<>();

    private CacheManager(Context appContext) {
        this.appContext = appContext;
        dir = new File(appContext.getFilesDir(), "object_cache");
    }

    /**
     * One instance per application; a null Context means the application context.
     */
    public static synchronized CacheManager getInstance(Context context) {
        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) {
            ctx = ToastUtils.getContext();
        }
        if (instance == null || instance.appContext != ctx) {
            instance = new CacheManager(ctx);
        }
        return instance;
    }

    public synchronized Object get(String key) {
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.warn("cache entry unreadable: " + key);
            file.delete();
            return null;
        }
    }

    public synchronized void put(String key, Object value) {
        File file = fileOf(key);
        if (value == null) {
            memory.remove(key);
            file.delete();
            return;
        }
        memory.put(key, value);
        if (!(value instanceof Serializable)) {
            file.delete();
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtils.warn("cache entry not written: " + key);
            file.delete();
        }
    }

    private File fileOf(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_]", "_"));
    }
}
