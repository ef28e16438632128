/*
 * Collects events in a locked in-memory list and uploads them in batches from a dedicated
 * HandlerThread. The enqueue, flush, retryNow and onPause methods all post message 1, replacing
 * any copy still queued, and the worker answers it with flushPending. flushPending waits for
 * network and a user id, takes the whole list and passes it to sendBatch, which builds the body
 * with buildPayload and posts it. Events are numbered from a counter kept in preferences, which is
 * fetched from the server when the stored value is 0. A batch that cannot be built or sent, or
 * that the server answers with status -1, goes back to the front of the list.
 */
package obdeTia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import util.LogUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue implements EventSink {

    private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    /**
     * Shared by caller threads and the worker, so every access holds its monitor; failed batches
     * are reinserted at index 0 so they stay ahead of newer events.
     */
    private final List<MessageTask> pendingList = new LinkedList<>();
    private Context mContext = AppContextHolder.getContext();

    private Handler mWorkHandler;
    private HandlerThread mWorkThread;

    public EventQueue() {
        init();
    }

    public void init() {
        mWorkThread = new HandlerThread(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        mWorkThread.start();
        // Bound to the worker's looper, so flushPending and the blocking posts it makes run off
        // the caller's thread, one message at a time.
        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    flushPending();
                }
            }
        };
    }

    /**
     * Messages posted after quit are not processed, so events still in pendingList stay unsent.
     */
    void close() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
        if (mWorkThread != null) {
            mWorkThread.quit();
        }
    }

    /**
     * flushNow is not read; every call schedules a flush.
     */
    public void enqueue(String key, events.BaseEvent event, boolean flushNow) {
        synchronized (pendingList) {
            pendingList.add(new MessageTask(key, event));
        }
        LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        scheduleMessage(1);
    }

    void scheduleMessage(int what) {
        // Removing a queued message with the same what coalesces bursts: ten quick enqueue calls
        // usually produce one flush that sends all ten events in one batch.
        mWorkHandler.removeMessages(what);
        Message msg = Message.obtain();
        msg.what = what;
        mWorkHandler.sendMessage(msg);
    }

    private void flushPending() {
        // Nothing reschedules here, so queued events wait for the next enqueue, flush, retryNow or
        // onPause.
        if (!DeviceInfo.isNetworkAvailable(mContext) || TextUtils.isEmpty(UserIdStore.getUid())) {
            LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        LinkedList<MessageTask> currentPendingList;
        synchronized (pendingList) {
            if (pendingList.size() == 0) {
                return;
            }

            // Copying and clearing under the lock lets enqueue keep adding while the slow network
            // calls run without it.
            currentPendingList = new LinkedList<>(pendingList);
            pendingList.clear();
        }

        sendBatch(currentPendingList);
    }

    private void sendBatch(List<MessageTask> sendList) {
        JSONObject requestData = buildPayload(sendList);
        // A null payload means the counter fetch or the JSON building failed; the batch is put
        // back unchanged.
        if (requestData == null) {
            LogUtil.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));

            synchronized (pendingList) {
                pendingList.addAll(0, sendList);
            }
            return;
        }
        String requestDataString = requestData.toString();
        LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + requestDataString);
        String response = qPSACas_quarilia.HttpUtils.post(buildUrl(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")), requestDataString);
        // A null response is treated as a failed transfer. Requeued tasks keep their assigned
        // event ids, so the retry resends the same ids.
        if (response == null) {
            LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + requestDataString);
            synchronized (pendingList) {
                pendingList.addAll(0, sendList);
            }
        } else {
            try {
                JSONObject jb = new JSONObject(response);
                // getInt throws if the field is absent; the catch below then only logs, and the
                // batch is dropped.
                int status = jb.getInt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + response);
                // Every non-zero status is logged, but only -1 requeues; other codes drop the
                // batch.
                if (status != 0) {
                    Log.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + response);
                }
                // Clearing the counter and every id makes the next buildPayload fetch a fresh
                // start value from the server and renumber the whole batch.
                if (status == -1) {
                    // reset the stored counter and requeue the batch
                    storeCounter(0);
                    for (MessageTask task : sendList) {
                        task.setEventId(0);
                    }
                    synchronized (pendingList) {
                        pendingList.addAll(0, sendList);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null on any failure, which sendBatch treats as a signal to requeue.
     */
    private JSONObject buildPayload(List<MessageTask> sendList) {
        String uid = UserIdStore.getUid();
        int sdkVersion = com.appsflyer.SdkVersionInfo.FORMAT_VERSION;

        JSONArray items = new JSONArray();
        JSONObject payload = new JSONObject();
        try {
            StringBuilder sb;
            // The stored value is the last id handed out; 0 means none is known.
            long counter = getStoredCounter();
            if (counter == 0) {
                // no stored counter yet: fetch the starting value from the server
                JSONObject addData = new JSONObject();
                addData.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), uid);
                LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                String response = qPSACas_quarilia.HttpUtils.post(buildUrl(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")), addData.toString());
                if (response == null) {
                    LogUtil.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    return null;
                }
                JSONObject jb = new JSONObject(response);
                int error = jb.optInt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                if (error != 0) {
                    LogUtil.e(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + error);
                    return null;
                }
                // optLong yields 0 when the field is missing, so numbering then starts at 1.
                counter = jb.optLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            }
            // Example: stored counter 41 and three fresh tasks give 42 here, the tasks get ids 42,
            // 43 and 44, and 44 is stored.
            payload.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), counter + 1);
            sb = new StringBuilder();
            sb.append(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")).append(counter + 1).append(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")).append(sendList.size());
            LogUtil.v(TAG, sb.toString());

            for (MessageTask task : sendList) {
                // Tasks still holding an id from an earlier failed send keep it, so the counter
                // advances only for fresh tasks.
                if (task.getEventId() == 0) {
                    ++counter;
                    task.setEventId(counter);
                }
                JSONObject itemJson = new JSONObject();
                itemJson.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), task.getEventId());
                itemJson.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), task.getFormatVersion());
                itemJson.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), task.getKey());
                itemJson.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), task.getEvent().toJSONObject());
                items.put(itemJson);
            }
            // Saved before the post; a failed post does not roll it back, and the requeued tasks
            // simply reuse their ids.
            storeCounter(counter);

            payload.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), sdkVersion);
            payload.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), uid);
            payload.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), items);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return payload;
    }

    private long getStoredCounter() {
        return util.PrefsUtil.getLong(mContext, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), 0L);
    }

    private void storeCounter(long counter) {
        util.PrefsUtil.putLong(mContext, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), counter);
    }

    private String buildUrl(String key) {
        // The base address comes from preferences, defaulting to empty, and the endpoint key is
        // appended.
        return util.PrefsUtil.getString(mContext, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), "") + key;
    }

    /**
     * Like flush and onPause, this only schedules a flush on the worker.
     */
    public void retryNow() { scheduleMessage(1); }

    public void flush() { scheduleMessage(1); }

    /**
     * These three methods are empty and have no effect on the queue.
     */
    public void resetTimeout() { }

    public void setEnabled(boolean enabled) { }

    public void onResume() { }

    public void onPause() { scheduleMessage(1); }
}
