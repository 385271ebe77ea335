package com.baidu.adsdk

import com.baidu.adsdk.model.MediaInfo2
import com.baidu.adsdk.view.AdPlayerView

interface BitmapView : AdPlayerView<BitmapPresenter> {
    /**
     * With isNeedReset false by default, the bitmaps are added without resetting the view.
     */
    fun addBitmaps(mediaInfo: MediaInfo2, isNeedReset: Boolean = false)
}
