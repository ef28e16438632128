/*
 * Keeps one shared list of rewarded-ad adapters and routes show requests to the first adapter that
 * can play, or else to a separate fallback manager. The list is rebuilt from a JSON array or a
 * list of maps, and init can also rebuild it. Every adapter reports to one internal listener. That
 * listener forwards events to an optional external listener and, on close, resumes all adapters
 * again if the last show asked for a reload. While the list is empty, both the readiness check and
 * the show call go straight to the fallback manager. Adapters load right after a rebuild only when
 * the app reports dev mode.
 */
package fenraVex;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardedVideoManager {

    /**
     * Created on the first getInstance call and then reused, so every caller shares the same list,
     * listener and reload flag.
     */
    private static RewardedVideoManager instance;
    private final String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"");
    
    /**
     * List order matters: every show path scans from index 0 and picks the first usable adapter.
     * init and the load methods clear and refill this list in place.
     */
    private List<adbase.RewardedAdAdapter> items;
    /**
     * One listener instance is attached to every adapter, so the manager sees each adapter's close
     * event as well as the external listener.
     */
    private adbase.RewardedAdListener itemListener = null;
    private adbase.RewardedAdListener listener = null;
    
    /**
     * Set by showRewardedVideo when it asked the adapters to resume. It is read on ad close to
     * resume them again, and it is reset at the start of every show on a non-empty list.
     */
    private boolean waitingForClose = false;

    public static RewardedVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardedVideoManager();
        }
        return instance;
    }

    private RewardedVideoManager() {
        items = new ArrayList<adbase.RewardedAdAdapter>();
        
        // 各广告位的回调统一转发给外部监听器
        itemListener = new adbase.RewardedAdListener() {
            @Override
            public void onAdOpened(adbase.RewardedAdAdapter ad) {
                if (getListener() != null) {
                    getListener().onAdOpened(ad);
                }
            }

            @Override
            public void onAdClicked(adbase.RewardedAdAdapter ad) {
                if (getListener() != null) {
                    getListener().onAdClicked(ad);
                }
            }

            @Override
            public void onAdClosed(adbase.RewardedAdAdapter ad) {
                if (getListener() != null) {
                    getListener().onAdClosed(ad);
                }
                // Runs after the external close callback, so the external handler sees the close
                // before the adapters are resumed.
                reloadWaitingItems();
            }

            @Override
            public void onAdRewarded(adbase.RewardedAdAdapter ad) {
                if (getListener() != null) {
                    getListener().onAdRewarded(ad);
                }
            }
        };
    }

    /**
     * Replaces the list with exactly one default adapter, with no priority or loop count set. It
     * does not call load on that adapter.
     */
    public void init() {
        items.clear();
        adbase.RewardedAdAdapter adItem = new ZalviVan.AdflyRewardedAd(
                util.AppInfo.getApplication(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
         adItem.setListener(itemListener);
        items.add(adItem);
    }
    
    public void setListener(adbase.RewardedAdListener listener) {
        this.listener = listener;
    }
    
    public adbase.RewardedAdListener getListener() {
        return listener;
    }
    
    /**
     * Loading after a rebuild depends only on the dev-mode flag. Outside dev mode the adapters are
     * built but never loaded here.
     */
    private boolean isAutoLoadEnabled() {
        return util.AppInfo.isDevMode();
    }
    
    /**
     * A null or empty array yields one default adapter, and an exception escaping the loop also
     * yields one default adapter. A non-empty array in which no entry matches leaves the list
     * empty, so later checks and shows fall through to the fallback manager.
     */
    public void loadFromJson(JSONArray jsonArray){
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
        
        try {
            if(null!=jsonArray && 0 != jsonArray.length()){
                
                items.clear();
                
                //遍历所有加载项
                for(int i=0;i<jsonArray.length();i++){
                    // optJSONObject gives null for an entry that is not an object. The next opt
                    // call then throws inside the inner try, which swallows it, leaving pid at its
                    // initial value and priority and loopCount at -1.
                    JSONObject obj = jsonArray.optJSONObject(i);
                    String pid = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"");int priority=-1;int loopCount=-1;
                    try {
                        Object pidObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
                        if (pidObj != null) {
                            pid = pidObj.toString();
                        }
                        Object priorityObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
                        if (priorityObj != null) {
                            try {
                                // Parsing through double accepts both numbers and numeric strings.
                                // For example, "3.7" becomes 3, and "abc" throws and falls back to
                                // -1. A value above the int range narrows to Integer.MAX_VALUE.
                                priority = (int)Double.parseDouble(priorityObj.toString());
                            } catch (Exception e) {
                                priority = -1;
                            }
                        }
                        Object loopObj = obj.opt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
                        if (loopObj != null) {
                            try {
                                loopCount = (int)Double.parseDouble(loopObj.toString());
                            } catch (Exception e) {
                                loopCount = -1;
                            }
                        }
                        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"")+pid+Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"")+priority+Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"")+loopCount);
                    } catch (Exception e) {
                        
                    }
                    
                    //只添加 pid 与指定值相同的广告位
                    if(TextUtils.equals(pid, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""))){
                        // Only entries whose id matches the fixed value become adapters. Priority
                        // and loop count pass through as parsed, or as -1 when they are missing or
                        // unreadable.
                        adbase.RewardedAdAdapter adItem = new ZalviVan.AdflyRewardedAd(
                                util.AppInfo.getApplication(),
                                pid);
                        adItem.setPriority(priority);
                        adItem.setLoopCount(loopCount);
                        adItem.setListener(itemListener);
                        
                        items.add(adItem);
                    }
                }
                
            }else{
              //否则表示未配置，默认一个广告位
                items.clear();
                adbase.RewardedAdAdapter adItem = new ZalviVan.AdflyRewardedAd(
                        util.AppInfo.getApplication(),
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
                 adItem.setListener(itemListener);
                items.add(adItem);
            }
            
        } catch (Exception e) {
          //出错时默认一个广告位
            items.clear();
            adbase.RewardedAdAdapter adItem = new ZalviVan.AdflyRewardedAd(
                    util.AppInfo.getApplication(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
             adItem.setListener(itemListener);
            items.add(adItem);
        }
        
        //开始加载
        if(isAutoLoadEnabled() && null!=items && items.size()>0){
            for(int i=0;i<items.size();i++){
                items.get(i).load();
            }
            
        }
    }
    
    /**
     * Follows the same rules as loadFromJson, but for map entries. A null map in the list throws
     * on get inside the inner try, so that entry keeps its initial pid.
     */
    public void loadFromList(List<Map<String,Object>> list){
        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
        
        try {
            if(null!=list && 0 != list.size()){
                
                items.clear();
                
                //遍历所有加载项
                for(int i=0;i<list.size();i++){
                    Map<String,Object> data = list.get(i);
                    String pid = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"");int priority=-1;int loopCount=-1;
                    try {
                        // A missing or null id gives a null pid. TextUtils.equals treats null as
                        // equal only to null, so such an entry is normally skipped.
                        pid = java.util.Objects.toString(data.get(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"")), null);
                        Object priorityObj = data.get(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
                        if (priorityObj != null) {
                            try {
                                priority = (int)Double.parseDouble(priorityObj.toString());
                            } catch (Exception e) {
                                priority = -1;
                            }
                        }
                        Object loopObj = data.get(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
                        if (loopObj != null) {
                            try {
                                loopCount = (int)Double.parseDouble(loopObj.toString());
                            } catch (Exception e) {
                                loopCount = -1;
                            }
                        }
                        Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"")+pid+Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"")+priority+Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},"")+loopCount);
                    } catch (Exception e) {
                        
                    }
                    
                    //只添加 pid 与指定值相同的广告位
                    if(TextUtils.equals(pid, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""))){
                        adbase.RewardedAdAdapter adItem = new ZalviVan.AdflyRewardedAd(
                                util.AppInfo.getApplication(),
                                pid);
                        adItem.setPriority(priority);
                        adItem.setLoopCount(loopCount);
                        adItem.setListener(itemListener);
                        
                        items.add(adItem);
                    }
                }
                
            }else{
              //否则表示未配置，默认一个广告位
                items.clear();
                adbase.RewardedAdAdapter adItem = new ZalviVan.AdflyRewardedAd(
                        util.AppInfo.getApplication(),
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
                 adItem.setListener(itemListener);
                items.add(adItem);
            }
            
        } catch (Exception e) {
          //出错时默认一个广告位
            items.clear();
            adbase.RewardedAdAdapter adItem = new ZalviVan.AdflyRewardedAd(
                    util.AppInfo.getApplication(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{},""));
             adItem.setListener(itemListener);
            items.add(adItem);
        }
        
        //开始加载
        if(isAutoLoadEnabled() && null!=items && items.size()>0){
            for(int i=0;i<items.size();i++){
                items.get(i).load();
            }
            
        }
        
    }

    /**
     * Returns true as soon as any adapter reports ready. With a non-empty list, false is returned
     * without asking the fallback manager, even though a show would fall back to it.
     */
    public boolean hasRewardedVideo(String placementId) {
        if(null!=items && items.size()>0){
            boolean canShow = false;
            for(int i=0;i<items.size();i++){
                adbase.RewardedAdAdapter ad = items.get(i);
                canShow = ad.isReady();
                if(canShow){
                    break;
                }
            }
            return canShow;
        }else{
        	return BrivoVel.RewardedAdManager.getInstance().checkRewardedAd();
        }
    }
    
    /**
     * Uses isReady rather than isActive. It shows the first ready adapter in list order, and only
     * if none is ready does the fallback manager show instead.
     */
    private void showFirstAvailable(String placementId){
        boolean shown = false;
        if(null!=items && items.size()>0){
            for(int i=0;i<items.size();i++){
                adbase.RewardedAdAdapter ad = items.get(i);
                boolean canShow = ad.isReady();
                if(canShow){
                    ad.show(placementId);
                    shown = true;
                    break;
                }
            }
        }
        if(!shown){
        	BrivoVel.RewardedAdManager.getInstance().showRewardedAd();
        }
    }
    
    /**
     * Acts only while the flag from the last show is still set. The flag is not cleared here, so
     * every later close keeps resuming until the next show resets it.
     */
    private void reloadWaitingItems(){
        if(waitingForClose){
            if(null!=items && items.size()>0){
                for(int i=0;i<items.size();i++){
                    adbase.RewardedAdAdapter ad = items.get(i);
                    ad.resume();
                }
            }
        }
    }
    
    /**
     * With one adapter, readiness is judged by isReady and a reload is always requested. With
     * several adapters, the first active one is shown. If nothing is shown, showFirstAvailable
     * tries a ready adapter and then the fallback. With an empty list, only the fallback manager
     * shows, and the reload flag is left unchanged.
     */
    public void showRewardedVideo(String placementId) {
        
            if(null!=items && items.size()>0){
                
                boolean shown = false;
                boolean needReload = false;
                
                int count = items.size();
                //如果只有一个是特殊情况
                if(count==1){
                    // For a single adapter, a reload is requested whether or not it could show, so
                    // an unready ad gets refreshed for the next call.
                    adbase.RewardedAdAdapter ad = items.get(0);
                    boolean canShow = ad.isReady();
                    if(canShow){
                        needReload = true;
                        ad.show(placementId);
                        shown = true;
                    }else{
                        //需要刷新item
                        needReload = true;
                    }
                    
                }else{
                    for(int i=0;i<count;i++){
                        adbase.RewardedAdAdapter ad = items.get(i);
                        
                        // An inactive adapter that is limited and not last is skipped quietly. An
                        // inactive adapter that is unlimited, or the last one, requests a reload.
                        // For example, with three adapters where the first is inactive and limited
                        // and the second is active, the second is shown with no reload. If all
                        // three are inactive and limited, the third one still triggers a reload.
                        boolean canShow = ad.isActive();
                        if(canShow){
                            //如果当前是最后一个，就走循环刷下去
                            if(ad.isLastActive() && i==(count-1)){
                                // A reload is requested when the adapter just shown is last in the
                                // list and reports isLastActive, so the rotation can start over.
                                needReload = true;
                            }
                            
                            ad.show(placementId);
                            shown = true;
                            
                            break;
                        }else{
                            //如果没有加载到一个能用的，到最后一个时就刷下一个
                            if(ad.isLimited() && i!=(count-1)){
                                
                            }else{
                                //到最后一个直接刷了
                                needReload = true;
                            }
                        }
                    }
                }
                
                //如果没有播放
                if(!shown){
                    // Here the scan switches from isActive to isReady, so an adapter that was not
                    // active may still be shown before the fallback manager is used.
                    showFirstAvailable(placementId);
                }
                
                //刷新策略
                waitingForClose = false;
                // The flag was cleared just before this, so a show that needs no reload also stops
                // the resume on the next close.
                if(needReload){
                    waitingForClose = true;
                    //刷新所有AdItem
                    for(int i=0;i<items.size();i++){
                        adbase.RewardedAdAdapter ad = items.get(i);
                        // Adapters are resumed now and, through the flag, once more when the shown
                        // ad closes.
                        ad.resume();
                    }
                }
               
                
            }else{
                //否则表示未配置，默认一个广告位
            	BrivoVel.RewardedAdManager.getInstance().showRewardedAd();
            }
        
    }
    
}
