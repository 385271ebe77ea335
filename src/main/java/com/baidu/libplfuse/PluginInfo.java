/*
 * Holds what CrashHandler needs for a registered plugin: its PrefStore for crash counts and its
 * version name for reports.
 */
package com.baidu.libplfuse;

public class PluginInfo {

    private PrefStore prefStore;
    private String verName;
    private String verCode;

    public PrefStore getPrefStore() {
        return prefStore;
    }

    public PluginInfo(String verName, String verCode, PrefStore prefStore) {
        this.verName = verName;
        this.verCode = verCode;
        this.prefStore = prefStore;
    }

    public String getVerName() {
        return verName;
    }
}
