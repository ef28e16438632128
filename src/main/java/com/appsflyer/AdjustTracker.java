/*
 * Connects the Adjust attribution SDK to the app and passes its results on to
 * tracker.QuariliaTracker. init must run first. It sets up AppContextHolder and QuariliaTracker,
 * starts Adjust when a token is given, and registers a callback that stores the attributed network
 * and the time from launch to callback through util.PrefsUtil. It then reports the stored network
 * (or Adjust's current one) and the stored timing, and logs two fixed maps. The trackDebug and
 * trackInfo overloads look up an Adjust event token by event name in the map set by setParameters
 * and send the event through trackEvent.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdjustTracker {

	private static String TAG = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
	/**
	 * Single optional listener, replaced on each setOnAttributionChangedListener call. It is
	 * invoked from the Adjust callback only after the network preferences are written.
	 */
	private static OnAttributionChangedListener onAttributionChangedListener = null;
	/**
	 * Maps event names to Adjust event tokens. It starts empty, so every track call returns false
	 * until setParameters is called. The caller's map is kept by reference rather than copied
	 * here.
	 */
	private static Map<String, String> eventTokens = new HashMap<String, String>();

	//启动sdk，初始化Adjust
	public static void init(Application application, String token){
	    //记录sdk开始启动的系统时间
		long startTime = System.currentTimeMillis();
		//初始化依赖模块
		obdeTia.AppContextHolder.init(application);
		// AppContextHolder must be initialised before any util.PrefsUtil call below, because each
		// of those calls fetches its context from it.
		tracker.QuariliaTracker.init(application);
		
		// With a null token no config or callback is created, but the reporting after this block
		// still runs. An empty token still enters this branch.
		if(null != token){
		    //是否为调试模式
			boolean isDbg = ValriVo.DeviceInfo.isDebug(application);
			// The environment string passed to AdjustConfig is chosen by the debug check, and the
			// same check turns on verbose logging below.
			String key = isDbg ? Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
					: Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
			// 初始化adjust
			AdjustConfig config = new AdjustConfig(application, token, key);
			if(isDbg){
				config.setLogLevel(LogLevel.VERBOSE);// 如果是调试模式，输出详细日志
			}
			// adjust回调监听
			config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
				@Override
				public void onAttributionChanged(AdjustAttribution attribution) {
					Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + attribution.network);
					try{
						// TextUtils.isEmpty treats null as empty, so a null network skips storage
						// and reporting but still reaches the listener call.
						if(!TextUtils.isEmpty(attribution.network)){
							Log.v(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + attribution.network);
							// 存储adjust回调的渠道
							util.PrefsUtil.putString(obdeTia.AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.network);
							// 如果回调的渠道不为空、不等于指定渠道，并且本地没有存储渠道信息，则存储并上报
							String network = attribution.network.toLowerCase();
							// The write above runs on every callback with a network. This second
							// write runs only while its preference is still empty and the
							// lowercased network differs from the excluded value, so it keeps the
							// first qualifying network and logs it once. The stored value keeps
							// its original case.
							if(!TextUtils.isEmpty(network) && !TextUtils.equals(network, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")) &&
									TextUtils.isEmpty(util.PrefsUtil.getString(obdeTia.AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), ""))){
								util.PrefsUtil.putString(obdeTia.AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.network);
								tracker.QuariliaTracker.logText(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.network, true);
							}
						}
						// The listener shares the try block with the storage code, so an exception
						// there skips the listener.
						if(null != onAttributionChangedListener){
							onAttributionChangedListener.onAttributionChanged(attribution);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					// This is a separate try block, so a failure in the storage or listener code
					// does not stop this report.
					try{
						// 整理adjust的回调数据并上报
						JSONObject valueObj = new JSONObject();

						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.network);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.creative);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.adid);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.costType);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);
						ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);
						// 计算从启动到adjust回调的耗时
						long elapsed = System.currentTimeMillis() - startTime;
						// elapsed is measured from startTime, captured at the top of init. For a
						// callback 3000 ms after init it is 3000 and is saved. A value of 0 is
						// still reported below, but it is not saved.
						if(elapsed > 0){
							util.PrefsUtil.putLong(obdeTia.AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), elapsed);
						}
						// 封装上报数据
						JSONObject datas = new JSONObject();
						ValriVo.JsonUtils.put(datas, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), elapsed);
						ValriVo.JsonUtils.put(datas, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), valueObj);
						// 上报
						tracker.QuariliaTracker.logJson(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), datas, true);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			// 启动adjust
			Adjust.onCreate(config);

		}

		Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
		// 如果本地存储了渠道，上报本地渠道
		String storedNetwork = getStoredNetwork();
		// A network saved by an earlier callback takes priority. Only when getStoredNetwork
		// returns empty is Adjust's current attribution asked.
		if(!TextUtils.isEmpty(storedNetwork)){
			tracker.QuariliaTracker.logText(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), storedNetwork, true);
		}else{
		    // 如果本地没有存储渠道，上报adjust的回调渠道
			try{
				// 获取adjust回调渠道
				AdjustAttribution attr = Adjust.getAttribution();
				// Starting from "" means a null attribution produces no report. A null network is
				// caught by the isEmpty check before toLowerCase is called.
				String adjNet = "";
				if(null != attr){
					adjNet = attr.network;
				}
				Log.v(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + adjNet);
				if(!TextUtils.isEmpty(adjNet) && !TextUtils.equals(adjNet.toLowerCase(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))){
					// 上报adjust回调渠道
					tracker.QuariliaTracker.logText(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), adjNet, true);
				}
			}catch(Exception e){
				e.printStackTrace();
			}

		}
		// 如果可以获取adjust回调的渠道数据，并且本地缓存过回调耗时，则再次上报
		try{
			AdjustAttribution attribution = Adjust.getAttribution();
			// 0L is the default, so before any callback has saved a timing the replay below is
			// skipped.
			long storedElapsed = util.PrefsUtil.getLong(obdeTia.AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), 0L);
			// Both a non-empty current network and a positive saved timing are needed. The payload
			// is built the same way as in the callback, but with the saved elapsed value instead
			// of a fresh one.
			if(null != attribution && !TextUtils.isEmpty(attribution.network)){
				if(storedElapsed > 0){
					JSONObject valueObj = new JSONObject();

					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.network);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.creative);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.adid);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.costType);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);
					ValriVo.JsonUtils.put(valueObj, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);
					JSONObject datas = new JSONObject();
					ValriVo.JsonUtils.put(datas, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), storedElapsed);
					ValriVo.JsonUtils.put(datas, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), valueObj);
					// 上报adjust回调的耗时
					tracker.QuariliaTracker.logJson(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), datas, true);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Double-brace initialisation creates an anonymous HashMap subclass that holds two fixed
		// entries. It is logged on every init, whatever the token.
		HashMap<String, Object> devInterface = new HashMap<String, Object>(){
			{
				put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
				put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
			}
		};
		tracker.QuariliaTracker.logMap(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), devInterface);
		// 上报adjust SDK 版本号
		HashMap<String, Object> sdkVersion = new HashMap<String, Object>(){
			{
				put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
				// The second entry carries the SDK version string reported by Adjust itself.
				put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Adjust.getSdkVersion());
			}
		};
		tracker.QuariliaTracker.logMap(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), sdkVersion);
	}
	

	/**
	 * Passes "" as the default, so callers test the result with TextUtils.isEmpty instead of a
	 * null check.
	 */
	public static String getStoredNetwork() {
        return util.PrefsUtil.getString(obdeTia.AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), "");
	}

	/**
	 * Reads a second preference with the same empty default. Nothing in this class calls it.
	 */
	public static String getStoredValue() {
        return util.PrefsUtil.getString(obdeTia.AppContextHolder.getContext(), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), "");
	}

	// 前台
	public static void onResume() {
		// Forwards foreground transitions to Adjust, which uses onResume and onPause to track
		// sessions.
		Adjust.onResume();
	}
	// 后台
	public static void onPause() {
		Adjust.onPause();
	}
	// 监听adjust回调
	public static void setOnAttributionChangedListener(OnAttributionChangedListener listener){
		onAttributionChangedListener = listener;
	}
	
	/**
	 * Revenue is attached only when revenue >= 0 and a currency is given. The -1 from the
	 * one-argument overloads therefore sends no revenue, while 0 with a currency does. The order
	 * id is set only when non-empty. The method returns true after handing the event to
	 * Adjust.trackEvent.
	 */
	private static boolean trackEvent(String eventName, String token, double revenue, String currency, String orderId){
		// 封装adjust上报事件
		AdjustEvent event = new AdjustEvent(token);
		if(revenue >= 0 && !TextUtils.isEmpty(currency)){
			event.setRevenue(revenue, currency);
		}
		if(!TextUtils.isEmpty(orderId)){
			event.setOrderId(orderId);
		}
		// 上报adjust事件
		Adjust.trackEvent(event);
		// adjust调试上报日志
		if(ValriVo.DeviceInfo.isDebug(obdeTia.AppContextHolder.getContext())){
			// The full event details are logged only when the debug check passes, so release
			// builds do not log them.
			Log.v(TAG,Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+eventName+Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+token+Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+revenue
					+Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+currency+Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+orderId);
		}
		return true;
	}
	
	/**
	 * Returns false without sending anything when the name has no entry in eventTokens. trackInfo
	 * behaves the same way and differs only in the log level used for the miss.
	 */
	public static boolean trackDebug(String eventName, double revenue, String currency, String orderId) {
		// 查找事件对应的adjust token并上报
		if(eventTokens.containsKey(eventName)){
			return trackEvent(eventName, eventTokens.get(eventName), revenue, currency, orderId);
		}else{
			Log.d(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+eventName);
			return false;
		}
	}

	public static boolean trackDebug(String eventName, double revenue, String currency) {
		// Passes a null order id, which trackEvent skips through its isEmpty check.
		return trackDebug(eventName, revenue, currency, null);
	}

	public static boolean trackDebug(String eventName) {
		// Passes -1 and a null currency, so neither revenue nor an order id is attached.
		return trackDebug(eventName, -1, null, null);
	}
	// 设置上报参数
	public static void setParameters(Map<String, String> params) {
		// Replacing null with an empty map keeps the containsKey calls in the track methods from
		// throwing. The result is that every event becomes unmapped.
		if(null == params){
			params = new HashMap<String, String>();
		}
		eventTokens = params;
	}
	public static boolean trackInfo(String eventName, double revenue, String currency, String orderId) {
		// 查找事件对应的adjust token并上报
		if(eventTokens.containsKey(eventName)){
			return trackEvent(eventName, eventTokens.get(eventName), revenue, currency, orderId);
		}else{
			// An unmapped name is logged at info level here, compared with debug level in
			// trackDebug.
			Log.i(TAG, Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")+eventName);
			return false;
		}
	}

	public static boolean trackInfo(String eventName, double revenue, String currency) {
		// Same as the trackDebug overload: a null order id, with revenue attached only if the
		// currency is non-empty and revenue is not negative.
		return trackInfo(eventName, revenue, currency, null);
	}

	public static boolean trackInfo(String eventName) {
		// Sends a plain event with no revenue, because -1 fails the revenue >= 0 check in
		// trackEvent.
		return trackInfo(eventName, -1, null, null);
	}
	
}
