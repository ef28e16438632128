package WelteLor;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ftPDpYt_quarilia_2;

import iLtaQs9_quarilia.fenraVex_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RewardManager implements event.OnEventListener {
    private static RewardManager instance;

    public final String TAG = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");

    private RewardManager() {
    }

    public static RewardManager getInstance() {
        if (instance == null) {
            instance = new RewardManager();
        }
        return instance;
    }

    public void init() {
    }

    private void parseRewardList(String s) {
        ralnoFen.NormeRia_2 bean = ftPDpYt_quarilia_2.ZalviVan().fromJson(s, ralnoFen.NormeRia_2.class);
        if (bean.IoVNzbj_quarilia != 0) {
            Log.e(TAG, bean.message);
            return;
        }
        if (bean.data == null)
            return;

        List<ralnoFen.NormeRia_2.NormeRia_3> list = ((ralnoFen.NormeRia_2.ZalviVan_2) bean.data).YhtTtl9_quarilia;
        if (list != null && list.size() > 0) {

            List<fenraVex_2.Kp2Gc60_quarilia_2> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                fenraVex_2.Kp2Gc60_quarilia_2 item = new fenraVex_2.Kp2Gc60_quarilia_2();
                item.id = list.get(i).id;
                item.IKGFaT4_quarilia = list.get(i).YBK0VVg_quarilia;
                item.karHznp_quarilia = list.get(i).UpDiNUG_quarilia;
                items.add(item);
            }
            melnoZa.LanlaTec_2.botbPzo_quarilia().p3Ymrny_quarilia(ftPDpYt_quarilia_2.ZalviVan().toJson(items));
        }
    }

    private void sendStatus(int id, String s, String type) {
        ralnoFen.Kp2Gc60_quarilia_2 bean = ftPDpYt_quarilia_2.ZalviVan().fromJson(s, ralnoFen.Kp2Gc60_quarilia_2.class);
        iLtaQs9_quarilia.LanlaTec_2.Kp2Gc60_quarilia_2 result = new iLtaQs9_quarilia.LanlaTec_2.Kp2Gc60_quarilia_2();
        result.status = (int) bean.IoVNzbj_quarilia;
        result.type = type;
        result.Y44yN8C_quarilia = id;
        if (result.status != 0) {
            result.A7LOH29_quarilia = bean.message;
        }
        melnoZa.LanlaTec_2.botbPzo_quarilia().kdzEro9_quarilia(ftPDpYt_quarilia_2.ZalviVan().toJson(result));
    }

    private void fillRequest(ralnoFen.LanlaTec_2.LanlaTec_3 from, iLtaQs9_quarilia.N52HmuU_quarilia_2.Kp2Gc60_quarilia_2 to) {
        to.id = from.id;
        if (from.kePEnqG_quarilia != null) {
            to.Y44yN8C_quarilia = from.kePEnqG_quarilia.id;
            if (from.kePEnqG_quarilia.type == 1) {
                to.type = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
            } else if (from.kePEnqG_quarilia.type == 2) {
                to.type = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
            }
        }
        to.BkMVXtA_quarilia = from.BkMVXtA_quarilia;
        to.EpVdWRX_quarilia = from.EpVdWRX_quarilia;

        if (from.status == 3) {
            to.NkG4yV2_quarilia = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
        } else if (from.status == 4) {
            to.NkG4yV2_quarilia = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
        } else {
            to.NkG4yV2_quarilia = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
        }

        if (from.ZVLVNlt_quarilia != null && !TextUtils.isEmpty(from.ZVLVNlt_quarilia.GKHHacK_quarilia)) {
            to.GKHHacK_quarilia = from.ZVLVNlt_quarilia.GKHHacK_quarilia;
        }

    }

    private void parseRewardItems(String s) {
        ralnoFen.LanlaTec_2 bean = ftPDpYt_quarilia_2.ZalviVan().fromJson(s, ralnoFen.LanlaTec_2.class);
        if (bean.IoVNzbj_quarilia != 0) {
            Log.e(TAG, bean.message);
            return;
        }
        if (bean.data == null)
            return;

        List<ralnoFen.LanlaTec_2.LanlaTec_3> entries = (List<ralnoFen.LanlaTec_2.LanlaTec_3>) bean.data;
        if (entries.size() > 0) {

            List<iLtaQs9_quarilia.N52HmuU_quarilia_2.Kp2Gc60_quarilia_2> items = new LinkedList<>();
            for (int i = 0; i < entries.size(); i++) {
                ralnoFen.LanlaTec_2.LanlaTec_3 entry = entries.get(i);
                iLtaQs9_quarilia.N52HmuU_quarilia_2.Kp2Gc60_quarilia_2 request = new iLtaQs9_quarilia.N52HmuU_quarilia_2.Kp2Gc60_quarilia_2();
                fillRequest(entry, request);
                items.add(request);
            }
            melnoZa.LanlaTec_2.botbPzo_quarilia().elSJJJ6_quarilia(ftPDpYt_quarilia_2.ZalviVan().toJson(items));
        }

    }

    public void processReward(String json) {
        try {
            ralnoFen.LanlaTec_2.LanlaTec_3 entry = ftPDpYt_quarilia_2.ZalviVan().fromJson(json, ralnoFen.LanlaTec_2.LanlaTec_3.class);
            iLtaQs9_quarilia.N52HmuU_quarilia_2.Kp2Gc60_quarilia_2 request = new iLtaQs9_quarilia.N52HmuU_quarilia_2.Kp2Gc60_quarilia_2();
            fillRequest(entry, request);
            melnoZa.LanlaTec_2.botbPzo_quarilia().HeY9HL7_quarilia(ftPDpYt_quarilia_2.ZalviVan().toJson(request));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSettings(String s) {
    }

    @Override
    public void onEvent(event.EventKey type, Object data) {

    }

    public void requestList(List<Integer> ids) {

        Ls0bzDM_quarilia.NormeRia_2 request = new Ls0bzDM_quarilia.NormeRia_2();
        List<String> types = new LinkedList<>();
        types.add(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
        request.UuXJyR4_quarilia = types;

        IgYQQJb_quarilia.Kp2Gc60_quarilia_2.I1O0wzb_quarilia().Kp2Gc60_quarilia(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), request, new fFk2Ur1_quarilia.LanlaTec_2() {
            @Override
            public void Kp2Gc60_quarilia(model.ServiceEvent response) {
                if (!TextUtils.isEmpty(response.data))
                    parseRewardList(response.data);
            }
        });


    }

    public void requestWithParams(int id, Map<String, String> params) {
        Ls0bzDM_quarilia.Kp2Gc60_quarilia_2 request = new Ls0bzDM_quarilia.Kp2Gc60_quarilia_2();
        request.wZsUUz5_quarilia = id;
        request.P398UTK_quarilia = params;
        request.pLDUgN4_quarilia = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");


        IgYQQJb_quarilia.Kp2Gc60_quarilia_2.I1O0wzb_quarilia().Kp2Gc60_quarilia(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), request, new fFk2Ur1_quarilia.LanlaTec_2() {
            @Override
            public void Kp2Gc60_quarilia(model.ServiceEvent response) {
                if (!TextUtils.isEmpty(response.data)) {
                    sendStatus(id, response.data, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
                }

            }
        });

    }

    public void requestWithParam(int id, String param) {

        Map<String, String> params = new HashMap<>();
        params.put(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), param);

        Ls0bzDM_quarilia.Kp2Gc60_quarilia_2 request = new Ls0bzDM_quarilia.Kp2Gc60_quarilia_2();
        request.wZsUUz5_quarilia = id;
        request.P398UTK_quarilia = params;
        request.pLDUgN4_quarilia = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");


        IgYQQJb_quarilia.Kp2Gc60_quarilia_2.I1O0wzb_quarilia().Kp2Gc60_quarilia(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), request, new fFk2Ur1_quarilia.LanlaTec_2() {
            @Override
            public void Kp2Gc60_quarilia(model.ServiceEvent response) {
                if (!TextUtils.isEmpty(response.data)) {
                    sendStatus(id, response.data, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""));
                }

            }
        });

    }

    public void fetchRewards() {

        Ls0bzDM_quarilia.NormeRia_2 request = new Ls0bzDM_quarilia.NormeRia_2();
        IgYQQJb_quarilia.Kp2Gc60_quarilia_2.I1O0wzb_quarilia().Kp2Gc60_quarilia(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), request, new fFk2Ur1_quarilia.LanlaTec_2() {
            @Override
            public void Kp2Gc60_quarilia(model.ServiceEvent response) {
                if (!TextUtils.isEmpty(response.data)) {
                    parseRewardItems(response.data);
                }

            }
        });


    }

    public void refresh(String s) {
        fetchRewards();
    }
}
