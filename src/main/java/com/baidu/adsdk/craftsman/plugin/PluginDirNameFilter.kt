package com.baidu.adsdk.craftsman.plugin

import com.baidu.adsdk.common.SdkVersion as PluginVersion
import java.io.File

internal object PluginDirNameFilter : (File) -> Boolean {
    /**
     * Accepts only directory names that the version pattern matches.
     */
    override fun invoke(file: File): Boolean = PluginVersion.getVersionPattern().matches(file.name)
}
