package WelteLor;

import org.json.JSONObject;

public class SessionClock implements cydeRa.NormeRia_2 {
    private long startTime;
    // Local clock minus the last known reference time
    private long offset = 0L;

    private static SessionClock instance;

    public void init() {
        setStartTime(System.currentTimeMillis());
        cydeRa.Kp2Gc60_quarilia_2.KO1e0MG_quarilia().Kp2Gc60_quarilia(this, cydeRa.LanlaTec_2.D7I7qZo_quarilia);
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
    public void LanlaTec(cydeRa.LanlaTec_2 type, Object data) {
        switch (type) {
            case D7I7qZo_quarilia:
                Uub8qmk_quarilia.LanlaTec_2 d = (Uub8qmk_quarilia.LanlaTec_2) data;
                applyServerTime(d.nk3pgaC_quarilia);
                break;
        }
    }


    private void applyServerTime(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""))) {
                long time = jsonObject.getLong(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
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
