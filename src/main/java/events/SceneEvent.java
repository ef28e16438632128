/*
 * Builds a scene event whose event name is eventId; groupId and the other ids are stored as
 * ordinary entries, never as the name.
 */
package events;

public class SceneEvent extends BaseEvent {
    public SceneEvent(String groupId, String eventId, String userId, String sceneId, String sessionId, double eps,
                      String abtest, String pageId, String loadtest, String loaderId) {
        // Shorter form: extra and ex are stored as null.
        this(groupId, eventId, userId, sceneId, sessionId, eps, abtest, pageId, loadtest, loaderId, null, null);
    }

    public SceneEvent(String groupId, String eventId, String userId, String sceneId, String sessionId, double eps,
                      String abtest, String pageId, String loadtest, String loaderId, String extra, String ex) {
        super(eventId);
        // keys and values are parallel arrays, so entry i of one pairs with entry i of the other;
        // a new field must go in at the same position in both.
        String[] keys = {"groupId", "userId", "sceneId", "sessionId", "abtest", "pageId", "loadtest", "loaderId", "extra", "ex"};
        String[] values = {groupId, userId, sceneId, sessionId, abtest, pageId, loadtest, loaderId, extra, ex};
        for (int i = 0; i < keys.length; i++) {
            put(keys[i], values[i]);
        }
        // eps is stored as a double after the string entries, not as text.
        put("eps", eps);
    }
}
