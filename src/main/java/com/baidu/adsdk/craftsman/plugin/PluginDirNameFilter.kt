package com.baidu.adsdk.craftsman.plugin

import com.baidu.adsdk.craftsman.version.PluginVersion
import java.io.File

internal object PluginDirNameFilter : (File) -> Boolean {
    /**
     * Accepts only directory names that PluginVersion.versionRegex matches.
     */
    override fun invoke(file: File): Boolean = PluginVersion.versionRegex.matches(file.name)
}
