/*
 * Chooses a selection strategy for a list of URLs, keeps a persisted per-URL weight history, and
 * passes the active selector's results to a caller's callback. The shared instance loads the
 * history from preferences as a JSON object mapping each key to an integer array, and saveWeights
 * writes the same shape back. start records the URLs and callback, picks ParallelSelector on the
 * first run or once the refresh interval has passed and StaggeredSelector otherwise, then calls
 * prepare. prepare reads urls and calls getTotalWeight and addWeightItem. Results from any
 * selector other than the latest are dropped.
 */
package dorviNex;

import connection.ConnectedSocket;
import okhttp3.Response;

import androidx.collection.ArrayMap;

import util.LogUtil;
import obdeTia.AppContextHolder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectorManager {
    private static SelectorManager instance;

    /**
     * Set at construction and on each later full run; the refresh interval is measured from it.
     */
    private long lastStartTime = 0;
    private final static long REFRESH_INTERVAL_MS = 5 * 60 * 1000;

    private static final int MAX_WEIGHTS_PER_KEY = 10;

    private boolean firstRun = true;

    private final Map<String, List<WeightItem>> weightsByKey = new ArrayMap<>();
    private static String TAG = "";

    static {
        TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

    protected SelectorManager() {
        lastStartTime = System.currentTimeMillis();
        loadWeights();
    }

    /**
     * Sums a URL's history, skipping null items; an unknown key gives 0. Example: weights 3, 0 and
     * 5 give 8.
     */
    public int getTotalWeight(String url) {
        if (!weightsByKey.containsKey(url)) {
            return 0;
        }
        List<WeightItem> weightItems = weightsByKey.get(url);
        if (weightItems == null) {
            return 0;
        }
        Iterator<WeightItem> iterator = weightItems.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            WeightItem item = iterator.next();
            if (item == null) {
                continue;
            }
            count += item.weight;
        }
        return count;
    }

    /**
     * The instance is built on the first call, so that call also reads the stored weights from
     * preferences.
     */
    public static SelectorManager getInstance() {
        if (instance == null) {
            //init SelectorManager
            instance = new SelectorManager();
        }
        return instance;
    }

    public void init() {
    }

    private void loadWeights() {
        String weightsStr = util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                "");

        // Text that is not a JSON object raises JSONException. It is caught, leaving the map
        // either empty or holding the keys read before the failure.
        try {
            JSONObject obj = new JSONObject(weightsStr);
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                List<WeightItem> weightItems = new LinkedList<>();
                // The list is mapped before it is filled, so a key whose value is not an array
                // still gets an empty history.
                weightsByKey.put(key, weightItems);
                JSONArray array = obj.optJSONArray(key);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        WeightItem weightItem = new WeightItem();
                        // Entries that are not numbers load as 0.
                        weightItem.weight = (array.optInt(i, 0));
                        weightItems.add(weightItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each key's weights oldest first, the same order loadWeights reads them back in.
     */
    public void saveWeights() {

        try {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, List<WeightItem>> entry : weightsByKey.entrySet()) {
                String key = entry.getKey();
                List<WeightItem> items = entry.getValue();
                JSONArray array = new JSONArray();
                for (WeightItem item : items) {
                    array.put(item.weight);
                }
                obj.put(key, array);
            }
            util.PrefsUtil.putString(AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Appends a zero-weight item, creating the key's list if it is absent, then trims the head.
     * Example: with 10 items the add makes 11, so the oldest is removed and 10 remain. The
     * returned item is last in the list, so it is never the one removed.
     */
    WeightItem addWeightItem(String key) {
        WeightItem item = new WeightItem();
        List<WeightItem> list;
        if (!weightsByKey.containsKey(key)) {
            list = new LinkedList<>();
            weightsByKey.put(key, list);
        } else {
            list = weightsByKey.get(key);
        }
        list.add(item);

        if (list.size() > MAX_WEIGHTS_PER_KEY) {
            list.remove(0);
        }

        return item;
    }

    public static class WeightItem {
        public int weight;

        public void setWeight(int value) {
            weight = value;
        }
    }


    private AbstractSelector selector;


    private Callback callback;
    /**
     * AbstractSelector.prepare reads this field, so it must be set before prepare runs, as start
     * does.
     */
    String[] urls;

    public interface Callback {
        public void onResult(ConnectedSocket socket, Response response);

        public void onFinished();
    }


    public void start(String[] urls, Callback callback) {
        this.callback = callback;
        this.urls = urls;
        // Full selection on first run and after the refresh interval, otherwise the quick one
        if (firstRun) {
            firstRun = false;
            selector = new ParallelSelector(this);
        } else if (System.currentTimeMillis() - lastStartTime > REFRESH_INTERVAL_MS) {
            selector = new ParallelSelector(this);
            lastStartTime = System.currentTimeMillis();
        } else {
            selector = new StaggeredSelector(this);
        }
        selector.prepare();
    }

    public void onResult(AbstractSelector selector, ConnectedSocket socket, Response response) {
        // A later start replaces the selector, so callbacks from an earlier selector are ignored.
        if (this.selector != selector) {
            return;
        }

        LogUtil.d(TAG, selector.getName() + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + selector.current.url);

        if (callback != null) {
            callback.onResult(socket, response);
        }

    }

    public void onFinished(AbstractSelector selector) {
        if (this.selector != selector) {
            return;
        }

        if (callback != null) {
            callback.onFinished();
        }
    }

}
