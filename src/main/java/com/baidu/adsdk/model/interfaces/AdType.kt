/*
 * Integer codes for the two ad media kinds, video and image.
 */
package com.baidu.adsdk.model.interfaces

internal class AdType {
    companion object {
        const val VIDEO = 1
        const val IMAGE = 2
    }
}
