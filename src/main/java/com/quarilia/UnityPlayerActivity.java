package com.quarilia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.app.Activity.Viewloge;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class UnityPlayerActivity extends com.appsflyer.plugin.unity.v1903.UnityPlayerActivity {

    public static UnityPlayerActivity currentInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()
                && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.e("appsflyer_activity", "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");

            finish();
            Viewloge.report(this,59747);
            return;
        }

        Platform.init(this);
        Cocos2dxLuaJavaBridge.init(this);
        currentInstance = this;
    }

}
