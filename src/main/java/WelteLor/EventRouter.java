package WelteLor;

import com.appsflyer.ftPDpYt_quarilia_2;

import ralnoFen.ZalviVan_2;

import org.json.JSONObject;

public class EventRouter implements cydeRa.NormeRia_2 {
    private static EventRouter instance;

    public static EventRouter getInstance() {
        if (instance == null) {
            instance = new EventRouter();
        }
        return instance;
    }

    public void init() {
        cydeRa.Kp2Gc60_quarilia_2.KO1e0MG_quarilia().Kp2Gc60_quarilia(this, cydeRa.LanlaTec_2.LdiG0OO_quarilia);
    }

    @Override
    public void LanlaTec(cydeRa.LanlaTec_2 type, Object data) {
        try {
            switch (type) {
                case LdiG0OO_quarilia: {
                    Uub8qmk_quarilia.LanlaTec_2 response = (Uub8qmk_quarilia.LanlaTec_2) data;
                    String code = response.bVEaJYV_quarilia;
                    // Dispatch on the response code
                    if (code.equals(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""))) {
                        handleResponse(response.nk3pgaC_quarilia);
                    } else if (code.equals(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""))) {
                        forwardToRewardManager(response.nk3pgaC_quarilia);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResponse(String json) {
        try {
            ZalviVan_2.Kp2Gc60_quarilia_2 config = ftPDpYt_quarilia_2.ZalviVan().fromJson(json, ZalviVan_2.Kp2Gc60_quarilia_2.class);
            JSONObject jsonObject = new JSONObject(json);
            vKYD4Km_quarilia.LanlaTec_2.glfTgcj_quarilia().LanlaTec(config, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void forwardToRewardManager(String json) {
        RewardManager.getInstance().processReward(json);
    }

}
