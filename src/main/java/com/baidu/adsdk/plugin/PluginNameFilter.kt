package com.baidu.adsdk.plugin

import com.baidu.adsdk.common.SdkVersion
import java.io.File

/**
 * A directory counts as a plugin only when its name matches SdkVersion.versionPattern.
 */
internal val PluginNameFilter = { f: File -> SdkVersion.versionPattern.matches(f.name) }
