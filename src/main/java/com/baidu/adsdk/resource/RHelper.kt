/*
 * Gathers the library's styleable attribute arrays and their indices, plus the platform fade
 * animations, into top-level properties so other code reads these resource ids from one place.
 */
package com.baidu.adsdk.resource

import com.baidu.adsdk.R

var styleableBDGalleryView: IntArray = R.styleable.BDGalleryView
/**
 * This holds a position inside styleableBDGalleryView, as used with the TypedArray that
 * obtainStyledAttributes returns; the other underscore-named indices pair with their arrays the
 * same way.
 */
var styleableBDGalleryView_intervalTime: Int = R.styleable.BDGalleryView_intervalTime
var styleableBDAdView: IntArray = R.styleable.BDAdView
var styleableBDAdView_slotid: Int = R.styleable.BDAdView_slotid
var styleableBDAdView_auto: Int = R.styleable.BDAdView_auto
var animFadeIn: Int = android.R.anim.fade_in
var animFadeOut: Int = android.R.anim.fade_out
var styleableBDMixMediaPlayView: IntArray = R.styleable.BDMixMediaPlayView
var styleableBDMixMediaPlayView_playAuto: Int = R.styleable.BDMixMediaPlayView_playAuto
var styleableBDMixMediaPlayView_imageslotid: Int = R.styleable.BDMixMediaPlayView_imageslotid
var styleableBDMixMediaPlayView_videoslotid: Int = R.styleable.BDMixMediaPlayView_videoslotid
var styleableBDMixMediaPlayView_imagePlayTime: Int = R.styleable.BDMixMediaPlayView_imagePlayTime
