/*
 * Player view contract whose one method takes a nullable MediaInfo and a reset flag that defaults
 * to false.
 */
package com.baidu.adsdk

import com.baidu.adsdk.model.MediaInfo
import com.baidu.adsdk.view.AdPlayerView

interface BitmapView : AdPlayerView<BitmapPresenter> {
    fun addBitmaps(mediaInfo: MediaInfo?, isNeedReset: Boolean = false)
}
