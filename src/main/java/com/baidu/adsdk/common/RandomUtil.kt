/*
 * Draws a random Int in [min, max) from one shared Random; max must exceed min.
 */
package com.baidu.adsdk.common

import java.util.Random

object RandomUtil {

/**
 * 随机数获取
 */
private val random = Random()

/**
 * 生成随机整数 int
 */
@JvmStatic
fun randomInt(min: Int, max: Int): Int {
    val bound = max - min
    return random.nextInt(bound) + min
}
}
