/*
 * Listener whose only effect is to store each reported fix in LocationHelper's cache; status and
 * provider changes are ignored.
 */
package com.baidu.adsdk.common

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

class LocationListenerImpl : LocationListener {
    override fun onLocationChanged(location: Location) {
        LocationHelper.lastLocation = location
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    override fun onProviderDisabled(provider: String) {}

    override fun onProviderEnabled(provider: String) {}
}
