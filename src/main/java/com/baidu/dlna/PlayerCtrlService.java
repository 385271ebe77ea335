package com.baidu.dlna;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Bound by each AVTransport instance; its binder drives the player screens. */
public class PlayerCtrlService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind call makes a new stub tied to this service.
        return new PlayerBinderStub(this);
    }
}
