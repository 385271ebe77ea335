package com.baidu.adsdk.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class GasOnlinePrefs(context: Context, name: String) {

    /**
     * The "gasonline_" prefix keeps these files apart from other preference names built from the
     * same name.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("gasonline_$name", Context.MODE_PRIVATE)

    @SuppressLint("ApplySharedPref")
    fun clear2() {
        // commit() writes synchronously, so the clear is on disk when this returns.
        prefs.edit().clear().commit()
    }
}
