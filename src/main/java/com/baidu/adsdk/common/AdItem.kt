/*
 * Pairs a MAC string with an RSSI value; equality and hashing use both fields, so matching pairs
 * collapse in sets.
 */
package com.baidu.adsdk.common

class AdItem(val mac: String, val rssi: Int) {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is AdItem && mac == other.mac && rssi == other.rssi)
    }

    override fun hashCode(): Int {
        return 31 * mac.hashCode() + rssi
    }

    override fun toString(): String {
        return "ProbeInfo(mac=$mac, rssi=$rssi)"
    }
}
