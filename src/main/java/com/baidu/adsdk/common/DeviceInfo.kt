/*
 * Finds the device MAC address and caches it in process memory: getMacAddress tries the eth0 sysfs
 * file, then the wlan0 path, which falls back to WifiManager below API 23 and then to the wlan0
 * NetworkInterface. Each source returns 02:00:00:00:00:00 when it finds nothing, and callers
 * compare against that string to choose the next source.
 */
package com.baidu.adsdk.common

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import com.baidu.common.log.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object DeviceInfo {

private const val TAG = "ContentValues"

// 缓存MAC地址
private var cachedMac = "02:00:00:00:00:00"

// 缓存wlan0 MAC地址
private var cachedWlanMac = ""

// 缓存eth0 MAC地址
private var cachedEthMac = ""

/**
 *读取MAC地址
 */
fun getMacAddress(ctx: Context): String {
    // Only the default triggers a lookup; an empty string from a whitespace-only eth0 file is kept
    // and returned on every later call.
    if ("02:00:00:00:00:00" == cachedMac) {
        cachedMac = getEthMacAddress()
        if ("02:00:00:00:00:00" == cachedMac) {
            cachedMac = getWlanMacAddress(ctx)
        }
    }
    return cachedMac
}

fun getWlanMacAddress(ctx: Context): String {
    if (cachedWlanMac.isEmpty()) {
        cachedWlanMac = readWlanMacFile(ctx)
    }
    return cachedWlanMac
}

@SuppressLint("WifiManagerPotentialLeak", "HardwareIds")
private fun getWifiInfoMac(context: Context): String {
    var mac = "02:00:00:00:00:00"
    try {
        val wm = context
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A null connectionInfo or macAddress becomes an empty string, which the check below
        // replaces with the default.
        mac = wm.connectionInfo?.macAddress.orEmpty()
    } catch (e: Exception) {
        Logger2.debug(TAG, e.toString())
        mac = "02:00:00:00:00:00"
    }
    if (TextUtils.isEmpty(mac)) {
        mac = "02:00:00:00:00:00"
    }
    return mac
}

/**
 * 读取mac地址 文件
 */
private fun readWlanMacFile(context: Context): String {
    var mac = "02:00:00:00:00:00"
    if (!File("/sys/class/net/wlan0/address").exists()) {
        // 文件不存在直接返回
        return mac
    }

    try {
        val sb = StringBuilder()
        // Reads in 20-character chunks and drops carriage returns; a chunk that fills the buffer
        // without ending in '\r' is logged and discarded, not appended.
        InputStreamReader(FileInputStream("/sys/class/net/wlan0/address")).use { reader ->
            val buf = CharArray(20)
            while (true) {
                val n: Int = reader.read(buf)
                if (n == -1) {
                    break
                }
                if (n == buf.size && buf[buf.size - 1] != '\r') {
                    Logger2.error(TAG, "eth mac ? ${String(buf)}")
                } else {
                    for (i in 0 until n) {
                        if (buf[i] != '\r') {
                            sb.append(buf[i])
                        }
                    }
                }
                // Trimming drops every character at or below a space, such as the file's trailing
                // newline, so a whitespace-only file leaves an empty string.
                mac = sb.toString().trim { it <= ' ' }
            }
        }
    } catch (e: Exception) {
        // 读取失败时继续尝试其他方式
    }
    if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00" == mac) {
        // API LEVEL 23 之前可从 WifiInfo 读取
        if (Build.VERSION.SDK_INT < 23) {
            mac = getWifiInfoMac(context)
        }

        // 从 NetworkInterface 获取mac地址
        if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00" == mac) {
            mac = getNetworkInterfaceMac()
        }
    }
    return mac
}

/**
 * 读取mac地址 文件
 */
private fun readEthMacFile(): String {
    // Same chunked read as readWlanMacFile but for eth0 and with no fallback: a missing file or an
    // error before any chunk returns the default.
    var mac = "02:00:00:00:00:00"
    if (!File("/sys/class/net/eth0/address").exists()) {
        // 文件不存在直接返回
        return mac
    }
    try {
        val sb = StringBuilder()
        InputStreamReader(FileInputStream("/sys/class/net/eth0/address")).use { reader ->
            val buf = CharArray(20)
            while (true) {
                val n: Int = reader.read(buf)
                if (n == -1) {
                    break
                }
                if (n == buf.size && buf[buf.size - 1] != '\r') {
                    Logger2.error(TAG, "eth mac ? ${String(buf)}")
                } else {
                    for (i in 0 until n) {
                        if (buf[i] != '\r') {
                            sb.append(buf[i])
                        }
                    }
                }
                mac = sb.toString().trim { it <= ' ' }
            }
        }
    } catch (e: Exception) {
        // ignored
    }
    return mac
}

fun getEthMacAddress(): String {
    // Empty means unread; the default is cached, but an empty result makes the file be read again
    // on the next call.
    if (cachedEthMac.isEmpty()) {
        cachedEthMac = readEthMacFile()
    }
    return cachedEthMac
}

private fun getNetworkInterfaceMac(): String {
    val mac = "02:00:00:00:00:00"
    var networkInterfaces: List<NetworkInterface>? = null
    try {
        networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
    } catch (e: SocketException) {
        e.printStackTrace()
    }
    // Only interfaces named wlan0, in any case, are used; the first non-empty formatted address
    // wins, otherwise the default.
    return networkInterfaces?.filter { it.name.equals("wlan0", true) }
            ?.mapNotNull {
                // A SocketException gives an empty array that formats to an empty string and is
                // skipped below; a null address drops the interface.
                val byteArray = try {
                    it.hardwareAddress
                } catch (e: SocketException) {
                    e.printStackTrace()
                    ByteArray(0)
                } ?: return@mapNotNull null
                // Bytes become uppercase hex pairs joined by colons, e.g. 0x0A, 0xFF give "0A:FF:"
                // and then "0A:FF" once the trailing colon is removed.
                val sb = StringBuilder()
                byteArray.forEach { byte ->
                    sb.append(String.format("%02X:", byte))
                }
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)
                }
                return@mapNotNull sb.toString()
            }?.firstOrNull { it.isNotEmpty() } ?: mac
}
}
