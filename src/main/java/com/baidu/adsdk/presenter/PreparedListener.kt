/*
 * Starts playback on the presenter's ad view as soon as a preset ad is prepared, and ignores the
 * request info.
 */
package com.baidu.adsdk.presenter

import com.baidu.adsdk.listener.DefaultAdListener
import com.baidu.adsdk.model.interfaces.RequestInfo

class PreparedListener(private val presenter: AbstractPresenter) : DefaultAdListener() {
    /**
     * 预置广告资源准备完毕
     */
    override fun onAdPrepared(info: RequestInfo?) {
        presenter.adView.play()
    }

}
