/*
 * Keeps files whose extension is exactly "zip"; the match is case-sensitive, so .ZIP is skipped.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import java.io.File

object ZipFileFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        return listOf<String>("zip").contains(file.extension)
    }
}
