/*
 * Accepts only directories, for the scan of version folders.
 */
package com.baidu.adsdk.craftsman.plugin

import java.io.File

internal object IsDirectoryFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.isDirectory
}
