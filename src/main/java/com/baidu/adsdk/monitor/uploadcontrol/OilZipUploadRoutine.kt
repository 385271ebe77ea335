/*
 * Runs the background loop that uploads queued zip files to BOS object storage. run waits on
 * RocketService's switch and on the identity check, refills uploadMap from RecordZipFileHelper
 * when it is empty, and passes each existing file to processEntry, removing the entry from the map
 * afterwards. processEntry asks a server for encrypted temporary credentials, decrypts them,
 * uploads the file with a BOS client and reports the outcome through ResultCallback. Upload
 * details reach that outcome through Ref holders shared with UploadProgressCallback. The loop has
 * no exit of its own; it ends when the coroutine is cancelled at a suspension point or an
 * exception escapes.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import com.baidu.adsdk.common.AppInfo
import com.baidu.adsdk.common.ConfigLoader
import com.baidu.common.log.Logger2
import com.baidu.adsdk.common.RandomUtil
import com.baidu.adsdk.model.interfaces.MonitorData
import com.baidu.adsdk.report.Reporter
import com.baidu.adsdk.saferequest.HttpUtil
import com.baidu.adsdk.saferequest.libencrypt.EncryptUtilWrapper
import com.baidubce.auth.DefaultBceSessionCredentials
import com.baidubce.services.bos.BosClient
import com.baidubce.services.bos.BosClientConfiguration
import com.baidubce.services.bos.model.PutObjectRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONObject
import java.io.File
import kotlin.jvm.internal.Ref

private const val TAG = "RocketService"
private const val PUSHER_TAG = "OilZipPusher"

internal class OilZipUploadRoutine(
    private val service: RocketService,
    private val scope: CoroutineScope
) {
    /**
     * 循环取出待推送的压缩包并逐个上传
     */
    suspend fun run() {
        // Checked once on entry; inside the loop, cancellation is noticed where delay or
        // processEntry suspends, which throws CancellationException.
        if (!scope.isActive) {
            return
        }
        while (true) {
            //是否开启上传
            if (!service.switchEnabled) {
                Logger2.verbose(TAG, "ota cloud switch is turning-off, delay one minute")
                delay(60000L)
                continue
            }

            //判断是否验证通过
            if (!EncryptUtilWrapper.isVerifyed()) {
                Logger2.verbose(TAG, "verify identity fail, delay 2-8 second")
                // Waits a random number of seconds from randomInt(2, 8); for example, a result of
                // 5 gives 5000 ms before verification is checked again.
                delay(RandomUtil.randomInt(2, 8) * 1000L)
                continue
            }

            //uploadMap 为空时重新加载一份
            if (service.uploadMap.isEmpty()) {
                // Stored records are read again only once every entry of the previous batch has
                // been removed from the map.
                service.uploadMap = RecordZipFileHelper.loadRecords(service)
            }

            //判断是否有待推送的压缩包
            if (service.uploadMap.isEmpty()) {
                Logger2.info(TAG, "can not get any oil zip map, delay one minute")
                delay(60000L)
                continue
            }

            val iterator = service.uploadMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                Logger2.debug(TAG,"oil zip : " + entry.key)
                if (!File(entry.key).exists()) {
                    Logger2.error(TAG,entry.key + " is not exist")
                    // A missing file is removed from both the in-memory map and the stored
                    // records, so a later reload does not bring it back.
                    iterator.remove()
                    RecordZipFileHelper.removeRecord(entry.key)
                    continue
                }
                //无论处理结果如何，都从 uploadMap 中移除
                try {
                    processEntry(entry)
                } finally {
                    // The finally also runs when cancellation escapes processEntry, so the entry
                    // is gone from the map before the loop unwinds.
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Returns without calling ResultCallback when the credential request fails or retCode is not
     * zero; a result is reported only once credentials have arrived.
     */
    private suspend fun processEntry(entry: MutableMap.MutableEntry<String, MonitorData>) {
        try {
            //每个文件之间随机延迟 2-8 秒
            delay(RandomUtil.randomInt(2, 8) * 1000L)

            //通过向服务器获取临时的有效凭证sts，使客户端拥有操作BOS的权限
            Logger2.debug(TAG,"run step 1 : sts")
            val jsonObject = JSONObject()
            // Seconds since the epoch: 12345678 ms becomes 12345.
            jsonObject.put("unixTime", System.currentTimeMillis() / 1000L)
            jsonObject.put("userId", AppInfo.deviceUuid)

            Logger2.debug(PUSHER_TAG,"request sts : $jsonObject")
            // The whole request JSON is encrypted and sent wrapped under a single data field.
            val encryptString = EncryptUtilWrapper.encrypt(jsonObject.toString())

            val encryptContent = JSONObject()
            encryptContent.put("data", encryptString)

            Logger2.debug(PUSHER_TAG,"send encryptStr :$encryptContent")
            val response =
                HttpUtil.httpPostSyncSafe(
                    "https://api.example/gsts/v1",
                    encryptContent.toString().toByteArray(),
                    mapOf("Charset" to "UTF-8", "Content-Type" to "application/json")
                )

            if (response.responseCode != 200) {
                Reporter.reportSearchError("get ak sk fail network response : ${response.responseCode}",
                    entry.value.monitorAdData?.adData?.searchKey)
                Logger2.warn(TAG,"responseCode : ${response.responseCode}")

                //不需要等待重试时直接结束本条，否则等待一分钟
                return if (!ConfigLoader.isNetworkAvailable(service)) {
                } else {
                    delay(60000L)
                }
            }

            //得到结果
            val retVal = JSONObject(String(response.body, Charsets.UTF_8))
            Logger2.debug(TAG,"receive :$retVal")
            // getInt throws JSONException when retCode is missing; the outermost catch reports
            // that without calling ResultCallback.
            val retCode = retVal.getInt("retCode")
            if (retCode != 0) {
                Reporter.reportSearchError("get ak sk fail sts response : $retCode",
                    entry.value.monitorAdData?.adData?.searchKey)
                return
            }

            //加密的ak sk
            val retData = retVal.getString("retData")

            Logger2.debug(TAG,"run step 2 : burnZipSync")
            val timeout = service.killUploadTime
            val path = entry.key
            val resultCallback = ResultCallback(this, entry)
            //以下三个值与上传进度回调共享
            val isSuccess = Ref.BooleanRef()
            isSuccess.element = false
            val uploadKey = Ref.ObjectRef<String>()
            uploadKey.element = ""
            val errMsg = Ref.ObjectRef<String>()
            errMsg.element = "unknow"
            try {
                val decryptData = EncryptUtilWrapper.decrypt(retData)
                Logger2.debug(PUSHER_TAG, "decryptData received")
                val keyObject = JSONObject(decryptData)
                val ak = keyObject.getString("ak")
                val sk = keyObject.getString("sk")
                val stk = keyObject.getString("stk")
                val bucket = keyObject.getString("bucket")
                val objectKey = keyObject.getString("fileName")
                val file = File(path)
                uploadKey.element = objectKey.replace("*", "") + file.name
                try {
                    val configuration = BosClientConfiguration()
                    configuration.setCredentials(DefaultBceSessionCredentials(ak, sk, stk))
                    configuration.setEndpoint("https://bj.bcebos.com")
                    configuration.setUploadSegmentPart(1024L)
                    val client = BosClient(configuration)
                    val startTime = System.currentTimeMillis()
                    val request = PutObjectRequest(bucket, uploadKey.element, file)
                    request.setProgressCallback(UploadProgressCallback(startTime, path, uploadKey, isSuccess,
                        timeout, errMsg))
                    // putObject blocks until the upload finishes or throws. isSuccess is never set
                    // true in this method, so a true result can come only from the progress
                    // callback.
                    val putResponse = client.putObject(request)
                    val eTag = putResponse.eTag
                    Logger2.info(PUSHER_TAG, "eTag : $eTag")
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message?.let { errMsg.element = it }
                    isSuccess.element = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message?.let { errMsg.element = it }
                isSuccess.element = false
            } finally {
                resultCallback(isSuccess.element, uploadKey.element, errMsg.element)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Reporter.reportSearchError(e.message, entry.value.monitorAdData?.adData?.searchKey)
        }
    }
}
