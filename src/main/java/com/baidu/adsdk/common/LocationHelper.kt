/*
 * Hands out a cached location fix. On a miss, once fine-location permission is held, it picks GPS
 * or else the network provider, stores that provider's last known fix in the cache and asks for
 * one fresh update, which LocationListenerImpl writes into the same cache. A miss always returns
 * null, so a fix found now reaches callers on a later call.
 */
package com.baidu.adsdk.common

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LocationHelper {
    private var listener: LocationListener = LocationListenerImpl()
    /**
     * Written by the listener as well; once set it is never cleared, so later lookups return it
     * without checking permission again.
     */
    internal var lastLocation: Location? = null

    fun lookupLocation(ctx: Context): Location? {
        lastLocation?.let {
            return it
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ctx.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
        }

        val locationManager = (ctx.getSystemService(Context.LOCATION_SERVICE)) as? LocationManager

        if (locationManager != null) {
            try {
                val providers = locationManager.getProviders(true)
                val provider = when {
                    providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                    // GPS wins when both are enabled; with neither, nothing is requested.
                    providers.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                    else -> return null
                }
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null) {
                    lastLocation = location
                }
                // One update is requested on the main thread, which has a Looper for the callback;
                // it fills the cache and the provider stops.
                GlobalScope.launch(Dispatchers.Main) {
                    locationManager.requestSingleUpdate(provider, listener, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return null
    }
}
