/*
 * Keeps a small JSON object of key/value pairs in one file that several processes of the app can
 * share, inside a "tvsafe" directory derived from the app's data directory. put reads the file,
 * changes one key and writes the whole object back, holding an exclusive lock on a sibling ".lock"
 * file across those steps. readFile and writeFile also take a shared or exclusive lock on the data
 * file itself. get only reads, so it relies on that data-file lock alone. Both public methods are
 * synchronized on the instance, while the file locks order access between processes.
 */
package com.baidu.common.file;

import android.content.Context;

import com.baidu.common.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Instances come only from create. Two instances with the same name use the same file but not the
 * same monitor, so only the file locks order them.
 */
public final class InterProcessStorage {
    private String storageName = "";
    /**
     * Held weakly, so every call that builds a path needs the context to still be reachable when
     * it runs.
     */
    private WeakReference<Context> contextRef;

    private InterProcessStorage(Context context, String name) {
        storageName = name;
        contextRef = new WeakReference<Context>(context);
    }

    public static InterProcessStorage create(Context context, String name) {
        return new InterProcessStorage(context, name);
    }

    /**
     * Takes the parent of the files directory, cuts it at "/Plugin" or, failing that, at "/files",
     * then appends "tvsafe". Example: the parent "/data/data/app/Plugin/p1" is cut at index 14 to
     * "/data/data/app", giving "/data/data/app/tvsafe". A parent with neither marker is kept
     * whole.
     */
    private String getStorageDir() {
        String appRootDir = contextRef.get().getFilesDir().getParent();
        int index = appRootDir.indexOf("/Plugin");
        if (index == -1) {
            index = appRootDir.indexOf("/files");
        }
        // A match at position 0 is left uncut, since cutting there would leave an empty root.
        if (index > 0) {
            appRootDir = appRootDir.substring(0, index);
        }
        return appRootDir + File.separator + "tvsafe";
    }

    /**
     * A failed mkdirs is only logged; callers carry on, and a later open in the missing directory
     * ends in their own exception handling.
     */
    private void ensureDirectory() {
        File tvsafeStorageDir = new File(getStorageDir());
        if (!tvsafeStorageDir.exists()) {
            boolean mkRet = tvsafeStorageDir.mkdirs();
            if (!mkRet) {
                //添加日志
                Logger2.error("InterProcessStorage", "mkdirs failed!");
            }
        }
    }

    /**
     * Returns "" when the file does not exist. Otherwise it returns the bytes decoded with the
     * platform default charset, which is the one writeFile encodes with. On an error it returns
     * whatever text was read before it.
     */
    private String readFile() {
        ensureDirectory();
        File storageFile = new File(getStorageDir() + File.separator + storageName);
        if (!storageFile.exists()) {
            return "";
        }
        String fileString = "";
        StringBuilder builder = new StringBuilder(fileString);
        FileInputStream fileIns = null;
        FileLock fLock = null;
        FileChannel fChannel = null;
        try {
            fileIns = new FileInputStream(storageFile);
            fChannel = fileIns.getChannel();
            // A shared lock over the whole range lets readers in several processes proceed
            // together but waits while writeFile holds its exclusive lock, so a reader never sees
            // a half-written file. A shared lock needs a readable channel, hence the input stream.
            fLock = fChannel.lock(0, Long.MAX_VALUE, true);
            byte[] buf = new byte[1024];
            int readLen = 0;
            while ((readLen = fileIns.read(buf)) > 0) {
                builder.append(new String(buf, 0, readLen));
            }
        } catch (Exception e) {
            //添加日志
            Logger2.error("InterProcessStorage", e.toString());
        } finally {
            if (fLock != null) {
                try {
                    fLock.release();
                } catch (IOException e) {
                    Logger2.error("InterProcessStorage", e.toString());
                }
            }
            IoUtils.close(fChannel);
            IoUtils.close(fileIns);
        }
        return builder.toString();
    }

    /**
     * Read-modify-write under an exclusive lock on the "<name>.lock" file, held from the read to
     * the write, so a put from another process waits instead of losing this update. Unparseable
     * content is replaced by a fresh object holding only this key.
     */
    public synchronized void put(String k, Object v) {
        ensureDirectory();
        FileOutputStream lockOut = null;
        FileLock putLock = null;
        try {
            lockOut = new FileOutputStream(getStorageDir() + File.separator + storageName + ".lock");
            putLock = lockOut.getChannel().lock();
            String fileString = readFile();
            JSONObject json = null;
            if (fileString.length() > 0) {
                try {
                    json = new JSONObject(fileString);
                } catch (JSONException e) {
                    //添加日志
                    Logger2.error("InterProcessStorage", e.toString());
                }
            }
            if (json == null) {
                json = new JSONObject();
            }
            // The cast picks the stored type for each supported value. A JSONObject is nested as
            // an object, and any other type, such as a Double, is stored as its toString text.
            try {
                if (v instanceof String) {
                    json.put(k, (String) v);
                } else if (v instanceof Integer) {
                    json.put(k, (Integer) v);
                } else if (v instanceof Boolean) {
                    json.put(k, (Boolean) v);
                } else if (v instanceof Float) {
                    json.put(k, (Float) v);
                } else if (v instanceof Long) {
                    json.put(k, (Long) v);
                } else if (v instanceof JSONObject) {
                    //暂不支持JSONArray
                    json.put(k, v);
                } else {
                    json.put(k, v.toString());
                }
            } catch (JSONException e) {
                //添加日志
                Logger2.error("InterProcessStorage", e.toString());
            }
            // Runs even when setting the key failed, rewriting the parsed object unchanged.
            writeFile(json.toString());
        } catch (IOException e) {
            Logger2.error("InterProcessStorage", e.toString());
        } finally {
            if (putLock != null) {
                try {
                    putLock.release();
                } catch (IOException e) {
                    Logger2.error("InterProcessStorage", e.toString());
                }
            }
            IoUtils.close(lockOut);
        }
    }

    private void writeFile(String string) {
        ensureDirectory();
        File storageFile = new File(getStorageDir() + File.separator + storageName);
        FileOutputStream fileOut = null;
        FileLock fLock = null;
        FileChannel fChannel = null;
        try {
            // Opened for append, so the file is cut only once the exclusive lock is held and a
            // concurrent reader never sees it empty.
            fileOut = new FileOutputStream(storageFile, true);
            fChannel = fileOut.getChannel();
            fLock = fChannel.lock();
            // Truncating only after the lock is held and then writing replaces the whole content,
            // so the file holds exactly the new serialized object with no older trailing bytes.
            fChannel.truncate(0);
            fileOut.write(string.getBytes());
            fileOut.flush();
        } catch (Exception e) {
            //添加日志
            Logger2.error("InterProcessStorage", e.toString());
        } finally {
            if (fLock != null) {
                try {
                    fLock.release();
                } catch (IOException e) {
                    Logger2.error("InterProcessStorage", e.toString());
                }
            }
            IoUtils.close(fChannel);
            IoUtils.close(fileOut);
        }
    }

    /**
     * The runtime type of the default picks the conversion: String, Boolean, Integer, Float or
     * Long. A missing key, unparseable file, or value that cannot be converted returns the default
     * itself, as does a default of any other type, including null. For example, getInt on "abc"
     * throws and is caught. With {"n":7}, get("n", 0) returns 7 and get("m", 0) returns 0.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key, T v) {
        String fileString = readFile();
        // Logs the whole stored text on every read.
        Logger2.info("ips", fileString);
        JSONObject json = null;
        if (fileString.length() > 0) {
            try {
                json = new JSONObject(fileString);
            } catch (JSONException e) {
                //添加日志
                Logger2.error("InterProcessStorage", e.toString());
            }
        }
        if (json == null) {
            json = new JSONObject();
        }
        try {
            if (v instanceof String) {
                if (json.has(key)) {
                    return (T) json.getString(key);
                }
                return v;
            } else if (v instanceof Boolean) {
                if (json.has(key)) {
                    return (T) Boolean.valueOf(json.getBoolean(key));
                }
                return v;
            } else if (v instanceof Integer) {
                if (json.has(key)) {
                    return (T) Integer.valueOf(json.getInt(key));
                }
                return v;
            } else if (v instanceof Float) {
                if (json.has(key)) {
                    // Float values are read as double and narrowed, so a stored 1.5 comes back as
                    // 1.5f.
                    return (T) Float.valueOf((float) json.getDouble(key));
                }
                return v;
            } else if (v instanceof Long) {
                if (json.has(key)) {
                    return (T) Long.valueOf(json.getLong(key));
                }
                return v;
            }
        } catch (JSONException e) {
            //添加日志
            Logger2.error("InterProcessStorage", e.toString());
        }
        return v;
    }

}
