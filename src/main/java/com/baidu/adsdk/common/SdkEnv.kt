package com.baidu.adsdk.common

import java.util.UUID

/**
 * Gives the ids the SDK puts on its own ad requests and downloads.
 */
object SdkEnv {
    /**
     * A new random id on each call, so no two requests share one.
     */
    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()
}
