package WelteLor;

import com.appsflyer.GsonHolder;

import model.Seeds;

import org.json.JSONObject;

public class EventRouter implements event.OnEventListener {
    private static EventRouter instance;

    public static EventRouter getInstance() {
        if (instance == null) {
            instance = new EventRouter();
        }
        return instance;
    }

    public void init() {
        event.EventCenter.getInstance().addListener(this, event.EventKey.FETCH_RESULT_RELAY);
    }

    @Override
    public void onEvent(event.EventKey type, Object data) {
        try {
            switch (type) {
                case FETCH_RESULT_RELAY: {
                    model.ServiceEvent response = (model.ServiceEvent) data;
                    String eventName = response.eventName;
                    // Dispatch on the event name
                    if (eventName.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
                        handleConversionConfig(response.data);
                    } else if (eventName.equals(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) {
                        forwardToRewardManager(response.data);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleConversionConfig(String json) {
        try {
            Seeds.Config config = GsonHolder.getGson().fromJson(json, Seeds.Config.class);
            JSONObject jsonObject = new JSONObject(json);
            welviRia.ConversionManager.getInstance().handleConfig(config, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void forwardToRewardManager(String json) {
        RewardManager.getInstance().processReward(json);
    }

}
