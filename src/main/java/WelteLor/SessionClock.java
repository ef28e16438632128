package WelteLor;

import org.json.JSONObject;

public class SessionClock implements event.OnEventListener {
    private long serverTime;
    // Local clock minus the last known reference time
    private long offset = 0L;

    private static SessionClock instance;

    public void init() {
        setServerTime(System.currentTimeMillis());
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
                model.ServiceEvent reply = (model.ServiceEvent) data;
                applyServerTime(reply.data);
                break;
        }
    }


    private void applyServerTime(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
                long time = jsonObject.getLong(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                if (time > 0)
                    setServerTime(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setServerTime(long t) {
        serverTime = t;
        offset = now() - serverTime;
    }

    public long getCurrentTime() {
        return now() - offset;
    }
}
