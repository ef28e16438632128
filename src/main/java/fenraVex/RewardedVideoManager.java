package fenraVex;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardedVideoManager {

    private static RewardedVideoManager instance;
    private final String TAG = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"");
    
    private List<ftPDpYt_quarilia.Kp2Gc60_quarilia_2> items;
    private ftPDpYt_quarilia.LanlaTec_2 itemListener = null;
    private ftPDpYt_quarilia.LanlaTec_2 listener = null;
    
    private boolean waitingForClose = false;

    public static RewardedVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardedVideoManager();
        }
        return instance;
    }

    private RewardedVideoManager() {
        items = new ArrayList<ftPDpYt_quarilia.Kp2Gc60_quarilia_2>();
        
        // 各广告位的回调统一转发给外部监听器
        itemListener = new ftPDpYt_quarilia.LanlaTec_2() {
            @Override
            public void Kp2Gc60_quarilia(ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad) {
                if (getListener() != null) {
                    getListener().Kp2Gc60_quarilia(ad);
                }
            }

            @Override
            public void NormeRia(ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad) {
                if (getListener() != null) {
                    getListener().NormeRia(ad);
                }
            }

            @Override
            public void N52HmuU_quarilia(ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad) {
                if (getListener() != null) {
                    getListener().N52HmuU_quarilia(ad);
                }
                reloadWaitingItems();
            }

            @Override
            public void LanlaTec(ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad) {
                if (getListener() != null) {
                    getListener().LanlaTec(ad);
                }
            }
        };
    }

    public void init() {
        items.clear();
        ftPDpYt_quarilia.Kp2Gc60_quarilia_2 adItem = new ZalviVan.Kp2Gc60_quarilia_2(
                fqdTC0l_quarilia.LanlaTec_2.CNdWSQI_quarilia(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
         adItem.NormeRia(itemListener);
        items.add(adItem);
    }
    
    public void setListener(ftPDpYt_quarilia.LanlaTec_2 listener) {
        this.listener = listener;
    }
    
    public ftPDpYt_quarilia.LanlaTec_2 getListener() {
        return listener;
    }
    
    private boolean isAutoLoadEnabled() {
        return fqdTC0l_quarilia.LanlaTec_2.BrivoVel();
    }
    
    public void loadFromJson(JSONArray jsonArray){
        Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
        
        try {
            if(null!=jsonArray && 0 != jsonArray.length()){
                
                items.clear();
                
                //遍历所有加载项
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject obj = jsonArray.optJSONObject(i);
                    String pid = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"");int priority=-1;int loopCount=-1;
                    try {
                        Object pidObj = obj.opt(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
                        if (pidObj != null) {
                            pid = pidObj.toString();
                        }
                        Object priorityObj = obj.opt(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
                        if (priorityObj != null) {
                            try {
                                priority = (int)Double.parseDouble(priorityObj.toString());
                            } catch (Exception e) {
                                priority = -1;
                            }
                        }
                        Object loopObj = obj.opt(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
                        if (loopObj != null) {
                            try {
                                loopCount = (int)Double.parseDouble(loopObj.toString());
                            } catch (Exception e) {
                                loopCount = -1;
                            }
                        }
                        Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"")+pid+Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"")+priority+Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"")+loopCount);
                    } catch (Exception e) {
                        
                    }
                    
                    //只添加 pid 与指定值相同的广告位
                    if(TextUtils.equals(pid, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""))){
                        ftPDpYt_quarilia.Kp2Gc60_quarilia_2 adItem = new ZalviVan.Kp2Gc60_quarilia_2(
                                fqdTC0l_quarilia.LanlaTec_2.CNdWSQI_quarilia(),
                                pid);
                        adItem.NormeRia(priority);
                        adItem.setLoopCount(loopCount);
                        adItem.NormeRia(itemListener);
                        
                        items.add(adItem);
                    }
                }
                
            }else{
              //否则表示未配置，默认一个广告位
                items.clear();
                ftPDpYt_quarilia.Kp2Gc60_quarilia_2 adItem = new ZalviVan.Kp2Gc60_quarilia_2(
                        fqdTC0l_quarilia.LanlaTec_2.CNdWSQI_quarilia(),
                        Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
                 adItem.NormeRia(itemListener);
                items.add(adItem);
            }
            
        } catch (Exception e) {
          //出错时默认一个广告位
            items.clear();
            ftPDpYt_quarilia.Kp2Gc60_quarilia_2 adItem = new ZalviVan.Kp2Gc60_quarilia_2(
                    fqdTC0l_quarilia.LanlaTec_2.CNdWSQI_quarilia(),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
             adItem.NormeRia(itemListener);
            items.add(adItem);
        }
        
        //开始加载
        if(isAutoLoadEnabled() && null!=items && items.size()>0){
            for(int i=0;i<items.size();i++){
                items.get(i).qgg5CB6_quarilia();
            }
            
        }
    }
    
    public void loadFromList(List<Map<String,Object>> list){
        Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
        
        try {
            if(null!=list && 0 != list.size()){
                
                items.clear();
                
                //遍历所有加载项
                for(int i=0;i<list.size();i++){
                    Map<String,Object> data = list.get(i);
                    String pid = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"");int priority=-1;int loopCount=-1;
                    try {
                        pid = (String)data.get(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
                        Object priorityObj = data.get(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
                        if (priorityObj != null) {
                            try {
                                priority = (int)Double.parseDouble(priorityObj.toString());
                            } catch (Exception e) {
                                priority = -1;
                            }
                        }
                        Object loopObj = data.get(Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
                        if (loopObj != null) {
                            try {
                                loopCount = (int)Double.parseDouble(loopObj.toString());
                            } catch (Exception e) {
                                loopCount = -1;
                            }
                        }
                        Log.v(TAG, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"")+pid+Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"")+priority+Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},"")+loopCount);
                    } catch (Exception e) {
                        
                    }
                    
                    //只添加 pid 与指定值相同的广告位
                    if(TextUtils.equals(pid, Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""))){
                        ftPDpYt_quarilia.Kp2Gc60_quarilia_2 adItem = new ZalviVan.Kp2Gc60_quarilia_2(
                                fqdTC0l_quarilia.LanlaTec_2.CNdWSQI_quarilia(),
                                pid);
                        adItem.NormeRia(priority);
                        adItem.setLoopCount(loopCount);
                        adItem.NormeRia(itemListener);
                        
                        items.add(adItem);
                    }
                }
                
            }else{
              //否则表示未配置，默认一个广告位
                items.clear();
                ftPDpYt_quarilia.Kp2Gc60_quarilia_2 adItem = new ZalviVan.Kp2Gc60_quarilia_2(
                        fqdTC0l_quarilia.LanlaTec_2.CNdWSQI_quarilia(),
                        Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
                 adItem.NormeRia(itemListener);
                items.add(adItem);
            }
            
        } catch (Exception e) {
          //出错时默认一个广告位
            items.clear();
            ftPDpYt_quarilia.Kp2Gc60_quarilia_2 adItem = new ZalviVan.Kp2Gc60_quarilia_2(
                    fqdTC0l_quarilia.LanlaTec_2.CNdWSQI_quarilia(),
                    Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{},""));
             adItem.NormeRia(itemListener);
            items.add(adItem);
        }
        
        //开始加载
        if(isAutoLoadEnabled() && null!=items && items.size()>0){
            for(int i=0;i<items.size();i++){
                items.get(i).qgg5CB6_quarilia();
            }
            
        }
        
    }

    public boolean hasRewardedVideo(String placementId) {
        if(null!=items && items.size()>0){
            boolean canShow = false;
            for(int i=0;i<items.size();i++){
                ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad = items.get(i);
                canShow = ad.J1Q1HNF_quarilia();
                if(canShow){
                    break;
                }
            }
            return canShow;
        }else{
        	return BrivoVel.Kp2Gc60_quarilia_2.wU3IxZE_quarilia().qPSACas_quarilia();
        }
    }
    
    private void showFirstAvailable(String placementId){
        boolean shown = false;
        if(null!=items && items.size()>0){
            for(int i=0;i<items.size();i++){
                ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad = items.get(i);
                boolean canShow = ad.J1Q1HNF_quarilia();
                if(canShow){
                    ad.PInFN04_quarilia(placementId);
                    shown = true;
                    break;
                }
            }
        }
        if(!shown){
        	BrivoVel.Kp2Gc60_quarilia_2.wU3IxZE_quarilia().evraNix();
        }
    }
    
    private void reloadWaitingItems(){
        if(waitingForClose){
            if(null!=items && items.size()>0){
                for(int i=0;i<items.size();i++){
                    ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad = items.get(i);
                    ad.Hek14VR_quarilia();
                }
            }
        }
    }
    
    public void showRewardedVideo(String placementId) {
        
            if(null!=items && items.size()>0){
                
                boolean shown = false;
                boolean needReload = false;
                
                int count = items.size();
                //如果只有一个是特殊情况
                if(count==1){
                    ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad = items.get(0);
                    boolean canShow = ad.J1Q1HNF_quarilia();
                    if(canShow){
                        needReload = true;
                        ad.PInFN04_quarilia(placementId);
                        shown = true;
                    }else{
                        //需要刷新item
                        needReload = true;
                    }
                    
                }else{
                    for(int i=0;i<count;i++){
                        ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad = items.get(i);
                        
                        boolean canShow = ad.zAO4TAH_quarilia();
                        if(canShow){
                            //如果当前是最后一个，就走循环刷下去
                            if(ad.BBjbhYQ_quarilia() && i==(count-1)){
                                needReload = true;
                            }
                            
                            ad.PInFN04_quarilia(placementId);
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
                    showFirstAvailable(placementId);
                }
                
                //刷新策略
                waitingForClose = false;
                if(needReload){
                    waitingForClose = true;
                    //刷新所有AdItem
                    for(int i=0;i<items.size();i++){
                        ftPDpYt_quarilia.Kp2Gc60_quarilia_2 ad = items.get(i);
                        ad.Hek14VR_quarilia();
                    }
                }
               
                
            }else{
                //否则表示未配置，默认一个广告位
            	BrivoVel.Kp2Gc60_quarilia_2.wU3IxZE_quarilia().evraNix();
            }
        
    }
    
}
