/*
 * Predicate for file walks that keeps directories and rejects plain files.
 */
package com.baidu.adsdk.plugin

import java.io.File

internal val DirectoryFilter = { f: File -> f.isDirectory }
