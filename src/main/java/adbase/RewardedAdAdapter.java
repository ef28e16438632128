/*
 * Subclasses supply isReady and show for a concrete network; this base keeps the listener,
 * placement, priority and a per-round show count. A subclass calls markShown after each show. Once
 * the count reaches loopCount, isLimited turns true and isActive reports false even when the
 * network is ready. resume clears the count and asks the network for a new load.
 */
package adbase;

import android.content.Context;

// A rewarded ad unit of a waterfall: readiness and show come from its network. The unit may be shown loopCount times
// per round (no cap when not above 0); resume() starts a new round. Its events go to one RewardedAdListener.
public abstract class RewardedAdAdapter {
    protected final Context context;
    protected final String id;
    private String placement = "";
    private int priority = -1;
    /**
     * -1 (the default) or 0 means no cap, and isLimited and isLastActive both return false then.
     */
    private int loopCount = -1;
    private int shownCount = 0;
    private RewardedAdListener listener;

    public RewardedAdAdapter(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public abstract boolean isReady();

    public abstract void show(String placement);

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public RewardedAdListener getListener() {
        return listener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacementId() {
        return placement;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    // The ad was shown: one more show of this round.
    protected void markShown() {
        shownCount++;
    }

    // The networks start a load when asked whether an ad is ready.
    public void load() {
        isReady();
    }

    public void resume() {
        shownCount = 0;
        load();
    }

    public boolean isLimited() {
        // Example: loopCount 3 with shownCount 3 gives true, and with shownCount 2 gives false.
        return loopCount > 0 && shownCount >= loopCount;
    }

    public boolean isActive() {
        return !isLimited() && isReady();
    }

    // This show is the unit's last one of the round.
    public boolean isLastActive() {
        // Example: loopCount 3 with shownCount 2 gives true, because the coming show would be the
        // third.
        return loopCount > 0 && shownCount + 1 >= loopCount;
    }
}
