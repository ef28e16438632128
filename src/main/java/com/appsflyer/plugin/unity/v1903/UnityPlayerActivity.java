package com.appsflyer.plugin.unity.v1903;

import strings_quarilia.Decryptor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import melnoZa.ActivityTracker;

import unity.UnityMessageSender;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()
                && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

            Log.e(Decryptor.decrypt(new byte[]{}, ""), Decryptor.decrypt(new byte[]{}, ""));
            finish();
            return;
        }

        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(Decryptor.decrypt(new byte[]{}, "")));
        getIntent().putExtra(Decryptor.decrypt(new byte[]{}, ""), cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();


        ActivityTracker.getInstance().start(this, new UnityMessageSender(), mUnityPlayer);
        ActivityTracker.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onUnityPlayerUnloaded()
    {
        moveTaskToBack(true);
    }

    @Override 
    public void onUnityPlayerQuitted()
    {
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keep the latest intent available and pass it on to the player.
        setIntent(intent);
        if (mUnityPlayer != null)
        {
            mUnityPlayer.newIntent(intent);
        }
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        try {
            if (mUnityPlayer != null) {
                try {
                    mUnityPlayer.destroy();
                } catch (Exception e) {
                    try {
                        mUnityPlayer.quit();
                    } catch (Exception ignored) {

                    }
                }
            }
            super.onDestroy();
            ActivityTracker.getInstance().onActivityDestroyed(this);
        } catch (Exception ignored) {

        }
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        if (mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
        ActivityTracker.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.getInstance().onActivityStopped(this);
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();

        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }
        ActivityTracker.getInstance().onActivityResumed(this);
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        if (mUnityPlayer != null) {
            mUnityPlayer.lowMemory();
        }
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL && mUnityPlayer != null)
        {
            mUnityPlayer.lowMemory();
        }
    }

    // Forward configuration changes to the player.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    // Multiple-key events are injected into the player directly.
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    // Pass onKeyUp events to the player
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    // Pass onKeyDown events to the player
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    // Pass any touch events to the player
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    // Pass Generic MotionEvent events to the player
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    // For adding additional command line arguments
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
}
