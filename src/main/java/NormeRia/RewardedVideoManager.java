/*
 * Keeps an ordered list of rewarded ad adapters built from configuration entries, picks which one
 * to show, and falls back to RewardedAdManager when none of them can serve. init installs a single
 * default unit, while loadFromMap and loadFromJson rebuild the list from each entry's id, priority
 * and count and, when LogUtil.isDebug() is true, start loading every unit. hasRewardedVideo and
 * showRewardedVideo scan the list from index 0. The show path stores in resumeOnClose whether
 * units should be resumed again once the shown ad closes. Every unit reports through one internal
 * listener that relays events to whatever listener setListener last stored.
 */
package NormeRia;

import android.text.TextUtils;
import android.util.Log;

import obdeTia.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardedVideoManager {
    /**
     * Tag used by every Log.v call in the two loaders.
     */
    private final String TAG = Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{}, "");
    /**
     * Single shared manager, created on the first getInstance call and returned on every later
     * call.
     */
    private static RewardedVideoManager instance;
    /**
     * Assigned once in the constructor and never replaced; each rebuild clears and refills this
     * same list. Its order is the configuration order, which decides which unit is shown first.
     */
    private List<adbase.RewardedAdAdapter> adUnits = null;
    /**
     * Written only by showRewardedVideo and read by resumeUnits when an ad closes; false until the
     * first show.
     */
    private boolean resumeOnClose = false;
    /**
     * External receiver of ad events; may be null, since each relayed callback checks it first.
     */
    private adbase.RewardedAdListener listener;
    /**
     * The one listener attached to every unit, so all units share the same relay and resume
     * behaviour.
     */
    private adbase.RewardedAdListener internalListener;

    public static RewardedVideoManager getInstance() {
        if (instance == null)
            instance = new RewardedVideoManager();
        return instance;
    }

    private RewardedVideoManager() {
        adUnits = new ArrayList<>();
        // Forwards unit events to the external listener; a closed ad may resume the units
        internalListener = new adbase.RewardedAdListener() {
            @Override
            public void onAdOpened(adbase.RewardedAdAdapter u) {
                // getListener is read at each event, so a listener set or cleared after the units
                // were built still takes effect.
                if (getListener() != null)
                    getListener().onAdOpened(u);
            }


            @Override
            public void onAdRewarded(adbase.RewardedAdAdapter u) {
                if (getListener() != null)
                    getListener().onAdRewarded(u);
            }

            @Override
            public void onAdClicked(adbase.RewardedAdAdapter u) {
                if (getListener() != null)
                    getListener().onAdClicked(u);
            }

            @Override
            public void onAdClosed(adbase.RewardedAdAdapter u) {
                if (getListener() != null)
                    getListener().onAdClosed(u);
                // Runs after the external onAdClosed callback and does nothing unless the last
                // showRewardedVideo set resumeOnClose.
                resumeUnits();
            }
        };
    }

    /**
     * Replaces any configured units with one default PrimaryRewardedAdAdapter, without calling
     * load on it.
     */
    public void init() {
        adUnits.clear();
        rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                             ""));
        adUnit.setListener(internalListener);
        adUnits.add(adUnit);
    }

    public void setListener(adbase.RewardedAdListener listener) {
        this.listener = listener;
    }

    public adbase.RewardedAdListener getListener() {
        return listener;
    }

    /**
     * Units are loaded automatically after a rebuild only when LogUtil reports a debug build;
     * otherwise load must be triggered elsewhere.
     */
    private boolean isAutoLoadEnabled() {
        return util.LogUtil.isDebug();
    }

    /**
     * Rebuilds the unit list from one map per unit, in list order. A null or empty list, or an
     * exception outside the per-entry parsing, leaves exactly one default unit.
     */
    public void loadFromMap(List<Map<String, Object>> adIds) {
        Log.v(TAG, Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                         ""));
        try {
            if (adIds != null && adIds.size() > 0) {
                adUnits.clear();
                for (int i = 0; i < adIds.size(); i++) {
                    Map<String, Object> data = adIds.get(i);
                    // A non-String id makes the cast below throw and keeps this default, while a
                    // missing key sets id to null.
                    String id = Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                 "");

                    // Both stay -1 when their key is absent or the value does not parse as a
                    // number.
                    int priority = -1;
                    int count = -1;
                    try {
                        id = (String) data.get(Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                               ""));
                        Object priorityObj = data.get(Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                                     ""));
                        if (priorityObj != null) {
                            try {
                                // Parsing through double accepts both integer and decimal text and
                                // truncates, so a value of 2.9 becomes priority 2.
                                priority = (int) Double.parseDouble(priorityObj.toString());
                            } catch (Exception e) {
                            }
                        }
                        Object countObj = data.get(Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                                  ""));
                        if (countObj != null) {
                            try {
                                count = (int) Double.parseDouble(countObj.toString());
                            } catch (Exception e) {
                            }
                        }
                        Log.v(TAG, Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{16, 6, 8, 15, 20},
                                                                     "") + id + Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                                                               "") + priority + Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                                                                                                                   "") + count);
                    } catch (Exception e) {
                        // A null entry makes data.get throw inside this try. The error is only
                        // printed, and the entry still yields a unit with whatever id, priority
                        // and count were set before the failure.
                        e.printStackTrace();
                    }

                    // Only an id equal to the second configured key gets a
                    // SecondaryRewardedAdAdapter; the first key and every other id get a
                    // PrimaryRewardedAdAdapter with the same priority, count and listener.
                    if (TextUtils.equals(id, Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                         ""))) {
                        rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), id);
                        adUnit.setPriority(priority);
                        adUnit.setLoopCount(count);

                        adUnit.setListener(internalListener);
                        adUnits.add(adUnit);
                    } else if (TextUtils.equals(id, Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                ""))) {
                        rewarded.SecondaryRewardedAdAdapter adUnit = new rewarded.SecondaryRewardedAdAdapter(AppContextHolder.getContext(), id);
                        adUnit.setPriority(priority);
                        adUnit.setLoopCount(count);

                        adUnit.setListener(internalListener);
                        adUnits.add(adUnit);
                    } else {
                        rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), id);
                        adUnit.setPriority(priority);
                        adUnit.setLoopCount(count);

                        adUnit.setListener(internalListener);
                        adUnits.add(adUnit);
                    }

                }
            } else {
                // No entries means no configuration, so one default unit is installed instead of
                // leaving the list empty.
                adUnits.clear();
                rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                                      ""));
                adUnit.setListener(internalListener);
                adUnits.add(adUnit);
            }
        } catch (Exception e) {
            // Reached when, for example, an adapter constructor or setter throws. Any partly built
            // list is discarded in favour of the single default unit.
            adUnits.clear();
            rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                                  ""));
            adUnit.setListener(internalListener);
            adUnits.add(adUnit);
        }
        // Loads every unit in list order; this also covers the default-unit cases above.
        if (isAutoLoadEnabled()) {
            if (adUnits != null && adUnits.size() > 0) {
                for (int i = 0; i < adUnits.size(); i++) {
                    adbase.RewardedAdAdapter ad = adUnits.get(i);
                    ad.load();
                }
            }
        }


    }


    /**
     * Same rebuild as loadFromMap, with JSON input. optJSONObject gives null for an entry that is
     * not an object, and the following data.opt call then throws inside the inner try.
     */
    public void loadFromJson(JSONArray adIds) {
        Log.v(TAG, Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                         ""));
        try {
            if (adIds != null && adIds.length() > 0) {
                adUnits.clear();
                for (int i = 0; i < adIds.length(); i++) {
                    JSONObject data = adIds.optJSONObject(i);
                    String id = Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                 "");

                    int priority = -1;
                    int count = -1;
                    try {
                        id = (String) data.opt(Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                    ""));
                        Object priorityObj = data.opt(Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                ""));
                        if (priorityObj != null) {
                            try {
                                priority = (int) Double.parseDouble(priorityObj.toString());
                            } catch (Exception e) {
                            }
                        }
                        Object countObj = data.opt(Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{93, 13, 93, 20, 107, 6, 94, 23, 92, 16},
                                ""));
                        if (countObj != null) {
                            try {
                                count = (int) Double.parseDouble(countObj.toString());
                            } catch (Exception e) {
                            }
                        }
                        Log.v(TAG, Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                "") + id + Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                "") + priority + Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                "") + count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(id, Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                ""))) {
                        rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), id);
                        adUnit.setPriority(priority);
                        adUnit.setLoopCount(count);

                        adUnit.setListener(internalListener);
                        adUnits.add(adUnit);
                    } else if (TextUtils.equals(id, Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                ""))) {
                        rewarded.SecondaryRewardedAdAdapter adUnit = new rewarded.SecondaryRewardedAdAdapter(AppContextHolder.getContext(), id);
                        adUnit.setPriority(priority);
                        adUnit.setLoopCount(count);

                        adUnit.setListener(internalListener);
                        adUnits.add(adUnit);
                    } else {
                        rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), id);
                        adUnit.setPriority(priority);
                        adUnit.setLoopCount(count);

                        adUnit.setListener(internalListener);
                        adUnits.add(adUnit);
                    }

                }
            } else {
                adUnits.clear();
                rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                                      ""));
                adUnit.setListener(internalListener);
                adUnits.add(adUnit);
            }
        } catch (Exception e) {
            adUnits.clear();
            rewarded.PrimaryRewardedAdAdapter adUnit = new rewarded.PrimaryRewardedAdAdapter(AppContextHolder.getContext(), Kp2Gc60_quarilia.StringCipher.decrypt(new byte[]{},
                                                                                  ""));
            adUnit.setListener(internalListener);
            adUnits.add(adUnit);
        }
        if (isAutoLoadEnabled()) {
            if (adUnits != null && adUnits.size() > 0) {
                for (int i = 0; i < adUnits.size(); i++) {
                    adbase.RewardedAdAdapter ad = adUnits.get(i);
                    ad.load();
                }
            }
        }
    }

    /**
     * Returns true if any configured unit is ready. Otherwise it asks RewardedAdManager, which is
     * the only place placementId is used here.
     */
    public boolean hasRewardedVideo(String placementId) {
        boolean result = false;
        if (adUnits != null && adUnits.size() > 0) {
            for (int i = 0; i < adUnits.size(); i++) {
                adbase.RewardedAdAdapter adUnit = adUnits.get(i);
                if (adUnit.isReady()) {
                    result = true;
                } else if (result) {
                    result = true;
                } else {
                    result = false;
                }
            }

        }
        if (!result)
            result = RewardedAdManager.getInstance().hasRewardedVideo(placementId);

        return result;
    }

    /**
     * Shows the first ready unit in list order and stops there; if none is ready, the request goes
     * to RewardedAdManager.
     */
    private void showOnReadyUnit(String placementId){
        boolean shown = false;
        if (adUnits != null && adUnits.size() > 0) {
            for (int i = 0; i < adUnits.size(); i++) {
                adbase.RewardedAdAdapter adUnit = adUnits.get(i);
                if (adUnit.isReady()) {
                    adUnit.show(placementId);
                    shown = true;
                    break;
                }
            }
        }
        if(!shown)
        RewardedAdManager.getInstance().showRewardedVideo(placementId);
    }


    /**
     * Runs after each closed ad, but resumes units only when the last show requested it.
     */
    private void resumeUnits(){
        if (resumeOnClose) {
            if (adUnits != null && adUnits.size() > 0) {
                for (int i = 0; i < adUnits.size(); i++) {
                    adbase.RewardedAdAdapter adUnit = adUnits.get(i);
                    adUnit.resume();
                }
            }
        }
    }

    /**
     * Picks a unit by its active state rather than readiness, falls back to the first ready unit
     * and then to RewardedAdManager, and finally decides whether units are resumed.
     */
    public void showRewardedVideo(String placementId) {
        // An empty list sends the request straight to RewardedAdManager, and resumeOnClose is left
        // unchanged.
        if (adUnits != null && adUnits.size() > 0) {
            boolean shown = false;
            boolean shouldResume = false;
            int size = adUnits.size();
            // With a single unit, readiness alone decides; the isActive and isLimited checks are
            // skipped.
            if (size == 1) {
                adbase.RewardedAdAdapter adUnit = adUnits.get(0);
                if (adUnit.isReady()) {
                    adUnit.show(placementId);
                    shown = true;
                }
                // Resuming is requested even when this unit was not ready and the fallback shows
                // instead.
                shouldResume = true;
            } else {
                // Shows the first active unit; units are resumed once a non-limited or the last unit is reached
                for (int i = 0; i < size; i++) {
                    adbase.RewardedAdAdapter adUnit = adUnits.get(i);
                    if (adUnit.isActive()) {
                        // An active unit requests resuming only when it sits at the last index and
                        // reports isLastActive; a flag already set by an earlier inactive unit is
                        // kept.
                        if (adUnit.isLastActive() && i == (size - 1)) {
                            shouldResume = true;
                        }
                        adUnit.show(placementId);
                        shown = true;
                        break;
                    } else {
                        // Example with three units: an inactive, limited unit 0 leaves
                        // shouldResume false, an inactive, unlimited unit 1 sets it true, and an
                        // active unit 2 is shown with resuming already requested.
                        if (!adUnit.isLimited() || i == (size - 1)) {
                            shouldResume = true;
                        }
                    }
                }
            }
            // No active unit was shown, so readiness decides next, and RewardedAdManager is the
            // last resort.
            if (!shown)
                showOnReadyUnit(placementId);

            // Cleared first so that a show which does not request resuming also clears the flag
            // left by a previous show.
            resumeOnClose = false;
            if(shouldResume){
                resumeOnClose = true;
                // Units are resumed immediately here, and again through resumeUnits when the shown
                // ad closes.
                for (int i = 0; i < adUnits.size(); i++) {
                    adbase.RewardedAdAdapter adUnit = adUnits.get(i);
                    adUnit.resume();
                }
            }
        } else
            RewardedAdManager.getInstance().showRewardedVideo(placementId);
    }


}
