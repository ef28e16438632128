package com.appsflyer.widget;

import obdeTia.DeviceInfo;

import MelneLia.QuariLiaManager;

import strings_quarilia.Decryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import tracker.QuariliaTracker;

/**
 * Registers itself on construction; on each broadcast it checks network availability,
 * flushes the tracker when the network is available and tells the facade the network changed.
 */

public class AppsFlyerNetworkChangedReceiver extends BroadcastReceiver {

    private static String TAG =  "";

    static {
        TAG = Decryptor.decrypt(new byte[]{},"");
    }

    public AppsFlyerNetworkChangedReceiver(Context ctx) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Decryptor.decrypt(new byte[]{},""));
        ctx.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            boolean isAvailable = DeviceInfo.isNetworkAvailable(context);
            Log.d(TAG, Decryptor.decrypt(new byte[]{},"")+isAvailable);
            if (isAvailable) {
                try {
                    QuariliaTracker.flush();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            QuariLiaManager.getInstance().onNetworkChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
