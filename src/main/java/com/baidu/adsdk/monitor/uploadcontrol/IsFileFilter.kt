package com.baidu.adsdk.monitor.uploadcontrol

import java.io.File

object IsFileFilter : (File) -> Boolean {
    override fun invoke(p1: File): Boolean {
        return p1.isFile
    }
}
