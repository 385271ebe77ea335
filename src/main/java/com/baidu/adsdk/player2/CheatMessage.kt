/*
 * Holds a credibility verdict with a message and size; the one-argument constructor always builds
 * a credible result with both dimensions -1.
 */
package com.baidu.adsdk.player2

data class CheatMessage(
    /**
     * 是否可信
     */
    var credible: Boolean,
    /**
     * 错误信息
     */
    var msg: String?,
    /**
     * 宽（默认-1）
     */
    var width: Int,
    /**
     * 高（默认-1）
     */
    var height: Int
) {
    /**
     * 构造可信成功时的CheatMessage
     */
    constructor(msg: String?) : this(true, msg, -1, -1)

    override fun toString(): String {
        return "CheatMsg(credible=$credible, msg=$msg, width=$width, height=$height)"
    }
}
