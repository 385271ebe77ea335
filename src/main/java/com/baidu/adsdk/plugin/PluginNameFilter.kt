package com.baidu.adsdk.plugin

import com.baidu.adsdk.common.SdkVersion
import java.io.File

/**
 * A directory counts as a plugin only when its name matches SdkVersion's version pattern.
 */
internal val PluginNameFilter = { f: File -> SdkVersion.getVersionPattern().matches(f.name) }
