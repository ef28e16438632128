/*
 * Process-wide registry that maps event keys to listener lists. register adds listeners under a
 * lock, and dispatch copies the key's list under the same lock before calling each listener in
 * registration order.
 */
package cydeRa;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventRegistry {
    private static EventRegistry instance;

    /**
     * Creates the instance lazily on the first call.
     */
    public static EventRegistry getInstance() {
        if (instance == null) {
            instance = new EventRegistry();
        }
        return instance;
    }

    protected EventRegistry() {
    }

    /**
     * Also serves as the lock object for register and dispatch.
     */
    final Map<event.EventKey, List<EventListener>> listenersByKey = new ArrayMap<>();

    /**
     * 注册监听
     */
    public void register(EventListener listener, event.EventKey eventKey) {
        synchronized (listenersByKey) {
            List<EventListener> listeners;
            if (!listenersByKey.containsKey(eventKey)) {
                listeners = new LinkedList<>();
                listenersByKey.put(eventKey, listeners);
            } else {
                listeners = listenersByKey.get(eventKey);
            }

            // Registering the same listener twice for one key is ignored, as judged by equals.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 触发事件
     */
    public void dispatch(event.EventKey eventKey, Object object) {
        final List<EventListener> listeners;
        synchronized (listenersByKey) {
            List<EventListener> mlisteners = listenersByKey.get(eventKey);
            if (mlisteners != null) {
                // The copy lets listeners run outside the lock, so a listener registering during a
                // dispatch doesn't change the current round.
                listeners = new LinkedList<>(mlisteners);
            } else {
                listeners = null;
            }
        }

        if (listeners == null) {
            return;
        }
        for (EventListener listener : listeners) {
            listener.onEvent(eventKey, object);
        }
    }

    public void init() {
    }
}
