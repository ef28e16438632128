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

public class EventQueue implements EventSink {
    private static String TAG;

    EventQueue() {
        debug = DeviceInfo.isDebug(mContext);
        initHandler();
        schedulePeriodic();
        long userId = AppConfig.getUserId();
        String appkey = AppConfig.getAppKey();
        if(userId >= 0 && !TextUtils.isEmpty(appkey)) {
             initialize();
        }
    }

    @Override
    public void enqueue(String eventKey, EventCallbacks.Listener listener, boolean manual) {
        pendingCount++;
        synchronized (this.pendingEvents) {
            pendingEvents.add(new QueuedEvent(eventKey, listener));
        }
        LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + eventKey);
        if (pendingCount >= 10 || manual) {
            pendingCount = 0;
            scheduleFlush();
        }
    }

    private final Context mContext = AppContextHolder.getContext();
    private HandlerThread handlerThread;
    private Handler handler;
    private final List<QueuedEvent> pendingEvents = new LinkedList<QueuedEvent>();
    private boolean enabled = true;
    private final Map<String, List<QueuedEvent>> eventsByKey = new HashMap<String, List<QueuedEvent>>();
    private int pendingCount = 0;
    private final Object sendLock = new Object();
    private boolean initialized = false;

    private final Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleFlush();
            EventQueue.this.schedulePeriodic();
        }
    };

    private boolean debug = false;
    long pendingFlushTime = 0;
    int retryCount = 0;
    private long id = System.currentTimeMillis();
    private long serverTimestamp = 0L;

    public void postMessage(int messageId) {
        handler.removeMessages(messageId);
        handler.sendEmptyMessage(messageId);
    }


    public void scheduleFlush() {
        postMessage(1);
    }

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


    private void sendPending() {
        if (!DeviceInfo.isNetworkAvailable(mContext)) {
            LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if(TextUtils.isEmpty( AppConfig.getAppKey()) || AppConfig.getUserId() <= 0){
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

            String debugTag = "" + this.id;
            List<QueuedEvent> events;
            synchronized (this.pendingEvents) {
                if (pendingEvents.size() == 0) {
                    return;
                }
                events = new LinkedList<QueuedEvent>();
                debugTag = "" + this.id;
                Iterator<QueuedEvent> iterator = pendingEvents.iterator();
                while (iterator.hasNext()) {
                    QueuedEvent item = iterator.next();
                    events.add(item);
                    iterator.remove();
                }
            }

            if (events.isEmpty()) {
                return;
            }
            List<QueuedEvent> backups = new LinkedList<QueuedEvent>(events);
            // Attempt to send subEvents
            boolean success = sendBatch(events);

            // put backup items back at the head of the queue
            if (success == false) {
                for (QueuedEvent item : backups) {
                    item.setId(0);
                    item.setRetryCount(0);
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
    private boolean sendBatch(List<QueuedEvent> events) {
        long userId = AppConfig.getUserId();
        String udid = DeviceInfo.getDeviceId(AppContextHolder.getContext());
        int versionCode = DeviceInfo.getAppVersionCode(AppContextHolder.getContext());
        int platId = Prefs.getPlatformId();
        JSONArray eventArr = new JSONArray();
        JSONObject body = new JSONObject();
        try {
            Iterator<QueuedEvent> it = events.iterator();
            long batchId = getServerTimestamp();
            long maxEventId = batchId;
            while (it.hasNext()) {
                QueuedEvent item = it.next();
                item.setRetryCount(item.getRetryCount() + 1);
                if (item.getId() == 0) {
                    batchId++;
                    // update server timestamp
                    updateServerTimestamp(batchId);
                    item.setId(batchId);
                }
                maxEventId = item.getId();

                JSONObject obj = new JSONObject();
                obj.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), item.getId());
                obj.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), item.getTimestamp());
                obj.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), item.getValue());
                obj.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), item.getExtras().toJSONObject());
                eventArr.put(obj);
            }
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), userId);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), AppConfig.getAppKey());
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), maxEventId);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), platId);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), udid);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), versionCode);
            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), eventArr.toString());
            id++;

            long startTime = System.currentTimeMillis();
            if (id < startTime) {
                id = startTime;
            }

            body.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), id);
            Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + maxEventId
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + id);

            String content = body.toString();
            if(LogUtil.isDebug()){
                LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + content);
            }
             String rs = qPSACas_quarilia.HttpUtils.post(buildSecret(), content);
            if(LogUtil.isDebug()){
                LogUtil.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + rs);
            }

            if (rs != null) {
                try {
                    JSONObject rsObj = new JSONObject(rs);
                    if (rsObj.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")) == 0) {
                        JSONObject rspContent = rsObj.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                        handleResponse(rspContent, events);
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                   e.printStackTrace();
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
    private void handleResponse(JSONObject content, List<QueuedEvent> events) {
        try {
            long timestamp = content.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            String udid = content.getString(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            JSONArray items = content.getJSONArray(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            List<QueuedEvent> resend = new LinkedList<QueuedEvent>();
            if (items != null && items.length() > 0 && events != null && events.size() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    long Id = item.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    int status = item.getInt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    if (status == -1) {
                        Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + Id);
                        for (QueuedEvent e : events) {
                            if (e.getId() == Id) {
                                Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + Id
                                        + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + e.getRetryCount());
                                // only events rejected on their first attempt are queued again
                                if (e.getRetryCount() == 1) {
                                    e.setId(0);
                                    e.setRetryCount(0);
                                    resend.add(e);
                                }
                            }
                        }
                    }
                }
            }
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
    private void removeExpired(List<QueuedEvent> events, int backupId) {
        Iterator<QueuedEvent> it = events.iterator();
        while (it.hasNext()) {
            QueuedEvent item = it.next();
            if (item.getId() == 0) {
                continue;
            }
            if (backupId >= item.getId()) {
                Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + item.getId());
                it.remove();
            }
        }
    }


    private void removeExpired(Map<Long, List<QueuedEvent>> events, int backupId) {
        if (events == null) {
            return;
        }
        Iterator<Map.Entry<Long, List<QueuedEvent>>> it = events.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, List<QueuedEvent>> entry = it.next();
            List<QueuedEvent> items = entry.getValue();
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
 
    private String buildUrl() {
        return  util.PrefsUtil.getString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),"")
                + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }
    private String buildSecret() {
        return  util.PrefsUtil.getString(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),"")
                + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

     
    //================================
    // Initialize
    //================================
    private void initialize() {

        if (initialized) return;

        try {
            String content = qPSACas_quarilia.HttpUtils.get(buildUrl()
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + AppConfig.getUserId()
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + AppConfig.getAppKey()
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + System.currentTimeMillis());
            if (content != null) {
                JSONObject rspObj = new JSONObject(content);
                if (rspObj.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")) == 0) {
                    JSONObject timestampObj = rspObj.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    long value = timestampObj.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    updateServerTimestamp(value);
                    initialized = true;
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
    private void updateServerTimestamp(long Id) {
        if (serverTimestamp < Id) {
            serverTimestamp = Id;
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
        scheduleFlush();
    }

    static {
        TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }
}
