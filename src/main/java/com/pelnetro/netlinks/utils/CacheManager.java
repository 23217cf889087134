package com.pelnetro.netlinks.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects by key, each kept in a file under the app's own files directory so it
 * outlives the process. Putting null removes the key.
 */
public class CacheManager {

    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getFilesDir(), "object_cache");
    }

    /**
     * A null Context means the application context.
     */
    public static CacheManager getInstance(Context context) {
        return new CacheManager(context != null ? context : ToastUtils.getContext());
    }

    /**
     * The object put under the key, or null when there is none or it cannot be read.
     */
    public Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.warn("cache entry unreadable: " + key);
            return null;
        }
    }

    public void put(String key, Serializable value) {
        File file = new File(dir, key);
        if (value == null) {
            file.delete();
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtils.warn("cache entry not written: " + key);
        }
    }
}
