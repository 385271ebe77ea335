package com.baidu.adsdk.monitor.uploadcontrol

import java.io.File

object ZipFileFilter : (File) -> Boolean {
    override fun invoke(p1: File): Boolean {
        return listOf<String>("zip").contains(p1.extension)
    }
}
