/*
 * Predicate that keeps only regular files, skipping directories when walking.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import java.io.File

object IsFileFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        return file.isFile
    }
}
