package WelteLor;

import org.json.JSONObject;

public class SessionClock implements event.OnEventListener {
    private long startTime;
    // Local clock minus the last known reference time
    private long offset = 0L;

    private static SessionClock instance;

    public void init() {
        setStartTime(System.currentTimeMillis());
        event.EventCenter.getInstance().addListener(this, event.EventKey.FETCH_RESULT);
    }

    public static SessionClock getInstance() {
        if (instance == null) {
            instance = new SessionClock();
        }
        return instance;
    }

    private long now() {
        return System.currentTimeMillis();
    }

    @Override
    public void onEvent(event.EventKey type, Object data) {
        switch (type) {
            case FETCH_RESULT:
                model.ServiceEvent d = (model.ServiceEvent) data;
                applyServerTime(d.data);
                break;
        }
    }


    private void applyServerTime(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
                long time = jsonObject.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                if (time > 0)
                    setStartTime(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartTime(long t) {
        startTime = t;
        offset = now() - startTime;
    }

    public long getCurrentTime() {
        return now() - offset;
    }
}
