/*
 * Reads the install referrer from the Play install referrer service. If a non-empty referrer with
 * a positive click or install timestamp comes back, it turns selected query parameters into an
 * analytics event, forwards the raw string to a tracker, stores it in preferences and hands it to
 * a registered callback. init opens the connection, and the setup callback closes it after each
 * attempt. The disconnect callback calls init again until the referrer is handled, first at once
 * and later on a delay, with static fields holding that state across attempts.
 * reportStoredReferrer can re-send the stored value later.
 */
package evraNix;

import ValriVo.AnalyticsHelper;
import util.PrefsUtil;

import Kp2Gc60_quarilia.StringDecoder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import obdeTia.AppContextHolder;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tracker.QuariliaTracker;

public class InstallReferrerTracker {

    /**
     * Log tag used by trackReferrerParams; the other log calls decode their tags inline.
     */
    public static String TAG = StringDecoder.decode(new byte[]{}, "");

    // 是否已经处理referrer
    private static boolean referrerHandled = false;
    // 重试的次数
    private static int retryCount = 0;
    // 连接失败重连
    private static final Handler handler = new Handler();
    /**
     * Delayed retry task, created on the first delayed retry and reused for later posts; it is
     * cleared when retries stop.
     */
    private Runnable runnable = null;

    // 用于连接referrer服务
    private InstallReferrerClient referrerClient;
    /**
     * Optional receiver, read only at the moment a referrer is handled, so a callback set
     * afterwards misses it and has to read getInstallReferrer.
     */
    private ReferrerCallback callback;

    /**
     * Returns the holder's instance, which the class loader creates on first access.
     */
    public static InstallReferrerTracker getInstance() {
        return InstallReferrerTracker.Holder.INSTANCE;
    }

    private InstallReferrerTracker() {
    }

    /**
     * Skips restricted contexts. Each call builds a new client, replacing the previous field, and
     * starts an asynchronous connection; the result arrives in the listener below, which reuses
     * this context for retries.
     */
    public void init(final Context context) {
        if (context.isRestricted()) {
            return;
        }
        // 创建服务连接客户端
        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();

        // 连接结果回调
        referrerClient.startConnection(
                new InstallReferrerStateListener() {
                    // 连接结果
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        // Only OK reads the referrer. The other listed codes and any unlisted code
                        // go straight to closing the connection, and none of them schedules a
                        // retry.
                        switch (responseCode) {
                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                // 连接成功
                                try {
                                    ReferrerDetails response =
                                            referrerClient.getInstallReferrer();
                                    // Both timestamps are in seconds; a referrer passes when
                                    // either is positive, e.g. a click time of 0 with an install
                                    // time of 5 still passes.
                                    final long referrerClickTime = response.getReferrerClickTimestampSeconds();
                                    // 安装启动时间
                                    final long appInstallTime = response.getInstallBeginTimestampSeconds();
                                    // 是否合法
                                    if (appInstallTime > 0 || referrerClickTime > 0) {
                                        // referrer字符串
                                        String referrer = response.getInstallReferrer();
                                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + referrer);
                                        // referrerHandled is set only after a non-empty referrer
                                        // has gone through handleReferrer, which stops later
                                        // retries on the disconnect path.
                                        if (!TextUtils.isEmpty(referrer)) {
                                            // referrer
                                            handleReferrer(context.getApplicationContext(), referrer);
                                            // referrer 已处理
                                            referrerHandled = true;
                                        }
                                    }

                                } catch (Exception e) {
                                    // Failures while reading or handling the referrer are only
                                    // printed, and referrerHandled stays false.
                                    e.printStackTrace();
                                }
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                // API 版本不支持
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                // 无法连接安装程序服务
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                break;
                        }
                        // 移除服务连接客户端
                        if (referrerClient != null) {
                            // The connection is closed after every setup result, so each client
                            // serves one read.
                            referrerClient.endConnection();
                        }
                    }
                    // 服务断开连接
                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        // Retry policy: while no referrer is handled, the first 100 disconnects
                        // call init at once, raising retryCount to 100. After that, each
                        // disconnect raises the count and, while it stays below 120, posts the
                        // shared runnable for 180000 ms (3 minutes). Counts 101 to 119 give 19
                        // delayed retries; at 120 the pending task is removed and nothing more is
                        // scheduled.
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // 移除服务连接客户端
                        if (referrerClient != null) {
                            referrerClient.endConnection();
                        }
                        // 重连与时间延迟
                        if (!referrerHandled && retryCount < 100) {
                            // retry count + 1
                            retryCount++;
                            // 重新初始化
                            init(context.getApplicationContext());
                        } else if (!referrerHandled) {
                            retryCount += 1;
                            if (retryCount < 120) {
                                if (runnable == null) {
                                    // 启动延迟任务
                                    runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs on the handler's thread after the delay and
                                            // reconnects with the application context.
                                            init(context.getApplicationContext());
                                        }
                                    };
                                }
                                handler.postDelayed(runnable, 3 * 60 * 1000);
                            } else {
                                if (runnable != null) {
                                    handler.removeCallbacks(runnable);
                                    runnable = null;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Must be set before the referrer arrives for the callback to receive it.
     */
    public void setCallback(ReferrerCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the referrer saved by handleReferrer, or the given default when nothing has been
     * stored yet.
     */
    public String getInstallReferrer() {

        return PrefsUtil.getString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Re-sends the saved referrer to the tracker and does nothing when none is stored.
     */
    public void reportStoredReferrer() {
        String storedReferrer = getInstallReferrer();
        if (!TextUtils.isEmpty(storedReferrer)) {
            forwardReferrer(storedReferrer);
        }
    }

    /**
     * Tracker errors are printed and dropped, so they don't block storing or the callback.
     */
    private void forwardReferrer(String referrer) {
        try {
            QuariliaTracker.logText(StringDecoder.decode(new byte[]{}, ""), referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: parameter tracking, forwarding, storing, then the callback. Parameter errors are
     * caught separately, so a referrer that fails to parse is still forwarded and stored.
     */
    private void handleReferrer(Context context, String referrer) {
        // 收集参数
        try {
            trackReferrerParams(context, referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Forward referrer
        forwardReferrer(referrer);
        // Store referrer
        PrefsUtil.putString(context, StringDecoder.decode(new byte[]{}, ""), referrer);
        // Dispatch referrer to callback
        if (callback != null) {
            callback.onReferrer(referrer);
        }
    }

    private void trackReferrerParams(Context context, String referrer) {
        // The referrer is appended after a decoded prefix, the package name and a decoded
        // separator, so Uri can parse its key=value pairs as query parameters.
        final Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, "") + context.getPackageName() + StringDecoder.decode(new byte[]{}, "") + referrer);
        //参数key
        List<String> paramsKeys = Arrays.asList(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // LinkedHashMap keeps parameters in the key list's order for logging and for the event.
        final Map<String, String> qpMap = new LinkedHashMap<>();
        for (String key : paramsKeys) {
            putQueryParam(uri, key, qpMap);
        }
        for (Map.Entry<String, String> entry : qpMap.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }
        // The event is sent even when no listed parameter was found, in which case the map is
        // empty.
        AnalyticsHelper.onEvent(context, StringDecoder.decode(new byte[]{}, ""), qpMap);
    }

    private void putQueryParam(Uri uri, String param, Map<String, String> result) {
        // A missing parameter gives null. Null and empty values are both skipped, so only present
        // values enter the map, and a repeated key overwrites the earlier value.
        String paramValue = uri.getQueryParameter(param);
        if (!TextUtils.isEmpty(paramValue)) {
            result.put(param, paramValue);
        }
    }

    // Singleton holder
    private static class Holder {
        private static final InstallReferrerTracker INSTANCE = new InstallReferrerTracker();
    }
}
