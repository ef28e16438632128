/*
 * Routes events from dispatchers to the listeners registered for each EventKey, through one shared
 * instance. addListener files a listener under its key and creates the key's list on first use.
 * dispatch copies that key's list while holding the map's lock, then calls each listener after
 * releasing it. A listener that registers another during a callback therefore changes only the
 * stored list, not the copy being walked, and no lock is held while listeners run.
 */
package event;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 事件中心
 * 
 */
public class EventCenter {
    // 监听器列表
    final Map<EventKey, List<OnEventListener>> listenersByKey = new ArrayMap<>();

	private static EventCenter instance;
	public void init() {
		
	}

	public static EventCenter getInstance() {
		if (instance == null) instance = new EventCenter();
		return instance;
	}
	
	protected EventCenter() {
	}
	
    /**
     * 添加一个对key的监听
     *
     * @param listener 要添加的监听器
     * @param key 事件key
     */
    public void addListener(OnEventListener listener, EventKey key) {
        synchronized (listenersByKey) {
			List<OnEventListener> listeners;
            if (!listenersByKey.containsKey(key)) {
                listeners = new LinkedList<>();
                listenersByKey.put(key, listeners);
            } else {
                listeners = listenersByKey.get(key);
            }

            // contains uses equals, so adding the same listener twice for one key still calls it
            // once per dispatch.
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    /**
     * 分发事件
     *
     * @param key 事件key
     * @param data 事件数据
     */
    public void dispatch(EventKey key, Object data) {
        final List<OnEventListener> listeners;
        synchronized (listenersByKey) {
            List<OnEventListener> list = listenersByKey.get(key);
            if (list != null) {
                listeners = new LinkedList<>(list);
            } else {
                listeners = null;
            }
        }

		// A key that never had a listener added returns here without doing anything.
		if (listeners == null) return;

        for (OnEventListener listener : listeners) {
            listener.onEvent(key, data);
        }
    }
}
