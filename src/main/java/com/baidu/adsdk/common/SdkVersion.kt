/*
 * Parses a dotted string of one to four numbers into fields, with -1 for absent parts, and orders
 * versions part by part. A string that does not fully match the pattern leaves every field at -1,
 * so all such strings compare equal to each other and print as empty.
 */
package com.baidu.adsdk.common

/**
 * 比较两个自定义规则的四段式版本号大小，版本号格式为’A.B.C.D’
 */
class SdkVersion(ver: String): Comparable<SdkVersion> {
    private val raw = ver
    private var major = -1
    private var minor = -1
    private var patch = -1
    private var build = -1

    /**
     * matches must cover the whole string, so "1.2" sets major 1 and minor 2 and leaves patch and
     * build at -1.
     */
    init {
        if (VERSION_PATTERN.matches(raw)) {
            val s = raw.split('.')
            if (s.size > 0) {
                major = s[0].toInt()
            }
            if (s.size > 1) {
                minor = s[1].toInt()
            }
            if (s.size > 2) {
                patch = s[2].toInt()
            }
            if (s.size > 3) {
                build = s[3].toInt()
            }
        }
    }


    override fun compareTo(other: SdkVersion): Int {
        // Absent parts count as -1, so "1.2" sorts below "1.2.0", since patch -1 minus 0 is
        // negative; only the sign of the result matters.
        var result = this.major - other.major
        if (result == 0) {
            result = this.minor - other.minor
            if (result == 0) {
                result = this.patch - other.patch
                if (result == 0) {
                    result = this.build - other.build
                }
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        if (other !is SdkVersion) return false
        return compareTo(other) == 0
    }

    override fun hashCode(): Int {
        // Equal versions have equal fields, so this sum agrees with equals.
        return this.major+this.minor+this.patch+this.build
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // toInt drops leading zeros, so "01.2" prints as "1.2".
        if (major!=-1) sb.append(major)

        if (minor!=-1) sb.append('.').append(minor)

        if (patch!=-1) sb.append('.').append(patch)

        if (build!=-1) sb.append('.').append(build)
        return sb.toString()
    }

    companion object {
        private val VERSION_PATTERN = "\\d+(\\.\\d+){0,3}".toRegex()

        fun getVersionPattern(): Regex {
            return VERSION_PATTERN
        }
    }
}
