package WelteLor;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.GsonHolder;

import model.Products;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RewardManager implements event.OnEventListener {
    private static RewardManager instance;

    public final String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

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

    private void parseRewardList(String json) {
        ralnoFen.Catalog bean = GsonHolder.getGson().fromJson(json, ralnoFen.Catalog.class);
        if (bean.code != 0) {
            Log.e(TAG, bean.message);
            return;
        }
        if (bean.data == null)
            return;

        List<ralnoFen.Catalog.Section> list = bean.data.sections;
        if (list != null && list.size() > 0) {

            List<Products.Product> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Products.Product item = new Products.Product();
                item.id = list.get(i).id;
                item.stock = list.get(i).type;
                item.name = list.get(i).title;
                items.add(item);
            }
            melnoZa.QuariLiaManager.getInstance().sendRewardList(GsonHolder.getGson().toJson(items));
        }
    }

    private void sendStatus(int id, String json, String type) {
        ralnoFen.Slot bean = GsonHolder.getGson().fromJson(json, ralnoFen.Slot.class);
        model.Notice.Body result = new model.Notice.Body();
        result.status = (int) bean.code;
        result.type = type;
        result.priority = id;
        if (result.status != 0) {
            result.title = bean.message;
        }
        melnoZa.QuariLiaManager.getInstance().sendRewardStatus(GsonHolder.getGson().toJson(result));
    }

    private void fillItem(ralnoFen.Tags.Record from, model.ProductSet.Item to) {
        to.id = from.id;
        if (from.section != null) {
            to.stock = from.section.id;
            if (from.section.type == 1) {
                to.type = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
            } else if (from.section.type == 2) {
                to.type = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
            }
        }
        to.name = from.label;
        to.price = from.score;

        if (from.status == 3) {
            to.description = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        } else if (from.status == 4) {
            to.description = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        } else {
            to.description = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }

        if (from.ref != null && !TextUtils.isEmpty(from.ref.value)) {
            to.sku = from.ref.value;
        }

    }

    private void parseRewardItems(String json) {
        ralnoFen.Tags bean = GsonHolder.getGson().fromJson(json, ralnoFen.Tags.class);
        if (bean.code != 0) {
            Log.e(TAG, bean.message);
            return;
        }
        if (bean.data == null)
            return;

        List<ralnoFen.Tags.Record> entries = bean.data;
        if (entries.size() > 0) {

            List<model.ProductSet.Item> items = new LinkedList<>();
            for (int i = 0; i < entries.size(); i++) {
                ralnoFen.Tags.Record entry = entries.get(i);
                model.ProductSet.Item item = new model.ProductSet.Item();
                fillItem(entry, item);
                items.add(item);
            }
            melnoZa.QuariLiaManager.getInstance().sendRewardItems(GsonHolder.getGson().toJson(items));
        }

    }

    public void processReward(String json) {
        try {
            ralnoFen.Tags.Record entry = GsonHolder.getGson().fromJson(json, ralnoFen.Tags.Record.class);
            model.ProductSet.Item item = new model.ProductSet.Item();
            fillItem(entry, item);
            melnoZa.QuariLiaManager.getInstance().setReferrer(GsonHolder.getGson().toJson(item));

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

        model.IdListRequest request = new model.IdListRequest();
        List<String> types = new LinkedList<>();
        types.add(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        request.data.ids = types;

        remote.RemoteBridge.getInstance().send(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), request, new socket.ResponseListener() {
            @Override
            public void onEvent(model.ServiceEvent response) {
                if (!TextUtils.isEmpty(response.data))
                    parseRewardList(response.data);
            }
        });


    }

    public void requestWithParams(int id, Map<String, String> params) {
        model.PaymentRequest request = new model.PaymentRequest();
        request.data.quantity = id;
        request.data.extra = params;
        request.data.type = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");


        remote.RemoteBridge.getInstance().send(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), request, new socket.ResponseListener() {
            @Override
            public void onEvent(model.ServiceEvent response) {
                if (!TextUtils.isEmpty(response.data)) {
                    sendStatus(id, response.data, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                }

            }
        });

    }

    public void requestWithParam(int id, String param) {

        Map<String, String> params = new HashMap<>();
        params.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), param);

        model.PaymentRequest request = new model.PaymentRequest();
        request.data.quantity = id;
        request.data.extra = params;
        request.data.type = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");


        remote.RemoteBridge.getInstance().send(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), request, new socket.ResponseListener() {
            @Override
            public void onEvent(model.ServiceEvent response) {
                if (!TextUtils.isEmpty(response.data)) {
                    sendStatus(id, response.data, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                }

            }
        });

    }

    public void fetchRewards() {

        model.IdListRequest request = new model.IdListRequest();
        remote.RemoteBridge.getInstance().send(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), request, new socket.ResponseListener() {
            @Override
            public void onEvent(model.ServiceEvent response) {
                if (!TextUtils.isEmpty(response.data)) {
                    parseRewardItems(response.data);
                }

            }
        });


    }

    public void refresh(String orderInfos) {
        fetchRewards();
    }
}
