/*
 * Passes activity lifecycle events to the listeners kept in LifecycleRegistry. On resume and
 * pause, it first notifies every unbound listener that is still alive, then the listener bound to
 * that activity. On destroy, it removes that activity's entries and notifies their listeners.
 * Create, start, stop and save-state events are ignored.
 */
package com.baidu.adsdk.player2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.baidu.common.log.Logger2

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        Logger2.warn("LifeCycle","onActivityDestroyed:" + activity)
        // An explicit iterator lets entries be removed during the walk; each entry whose weak key
        // still points at this activity is dropped before its listener is told.
        val iterator = LifecycleRegistry.activityListeners.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key.get() == activity) {
                iterator.remove()
                entry.value.notifyDestroy()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        Logger2.warn("qwe123","onActivityResumed:" + activity)
        for (listener in LifecycleRegistry.listeners) {
            listener.get()?.notifyResume()
        }

        // Only the first entry whose weak key matches is notified; a cleared key never matches.
        val activityListener = LifecycleRegistry.activityListeners.entries.find { it.key.get() == activity }?.value
        activityListener?.notifyResume()
    }

    override fun onActivityPaused(activity: Activity) {
        for (listener in LifecycleRegistry.listeners) {
            listener.get()?.notifyPause()
        }

        val activityListener = LifecycleRegistry.activityListeners.entries.find { it.key.get() == activity }?.value
        activityListener?.notifyPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }
}
