/*
 * Keeps one shared manager that remembers, per URL, a short history of weights earned in past
 * races. It loads them from preferences at construction and writes them back as JSON on save.
 * request stores the URLs and listener and starts either a ParallelTask or a StaggeredTask. That
 * task reads weight sums to order candidates, takes a new slot per URL, and calls back onLoaded or
 * onTaskFailed. Callbacks from any task but the latest are dropped.
 */
package talreLio;

import connection.ConnectedSocket;
import okhttp3.Response;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import util.LogUtil;
import obdeTia.AppContextHolder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 并发拉流和渐进式拉流
 */
public class SourceManager {
    /**
     * One race's score for a URL; the URL's ranking weight is the sum of its slots.
     */
    public static class WeightSlot {
        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }


    String urls[];
    private Listener listener;
    /**
     * Five minutes; once this much time has passed since the last refresh, the next request races
     * in parallel again.
     */
    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000;
    /**
     * newSlot drops the oldest slot once a URL holds more than ten, so sums follow the most recent
     * races.
     */
    private static final int MAX_SLOTS_PER_URL = 10;
    private static String TAG = "";
    private long lastRefresh = 0;

    static {
        TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * 主要使用的配置
     */
    private final Map<String, List<WeightSlot>> weightsByUrl = new ArrayMap<>();

    /**
     * Unknown URLs, null lists and null slots add nothing, so a URL without history sums to 0.
     */
    public int getWeightSum(String url) {
        int sum = 0;

        if (!weightsByUrl.containsKey(url)) {
            return 0;
        }
        List<WeightSlot> slotList = weightsByUrl.get(url);

        if (slotList == null) {
            return 0;
        }
        for (WeightSlot slot : slotList) {
            if (slot == null) {
                continue;
            }
            sum += slot.weight;
        }


        return sum;
    }

    private static SourceManager instance;
    private RaceTask currentTask;

    /**
     * Created lazily on first use; later calls share the same weight history and current task.
     */
    public static SourceManager getInstance() {
        if (instance == null) {
            instance = new SourceManager();
        }
        return instance;
    }

    private boolean firstRequest = true;

    protected SourceManager() {
        // The first request does not reset this clock, so the first timed parallel race comes five
        // minutes after construction.
        lastRefresh = System.currentTimeMillis();
        load();
    }

    /**
     * Expects a JSON object mapping each URL to an array of ints, and entries that are not numbers
     * become 0. An empty stored value leaves the history empty, and a parse error keeps the keys
     * read before it.
     */
    private void load() {
        String value = util.PrefsUtil.getString(
                AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                ""
        );
        JSONObject jsonObject = null;
        try {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            jsonObject = new JSONObject(value);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                List<WeightSlot> weightSlots = new LinkedList<>();
                weightsByUrl.put(key, weightSlots);
                JSONArray jsonArray = jsonObject.optJSONArray(key);

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        WeightSlot weightSlot = new WeightSlot();
                        weightSlot.weight = jsonArray.optInt(i, 0);
                        weightSlots.add(weightSlot);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void save() {
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, List<WeightSlot>> entry : weightsByUrl.entrySet()) {
                String key = entry.getKey();
                JSONArray jsonArray = new JSONArray();
                List<WeightSlot> slots = entry.getValue();

                // Weights are written in list order, oldest first, in the same shape load reads
                // back.
                for (WeightSlot weightSlot : slots) {
                    jsonArray.put(weightSlot.weight);
                }
                jsonObject.put(key, jsonArray);
            }
            util.PrefsUtil.putString(
                    AppContextHolder.getContext(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    jsonObject.toString()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    WeightSlot newSlot(String url) {
        WeightSlot weightSlot = new WeightSlot();
        List<WeightSlot> slots;

        if (!weightsByUrl.containsKey(url)) {
            slots = new LinkedList<>();
            weightsByUrl.put(url, slots);
        } else {
            slots = weightsByUrl.get(url);
        }
        // The returned slot stays in this list, so a task setting its weight changes the history
        // directly; save persists it.
        slots.add(weightSlot);

        // 整理
        if (slots.size() > MAX_SLOTS_PER_URL) {
            slots.remove(0);
        }
        return weightSlot;
    }

    public void request(String urls[], Listener listener) {
        this.listener = listener;
        this.urls = urls;
        // 首次请求或超过刷新间隔时并发拉流，否则渐进式拉流
        if (firstRequest) {
            firstRequest = false;
            // Example: the first call races in parallel, a call two minutes later staggers, and a
            // call more than five minutes after the last refresh races in parallel and restarts
            // the clock.
            currentTask = new ParallelTask(this);
        } else if (System.currentTimeMillis() - lastRefresh > REFRESH_INTERVAL_MS) {
            currentTask = new ParallelTask(this);
            lastRefresh = System.currentTimeMillis();
        } else {
            currentTask = new StaggeredTask(this);
        }
        currentTask.start();
    }

    public void init() {

    }

    public void onLoaded(RaceTask task, ConnectedSocket loader, Response response) {
        // Ignores callbacks from a task that a later request has replaced.
        if (currentTask != task) {
            return;
        }

        LogUtil.d(TAG, task.getName() + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + task.winner.url);
        if (this.listener != null) {
            this.listener.onLoaded(loader, response);
        }
    }

    public void onTaskFailed(RaceTask task) {
        if (currentTask != task) {
            return;
        }
        if (this.listener != null) {
            this.listener.onAllFailed();
        }
    }

    public interface Listener {
        void onLoaded(ConnectedSocket loader, Response response);

        void onAllFailed();
    }
}
