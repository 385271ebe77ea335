/*
 * Three-number version value whose equality, hash and string use the fields in declared order,
 * major, micro and minor, with omitted trailing arguments defaulting to zero.
 */
package com.baidu.adsdk.common

class Version(
    val major: Int,
    val micro: Int = 0,
    val minor: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        if (major != other.major) return false
        if (micro != other.micro) return false
        if (minor != other.minor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + micro
        result = 31 * result + minor
        return result
    }

    override fun toString(): String {
        // Every field is named, so Version(2) prints "Version(major=2, micro=0, minor=0)".
        return "Version(major=$major, micro=$micro, minor=$minor)"
    }

}
