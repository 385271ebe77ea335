/*
 * Progress listener for a PutObjectRequest upload that reports back through shared Ref holders. It
 * marks finished once the current size equals the total size. Otherwise, once the elapsed time
 * passes timeoutSeconds, it clears finished, records a timeout reason and cancels the request.
 */
package com.baidu.adsdk.monitor.uploadcontrol

import com.baidubce.model.AbstractBceRequest
import com.baidubce.services.bos.callback.BosProgressCallback
import com.baidubce.services.bos.model.PutObjectRequest
import com.baidu.common.log.Logger2
import kotlin.jvm.internal.Ref

class UploadProgressCallback(
    private val startTime: Long,
    private val key: String,
    private val keyRef: Ref.ObjectRef<String>,
    private val finished: Ref.BooleanRef,
    private val timeoutSeconds: Long,
    private val failReason: Ref.ObjectRef<String>
) : BosProgressCallback() {
    override fun onProgress(request: AbstractBceRequest, currentSize: Long, totalSize: Long) {
        // The cast is needed to call cancel(), and any other request type throws
        // ClassCastException here.
        val req = request as PutObjectRequest
        Logger2.d("OilZipPusher", "totalSize : $totalSize , currentSize : $currentSize")
        if (totalSize == currentSize) {
            // Notify call end.
            finished.element = true
            Logger2.d("OilZipPusher", "key ${keyRef.element}")
        } else if (System.currentTimeMillis() - startTime > timeoutSeconds * 1000) {
            finished.element = false
            Logger2.d("OilZipPusher", "cancel upload")
            failReason.element = "upload timeout"
            req.cancel()
        }
    }
}
