package com.baidu.adsdk.common

/**
 * 四段式版本号，格式为’A.B.C.D’
 */
class FourPartVersion(
    private val major: Int,
    private val minor: Int = 0,
    private val patch: Int = 0,
    private val build: Int = 0
) {

    override fun toString(): String {
        return "$major.$minor.$patch.$build"
    }

    /**
     * All four parts must match; FourPartVersion(1) equals FourPartVersion(1, 0, 0, 0).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FourPartVersion) return false

        if (this.major != other.major) return false
        if (this.minor != other.minor) return false
        if (this.patch != other.patch) return false
        if (this.build != other.build) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal versions hash alike.
     */
    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        result = 31 * result + build
        return result
    }
}
