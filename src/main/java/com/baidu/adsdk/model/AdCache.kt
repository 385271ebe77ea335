/*
 * Keeps a process-wide, lock-guarded list of the most recent ads, capped at 25, so an ad can later
 * be looked up by its request id.
 */
package com.baidu.adsdk.model

import com.baidu.adsdk.model.interfaces.AdData
import java.util.LinkedList

object AdCache {
    class BoundedAdList<E> : LinkedList<E>() {
        private val maxSize = 25
        override fun add(element: E): Boolean {
            when {
                (size + 1) > maxSize -> removeFirst()
            }
            return super.add(element)
        }
        override fun removeAt(index: Int): E {
            return super.removeAt(index)
        }

        override val size: Int
            get() = super.size
    }

    private val ads = BoundedAdList<AdData>()

    @JvmStatic
    fun addAd(data: AdData) {
        synchronized(lock){
            ads.add(data)
        }
    }

    @JvmStatic
    fun findByRequestId(requestId: String?):AdData? {
        synchronized(lock) {
            // Linear scan under the same lock as addAd; returns the first ad whose requestId
            // equals the argument, or null when none does.
            return  ads.find {
                it.requestId == requestId
            }
        }
    }

    private val lock = Any()
}
