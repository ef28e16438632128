/*
 * Batches tracking events in memory and uploads them, through HttpUtils, to a report URL kept in
 * preferences, using its own HandlerThread. enqueue adds to pendingEvents from any thread. Every
 * trigger becomes message 1 on the worker handler, so sendPending runs one call at a time: ten new
 * events, flushNow, the one-minute timer, pause, enable and retry. Before the first upload a
 * blocking GET in initialize fetches a server timestamp, and each event's rising id counts on from
 * it. A failed batch goes back to the front of the queue with its ids cleared; events the server
 * marks -1 on their first try are put back the same way.
 */
package obdeTia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not confined to one thread: enqueue and the EventSink controls run on callers' threads, while
 * uploads run on the HandlerThread.
 */
public class PeriodicEventQueue implements EventSink {
    private static String TAG;

    /**
     * Field initialisers run before this body, so mContext is already set here. initHandler must
     * come before any scheduleFlush, and initialize can call one. When a user id and token are
     * already stored, initialize runs here, on the constructing thread, and blocks it for the HTTP
     * call for up to HttpUtils' 15 s timeout.
     */
    public PeriodicEventQueue() {
        debug = DeviceInfo.isDebug(mContext);
        initHandler();
        schedulePeriodic();
        long userId = UserIdStore.getUidLong();
        String token = UserIdStore.getUidToken();
        // Without stored credentials, initialisation waits for the first sendPending that finds
        // them.
        if(userId >= 0 && !TextUtils.isEmpty(token)) {
             initialize();
        }
    }

    @Override
    public void enqueue(String eventKey, events.BaseEvent event, boolean flushNow) {
        // pendingEvents is the lock that enqueue, sendPending and handleResponse all take before
        // touching the list.
        synchronized (this.pendingEvents) {
            pendingCount++;
            pendingEvents.add(new MessageTask(eventKey, event));
        }
        LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + eventKey);
        // pendingCount counts additions since the last trigger. E.g. the tenth enqueue without
        // flushNow resets it to 0 and schedules one upload. Timer and other triggers leave it as
        // it is.
        if (pendingCount >= 10 || flushNow) {
            pendingCount = 0;
            scheduleFlush();
        }
    }

    private final Context mContext = AppContextHolder.getContext();
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * FIFO of events waiting to go out. Failed or rejected events are put back at index 0, so they
     * leave before newer ones.
     */
    private final List<MessageTask> pendingEvents = new LinkedList<MessageTask>();
    private boolean enabled = true;
    private final Map<String, List<MessageTask>> eventsByKey = new HashMap<String, List<MessageTask>>();
    private int pendingCount = 0;
    /**
     * Held for a whole upload, including the blocking HTTP post, so uploads never overlap.
     */
    private final Object sendLock = new Object();
    /**
     * Set only after initialize gets a server timestamp; until then each sendPending does nothing
     * but try initialize again.
     */
    private boolean initialized = false;

    /**
     * Runs on AppContextHolder's handler every 60 s; it only posts a flush to the worker and then
     * arms itself again.
     */
    private final Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleFlush();
            PeriodicEventQueue.this.schedulePeriodic();
        }
    };

    private boolean debug = false;
    long pendingFlushTime = 0;
    int retryCount = 0;
    /**
     * Id of each upload request; it starts at the construction time in ms and only grows (see
     * sendBatch).
     */
    private long requestId = System.currentTimeMillis();
    /**
     * Highest server timestamp seen. It is also the last event id handed out, since sendBatch
     * raises it with each new id.
     */
    private long serverTimestamp = 0L;

    /**
     * Removing first keeps at most one message of this id waiting, so a burst of triggers
     * collapses into one upload.
     */
    public void postMessage(int messageId) {
        handler.removeMessages(messageId);
        handler.sendEmptyMessage(messageId);
    }


    public void scheduleFlush() {
        postMessage(1);
    }

    /**
     * Removing before posting means each call pushes the next tick a full minute away instead of
     * adding a second timer. Exceptions from the handler are ignored.
     */
    private void schedulePeriodic() {
        try {
            AppContextHolder.getHandler().removeCallbacks(periodicRunnable);
        } catch (Exception e) {

        }
        try {
            AppContextHolder.getHandler().postDelayed(periodicRunnable, 60 * 1000);
        } catch (Exception e) {

        }
    }

    private void cancelPeriodic() {
        try {
            AppContextHolder.getHandler().removeCallbacks(periodicRunnable);
        } catch (Exception e) {

        }
    }

    /**
     * Message 1 is the only one handled, and all of its work runs on this thread, which is why
     * sendPending may block on the network.
     */
    private void initHandler() {
        handlerThread = new HandlerThread(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    sendPending();
                }
            }
        };
    }


    /**
     * Three early returns leave the queue untouched: no network, no positive user id or no token,
     * or not yet initialized. In the last case initialize runs now and, if it succeeds, posts
     * another flush that does the actual upload.
     */
    private void sendPending() {
        if (!DeviceInfo.isNetworkAvailable(mContext)) {
            LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if(TextUtils.isEmpty( UserIdStore.getUidToken()) || UserIdStore.getUidLong() <= 0){
            LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (!initialized) {
            initialize();
            return;
        }

        synchronized (sendLock) {
            // If the queue is disabled, return
            if (!this.enabled) {
                Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            List<MessageTask> events;
            // Drains the whole queue under its lock and then releases it, so enqueue can keep
            // adding while the upload is in progress.
            synchronized (this.pendingEvents) {
                if (pendingEvents.size() == 0) {
                    return;
                }
                events = new LinkedList<MessageTask>();
                Iterator<MessageTask> iterator = pendingEvents.iterator();
                while (iterator.hasNext()) {
                    MessageTask item = iterator.next();
                    events.add(item);
                    iterator.remove();
                }
            }

            if (events.isEmpty()) {
                return;
            }
            // Copy of the drained items, kept so they can be restored if the batch fails.
            List<MessageTask> backups = new LinkedList<MessageTask>(events);
            // Attempt to send the events
            boolean success = sendBatch(events);

            // put backup items back at the head of the queue
            if (success == false) {
                // Clearing the ids makes sendBatch give these events fresh ids above the current
                // server timestamp next time. addAll(0, …) keeps them in their old order, ahead of
                // events queued in the meantime.
                for (MessageTask item : backups) {
                    item.setEventId(0);
                    item.setSendCount(0);
                }
                synchronized (this.pendingEvents) {
                    pendingEvents.addAll(0, backups);
                }
                events.clear();
            }
        }
    }

    //================================
    // Send events to server
    //================================
    private boolean sendBatch(List<MessageTask> events) {
        // Returns true only when the post got a reply whose first hidden field reads as 0 and
        // whose hidden content object could be read. A null reply, any other value, or a JSON
        // error gives false, and sendPending then puts the batch back.
        long userId = UserIdStore.getUidLong();
        String udid = DeviceInfo.getDeviceId(AppContextHolder.getContext());
        int versionCode = DeviceInfo.getAppVersionCode(AppContextHolder.getContext());
        int platId = ApiConstants.PLATFORM_ID;
        JSONArray eventArr = new JSONArray();
        JSONObject body = new JSONObject();
        try {
            Iterator<MessageTask> it = events.iterator();
            // Ids count on from the server timestamp. E.g. with timestamp 1000 and three new
            // events the ids are 1001, 1002 and 1003, serverTimestamp ends at 1003, and the next
            // batch starts at 1004.
            long batchId = getServerTimestamp();
            long maxEventId = batchId;
            while (it.hasNext()) {
                MessageTask item = it.next();
                // sendCount is raised before the post, so an event on its first attempt reaches
                // handleResponse with a count of 1.
                item.setSendCount(item.getSendCount() + 1);
                if (item.getEventId() == 0) {
                    batchId++;
                    // update server timestamp
                    updateServerTimestamp(batchId);
                    item.setEventId(batchId);
                }
                // Holds the id of the last event iterated, which is the highest only when ids rise
                // through the list.
                maxEventId = item.getEventId();

                JSONObject obj = new JSONObject();
                obj.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), item.getEventId());
                obj.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), item.getFormatVersion());
                obj.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), item.getKey());
                obj.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), item.getEvent().toJSONObject());
                eventArr.put(obj);
            }
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), userId);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), UserIdStore.getUidToken());
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), maxEventId);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), platId);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), udid);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), versionCode);
            // The event array is sent as a JSON string inside the body, not as a nested array.
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), eventArr.toString());
            // Example: with requestId 5000 and the clock at 7000, the increment gives 5001 and the
            // check raises it to 7000. A second upload in the same millisecond gets 7001, so
            // request ids never repeat or fall.
            requestId++;

            long startTime = System.currentTimeMillis();
            if (requestId < startTime) {
                requestId = startTime;
            }

            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), requestId);
            Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + maxEventId
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + requestId);

            String content = body.toString();
            if(LogUtil.isDebug()){
                LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + content);
            }
             // Blocking call on the worker thread. HttpUtils returns null both on network errors
             // and on non-2xx codes, and both end in false below.
             String rs = qPSACas_quarilia.HttpUtils.post(buildReportUrl(), content);
            if(LogUtil.isDebug()){
                LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + rs);
            }

            if (rs != null) {
                try {
                    JSONObject rsObj = new JSONObject(rs);
                    if (rsObj.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")) == 0) {
                        JSONObject rspContent = rsObj.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                        // Per-event results are applied before true is returned; errors inside
                        // handleResponse are caught there and do not change that result.
                        handleResponse(rspContent, events);
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                   e.printStackTrace();
                   return false;
                }
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    //================================
    // Deal with response
    //================================
    private void handleResponse(JSONObject content, List<MessageTask> events) {
        // Reads the reply's server timestamp and its per-event results. For each result with
        // status -1, the matching events of this batch that were on their first send get their id
        // and count reset and go back to the front of the queue; the others are dropped. A missing
        // key throws and is caught below, so the batch still counts as sent and nothing is put
        // back.
        try {
            long timestamp = content.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            String udid = content.getString(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            JSONArray items = content.getJSONArray(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            List<MessageTask> resend = new LinkedList<MessageTask>();
            if (items != null && items.length() > 0 && events != null && events.size() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    long eventId = item.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    int status = item.getInt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if (status == -1) {
                        Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + eventId);
                        for (MessageTask e : events) {
                            if (e.getEventId() == eventId) {
                                Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + eventId
                                        + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + e.getSendCount());
                                // only events rejected on their first attempt are queued again
                                if (e.getSendCount() == 1) {
                                    e.setEventId(0);
                                    e.setSendCount(0);
                                    resend.add(e);
                                }
                            }
                        }
                    }
                }
            }
            // Applied after the loop; it only ever raises serverTimestamp.
            updateServerTimestamp(timestamp);

            if (!resend.isEmpty()) {
                synchronized (this.pendingEvents) {
                    pendingEvents.addAll(0, resend);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //================================
    // Remove expired items
    //================================
    private void removeExpired(List<MessageTask> events, int backupId) {
        Iterator<MessageTask> it = events.iterator();
        while (it.hasNext()) {
            MessageTask item = it.next();
            if (item.getEventId() == 0) {
                continue;
            }
            if (backupId >= item.getEventId()) {
                Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + item.getEventId());
                it.remove();
            }
        }
    }


    private void removeExpired(Map<Long, List<MessageTask>> events, int backupId) {
        if (events == null) {
            return;
        }
        Iterator<Map.Entry<Long, List<MessageTask>>> it = events.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, List<MessageTask>> entry = it.next();
            List<MessageTask> items = entry.getValue();
            removeExpired(items, backupId);
            if (items.isEmpty()) {
                it.remove();
            }
        }
    }

    //================================
    // Implements EventSink
    //================================
    @Override
    public void retryNow() {
        retryCount = 0;
        scheduleFlush();
    }

    @Override
    public void flush() {
        scheduleFlush();
    }
 
    /**
     * The base URL is read from preferences under a hidden key, empty if unset, and a hidden path
     * follows it.
     */
    private String buildUrl() {
        return  util.PrefsUtil.getString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),"")
                + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }
    /**
     * Same preference base as buildUrl, with a different hidden suffix.
     */
    private String buildReportUrl() {
        return  util.PrefsUtil.getString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),"")
                + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

     
    //================================
    // Initialize
    //================================
    private void initialize() {

        // Once it has succeeded it does nothing. On any failure initialized stays false, so the
        // next flush tries again.
        if (initialized) return;

        try {
            // Blocking GET that carries the user id, the token and the current time in ms, each
            // after a hidden separator.
            String content = qPSACas_quarilia.HttpUtils.get(buildUrl()
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + UserIdStore.getUidLong()
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + UserIdStore.getUidToken()
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + System.currentTimeMillis());
            if (content != null) {
                JSONObject rspObj = new JSONObject(content);
                if (rspObj.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")) == 0) {
                    JSONObject timestampObj = rspObj.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    long value = timestampObj.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    updateServerTimestamp(value);
                    initialized = true;
                    // Posts the flush that sendPending gave up when it called this method.
                    scheduleFlush();
                    Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + value);
                }
            }
        }catch (Exception e){
      e.printStackTrace();
        }
    }

    //=========================================================
    // Timestamp
    //=========================================================
    private void updateServerTimestamp(long timestamp) {
        // Only ever raises the value: e.g. with current 1003 and new 900 it keeps 1003 and logs.
        if (serverTimestamp < timestamp) {
            serverTimestamp = timestamp;
        } else {
            Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private long getServerTimestamp() {
        return serverTimestamp;
    }

    //==========================================================
    // Timer
    //==========================================================

    @Override
    public void resetTimeout() {
        // Restarts the one-minute countdown from now.
        this.schedulePeriodic();
    }

    //================================
    // Control events
    //================================
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            scheduleFlush();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // On pause, queued events are sent without waiting for the timer.
        scheduleFlush();
    }

    static {
        // TAG is set once, when the class loads.
        TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }
}
