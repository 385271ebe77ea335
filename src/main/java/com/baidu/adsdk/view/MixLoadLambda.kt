package com.baidu.adsdk.view

internal class MixLoadLambda(private val mixView: BDMixMediaPlayView) : () -> Unit {

    override fun invoke() {
        // Loads for whichever kind showingVideo selects, without flipping it.
        val activeView = if (mixView.showingVideo) mixView.videoController else mixView.imageController
        activeView.loadAdAsync()
    }
}
