/*
 * Accepts only regular files, before the apk extension check.
 */
package com.baidu.adsdk.craftsman.plugin

import java.io.File

internal object IsFileFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.isFile
}
