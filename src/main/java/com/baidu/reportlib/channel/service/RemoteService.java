package com.baidu.reportlib.channel.service;

import app.report.service.ReportServiceStub;
import lib.report.channel.init.ChannelInit;
import com.baidu.common.log.Logger2;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class RemoteService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The flag is set before setup so that logging during setup already sees the remote
        // process.
        Logger2.isRemote = true;
        ChannelInit.setup(this, true);
        Logger2.log(Log.WARN, "RemoteService bind");
        // A new report binder is returned on every bind, made from the binding intent's extras.
        return new ReportServiceStub(intent);
    }

    public static class RemoteBinder extends Binder {
    }
}
