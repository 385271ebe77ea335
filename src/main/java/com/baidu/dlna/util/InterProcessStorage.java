/*
 * A JSON key-value store kept in one file that several processes share, under a "tvsafe" directory
 * derived from the context's files path. An in-process ReentrantLock orders threads, while file
 * locks order processes: read takes a shared lock on the data file, and put holds an exclusive
 * lock on a ".lock" sidecar across its read, merge and rewrite. init must run before put or get,
 * because storageDir dereferences the stored context. Errors are printed and swallowed rather than
 * thrown, so get then falls back to its default.
 */
package com.baidu.dlna.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.baidu.common.file.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public enum InterProcessStorage {
    /**
     * A single enum constant gives one store per process; the lint warning is suppressed because
     * the constant keeps a context.
     */
    @SuppressLint("StaticFieldLeak")
    instance;

    /**
     * Weak, so the store does not keep the context alive; the context must stay referenced
     * elsewhere for storageDir to work.
     */
    private WeakReference<Context> contextRef;
    private String storageName = "";

    /**
     * Orders threads of this process; file locks are held per process, so two threads locking the
     * same file through separate channels would conflict inside the JVM instead of waiting.
     */
    private ReentrantLock mutex = new ReentrantLock();

    public void init(Context context, String storageName) {
        // Each call replaces the name and context used by every later put and get on the single
        // instance.
        this.storageName = storageName;
        contextRef = new WeakReference<>(context);
    }

    /**
     * Read-modify-write under an exclusive lock on the "<name>.lock" file, held from the read to
     * the write so a put from another process waits; the file is rewritten whole under an
     * exclusive lock.
     */
    public void put(String key, Object object) {
        ensureDir();
        mutex.lock();
        File file = new File(storageDir() + File.separator + storageName);
        FileChannel fout = null;

        FileOutputStream fos = null;
        FileLock lock = null;
        FileOutputStream lockFos = null;
        FileLock putLock = null;
        try {
            lockFos = new FileOutputStream(file.getPath() + ".lock");
            // Blocks until no other process holds the sidecar lock; read's shared lock sits on the
            // data file, so it does not clash with this one.
            putLock = lockFos.getChannel().lock();
            String old = read();
            Log.i("dlna_ips", "old: " + old);
            // Merged before the file is opened, so a failed merge (a null object) leaves it whole.
            String merged = merge(old, key, object);
            Log.i("dlna_ips", "put: " + merged);
            // Opened for append and cut only under the exclusive lock, so no reader sees it empty.
            fos = new FileOutputStream(file, true);
            fout = fos.getChannel();
            lock = fout.lock();
            Log.i("dlna_ips", "channel.lock");
            fout.truncate(0);
            // Encoded with the platform charset, which read decodes with the same default.
            fos.write(merged.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                    Log.i("dlna_ips", "lock.release");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IoUtils.close(fout);
            IoUtils.close(fos);
            // The sidecar lock is released only after the data file is closed, so the next put's
            // read sees the complete write.
            if (putLock != null) {
                try {
                    putLock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IoUtils.close(lockFos);
            try {
                // Released last, in finally, so a failed write never leaves the mutex held and no
                // thread of this process meets a file lock still held here.
                mutex.unlock();
            } catch (Exception ignore) {
            }
        }
    }

    private String merge(String jsonStr, String key, Object obj) {
        JSONObject jsonObject = null;
        // Empty or unparseable old text starts a fresh object and drops every earlier key; e.g.
        // old "" with key "a" and 1 gives {"a":1}.
        if (jsonStr.length() > 0) {
            try {
                jsonObject = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            if (obj instanceof String) {
                jsonObject.put(key, (String) obj);
            } else if (obj instanceof Integer) {
                jsonObject.put(key, (Integer) obj);
            } else if (obj instanceof Boolean) {
                jsonObject.put(key, (Boolean) obj);
            } else if (obj instanceof Float) {
                jsonObject.put(key, (Float) obj);
            } else if (obj instanceof Long) {
                jsonObject.put(key, (Long) obj);
            } else if (obj instanceof JSONObject) {
                jsonObject.put(key, obj);
            } else {
                // Types not listed are stored as their toString text, so a later get sees a
                // string.
                jsonObject.put(key, obj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public <T> T get(String key, T defaultValueObj) {
        // The mutex covers only the file read; parsing and conversion happen after it is released.
        mutex.lock();
        String old = read();
        try {
            mutex.unlock();
        } catch (Exception ignore) {
        }
        Log.i("dlna_ips", "get: " + old);
        JSONObject jsonObject = null;
        if (old.length() > 0) {
            try {
                jsonObject = new JSONObject(old);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            // The stored value is converted by the runtime type of the default; a null default, or
            // any type not listed, skips every branch and returns the default.
            if (defaultValueObj instanceof String) {
                if (jsonObject.has(key)) {
                    return (T) jsonObject.getString(key);
                } else {
                    return defaultValueObj;
                }
            } else if (defaultValueObj instanceof Boolean) {
                if (jsonObject.has(key)) {
                    return (T) Boolean.valueOf(jsonObject.getBoolean(key));
                } else {
                    return defaultValueObj;
                }
            } else if (defaultValueObj instanceof Integer) {
                if (jsonObject.has(key)) {
                    // Values that cannot be converted, such as the string "abc" for an int, throw
                    // JSONException and fall back to the default.
                    return (T) Integer.valueOf(jsonObject.getInt(key));
                } else {
                    return defaultValueObj;
                }
            } else if (defaultValueObj instanceof Float) {
                if (jsonObject.has(key)) {
                    // Stored numbers come back as double and are narrowed to float here.
                    double d = jsonObject.getDouble(key);
                    return (T) Float.valueOf((float) d);
                } else {
                    return defaultValueObj;
                }
            } else if (defaultValueObj instanceof Long) {
                if (jsonObject.has(key)) {
                    return (T) Long.valueOf(jsonObject.getLong(key));
                } else {
                    return defaultValueObj;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValueObj;
    }

    private String read() {
        ensureDir();
        File file = new File(storageDir() + File.separator + storageName);
        // A missing file reads as "", which both get and merge treat as an empty object.
        if (!file.exists()) {
            return "";
        }
        StringBuilder builder = new StringBuilder("");
        FileInputStream fis = null;
        FileChannel channel = null;

        FileLock lock = null;
        try {
            int read;
            fis = new FileInputStream(file);
            channel = fis.getChannel();
            // Shared lock so several processes may read at once
            lock = channel.lock(0, Long.MAX_VALUE, true);
            byte[] buff = new byte[1024];
            // Chunks of up to 1024 bytes are appended until the stream reports end of file.
            while ((read = fis.read(buff)) > 0) {
                builder.append(new String(buff, 0, read));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IoUtils.close(channel);
            IoUtils.close(fis);
        }
        return builder.toString();
    }

    private void ensureDir() {
        String dir = storageDir();
        File file = new File(dir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.w("InterProcessStorage", "mkdirs failed!");
            }
        }
    }

    /**
     * Takes the parent of the files directory, cuts it at the first "/Plugin", or failing that
     * "/files", and appends "tvsafe". E.g. "/data/data/pkg/Plugin/x" gives
     * "/data/data/pkg/tvsafe", while "/data/user/0/pkg", which contains neither, gives
     * "/data/user/0/pkg/tvsafe".
     */
    private String storageDir() {
        Context context = contextRef.get();
        String plugin = context.getFilesDir().getParent();
        int index = plugin.indexOf("/Plugin");
        if (index == -1) {
            index = plugin.indexOf("/files");
        }
        // Only a match after the first character cuts the path; a match at index 0 leaves it
        // whole.
        if (index > 0) {
            plugin = plugin.substring(0, index);
        }
        plugin += File.separator + "tvsafe";
        return plugin;
    }
}
