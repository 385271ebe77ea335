/*
 * Keeps one Context in a singleton so code without a Context can reach filesDir; setBaseContext
 * must run before filesDir is read.
 */
package com.baidu.adsdk.common

import android.annotation.SuppressLint
import android.content.Context
import java.io.File

@SuppressLint("StaticFieldLeak")
object ContextHolder {
    private lateinit var baseContext: Context

    fun setBaseContext(ctx: Context) {
        baseContext = ctx
    }

    val filesDir: File
        get() = baseContext.filesDir

}
