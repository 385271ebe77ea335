/*
 * Marker presenter type for BitmapView; it adds nothing to IPresenter.
 */
package com.baidu.adsdk

import com.baidu.adsdk.presenter.IPresenter

interface BitmapPresenter : IPresenter
