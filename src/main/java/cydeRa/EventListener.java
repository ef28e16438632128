package cydeRa;

/**
 * 事件监听
 */

public interface EventListener {
    void onEvent(LanlaTec_2 eventKey, Object object);
}
