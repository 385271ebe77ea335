/*
 * Marker presenter type for MediaSourceView; it adds nothing to IPresenter.
 */
package com.baidu.adsdk

import com.baidu.adsdk.presenter.IPresenter

interface MediaSourcePresenter : IPresenter
