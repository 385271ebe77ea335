/*
 * Keeps two groups of lifecycle listeners, which ActivityTracker notifies once register has
 * attached it to the application. Listeners bound to the activity found from a view are keyed by a
 * weak activity reference. Listeners with no activity sit weakly in a list, and binding falls back
 * to that list when no activity is found. Changes to the list run as coroutines on the main
 * dispatcher, so they take effect after the call returns.
 */
package com.baidu.adsdk.player2

import android.app.Activity
import android.app.Application
import android.view.View
import com.baidu.adsdk.common.ActivityResolver
import com.baidu.common.log.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList

object LifecycleRegistry {
    internal val listeners = LinkedList<WeakReference<LifecycleListener>>()
    /**
     * WeakReference keys compare by identity, so lookups must match on key.get(); the listener
     * itself is held strongly as the value.
     */
    internal val activityListeners = Collections.synchronizedMap(HashMap<WeakReference<Activity>, LifecycleListener>())

    private val callbacks = ActivityTracker()

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    fun bindToActivity(view: View, listener: LifecycleListener) {
        val activity = ActivityResolver.findActivity(view)
        if (activity == null) {
            Logger2.warn("LifeCycle","not find the activity" );
            addListener(listener)
            return
        }
        // A listener already bound to any activity is not bound again, so the first binding wins.
        val isExist = activityListeners.isNotEmpty() && activityListeners.any { it.value == listener }
        if (isExist.not()) {
            activityListeners[WeakReference(activity)] = listener
        }
    }

    fun unbindFromActivity(view: View, listener: LifecycleListener) {
        val activity = ActivityResolver.findActivity(view)
        if (activity == null) {
            removeListener(listener)
        } else {
            // Removes one entry holding this listener, whatever activity it is tied to.
            activityListeners.values.remove(listener)
        }
    }

    fun addListener(listener: LifecycleListener) {
        GlobalScope.launch(Dispatchers.Main) {
            val isExist = listeners.any { it.get() == listener }
            if (isExist.not()) {
                listeners.add(WeakReference(listener))
            }
        }
    }

    fun removeListener(listener: LifecycleListener) {
        GlobalScope.launch(Dispatchers.Main) {
            listeners.find { it.get() == listener }
                ?.let {
                    listeners.remove(it)
                }
        }
    }
}
