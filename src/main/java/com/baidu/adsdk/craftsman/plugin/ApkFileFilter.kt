/*
 * Accepts files whose extension is exactly apk, with case-sensitive matching.
 */
package com.baidu.adsdk.craftsman.plugin

import java.io.File

internal object ApkFileFilter : (File) -> Boolean {
    private val EXTENSION = listOf("apk")
    override fun invoke(file: File): Boolean = file.extension in EXTENSION
}
