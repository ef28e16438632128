// Stand-in for the game's server: a loopback server (OkHttp MockWebServer) that answers each request from what it sent.
package gameserver;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
    public static final int DEFAULT_PORT = 18765;
    private final MockWebServer server = new MockWebServer();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** Bodies of the event batches the game uploaded (POST /events), in order. */
    public final List<String> uploads = new CopyOnWriteArrayList<>();
    /** The session's config that a test or run sets: the first message of a connection (its login) gets it as data. */
    public volatile JSONObject sessionConfig;
    private final java.util.Set<WebSocket> loggedIn = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The products it sells (billing.OrderManager's product list), set by a test, and the order requests it got. */
    public final List<String> inAppProducts = new CopyOnWriteArrayList<>(), subscriptions = new CopyOnWriteArrayList<>(), orders = new CopyOnWriteArrayList<>();

    public static GameServer start(int port) throws IOException {
        GameServer s = new GameServer();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.answer(request);
            }
        });
        s.server.start(port);
        return s;
    }

    public int getPort() {
        return server.getPort();
    }

    MockResponse answer(RecordedRequest request) {
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(socketListener);
        }
        if (request.getMethod().equals("GET") && request.getRequestUrl().encodedPath().startsWith("/okspin/")) // an OkSpin placement's page
            return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>" + request.getRequestUrl().encodedPath() + "</body></html>");
        switch (request.getMethod() + " " + request.getRequestUrl().encodedPath()) {
            case "POST /events": // an event batch (obdeTia.EventQueue): kept; answered with how many events it held and the time
                try {
                    String body = request.getBody().readUtf8();
                    uploads.add(body);
                    return json(new JSONObject().put("code", 0).put("received", body.split("\"name\"", -1).length - 1).put("timestamp", System.currentTimeMillis()));
                } catch (JSONException e) {
                    return new MockResponse().setResponseCode(400);
                }
            default: // any POST: an order request answered from its fields, else the ids it sent and the time
                try {
                    String body = request.getBody().readUtf8();
                    JSONObject order = body.startsWith("{") ? answerOrder(new JSONObject(body)) : null;
                    if (order != null) {
                        orders.add(body);
                        return json(order);
                    }
                    JSONArray ids = new JSONArray();
                    collectIds(new JSONObject("{\"v\":" + body + "}"), ids);
                    return json(new JSONObject().put("code", 0).put("ids", ids).put("timestamp", System.currentTimeMillis()));
                } catch (JSONException e) {
                    return new MockResponse().setResponseCode(400);
                }
        }
    }

    // billing.OrderManager's requests: a product list (types) lists the products it sells with their ids; an
    // authorisation (itemId) of a listed item is granted; a report (purchase) or verify (purchaseData) passes only
    // when the purchase data is Play's purchase JSON marked paid.
    private JSONObject answerOrder(JSONObject m) throws JSONException {
        JSONObject purchase = m.optJSONObject("purchase");
        String data = purchase != null ? purchase.optString("purchaseData") : m.optString("purchaseData", null);
        if (m.has("types")) {
            JSONArray inApp = new JSONArray(), subs = new JSONArray();
            for (String p : inAppProducts) inApp.put(new JSONObject().put("id", inApp.length() + 1).put("product", new JSONObject().put("productId", p)));
            for (String p : subscriptions) subs.put(new JSONObject().put("id", inAppProducts.size() + subs.length() + 1).put("product", new JSONObject().put("productId", p)));
            return new JSONObject().put("code", 0).put("data", new JSONObject().put("inAppProducts", inApp).put("subscriptions", subs));
        } else if (m.has("itemId")) {
            long id = m.getLong("itemId");
            boolean listed = id >= 1 && id <= inAppProducts.size() + subscriptions.size();
            return listed ? new JSONObject().put("code", 0).put("data", new JSONObject().put("itemId", id)) : new JSONObject().put("code", 1).put("message", "no such item");
        } else if (data == null) {
            return null;
        }
        boolean paid;
        try {
            paid = new JSONObject(data).optInt("purchaseState", 1) == 1; // Play's stand-in marks a paid purchase 1
        } catch (JSONException e) {
            paid = false;
        }
        return paid ? new JSONObject().put("code", 0) : new JSONObject().put("code", 1).put("message", "not a paid purchase");
    }

    private static void collectIds(Object v, JSONArray ids) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            if (o.has("id")) ids.put(o.get("id"));
            for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) collectIds(o.get(k.next()), ids);
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) collectIds(((JSONArray) v).get(i), ids);
        }
    }

    // A remote.RemoteBridge request {"id","event","data"}: a fetch (no data) gets the server time under the name it
    // fetched; a list ({"data":{"ids"}}) one section per id; one with params ("extra") its status; others no items.
    private static String answerEvent(JSONObject m) throws JSONException {
        JSONObject body = m.optJSONObject("data");
        JSONObject req = body == null ? null : body.optJSONObject("data");
        JSONArray ids = req == null ? null : req.optJSONArray("ids"), sections = new JSONArray();
        if (body == null) m.put(m.getString("event"), System.currentTimeMillis());
        else if (ids != null) {
            for (int i = 0; i < ids.length(); i++) sections.put(new JSONObject().put("id", i + 1).put("title", ids.get(i)));
            m.put("data", new JSONObject().put("sections", sections));
        } else m.put("data", req != null && req.has("extra") ? new JSONObject() : sections);
        return m.put("code", 0).toString();
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            sockets.add(ws);
        }

        @Override
        public void onMessage(WebSocket ws, String text) { // a JSON message: accepted, with its own id and type
            try {
                JSONObject msg = new JSONObject(text);
                JSONObject reply = new JSONObject(text).put("code", 0);
                boolean login = loggedIn.add(ws);
                if (login && sessionConfig != null) reply.put("data", sessionConfig);
                ws.send(msg.has("event") ? answerEvent(new JSONObject(text)) : reply.toString());
                if (login && !msg.has("event")) { // the binary connection reads the login's answer as a reply frame
                    ws.send(ByteString.of(ZalviBex.PacketCodec.encode(msg.optInt("id"), ZalviBex.PacketCodec.TYPE_RESPONSE, 0, null, reply.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                }
                JSONObject data = msg.optJSONObject("data");
                if (data != null && data.has("purchaseData")) { // an in-app verify: a paid purchase becomes the user's order
                    JSONObject p = new JSONObject(data.getString("purchaseData"));
                    if (p.optInt("purchaseState", 1) == 1) { // Play's stand-in marks a paid purchase 1
                        JSONObject order = new JSONObject().put("id", p.getString("productId")).put("orderId", p.getString("orderId"));
                        ws.send(new JSONObject().put("type", msg.optString("type")).put("body", new JSONObject().put("orders", new JSONArray().put(order)).toString()).toString());
                    }
                }
            } catch (JSONException | aKXpKhJ_quarilia.CodecException e) {
                ws.send("{\"code\":1}");
            }
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) { // a binary frame: sent back as it came
            ws.send(bytes);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            sockets.remove(ws);
            loggedIn.remove(ws);
            ws.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            sockets.remove(ws);
            loggedIn.remove(ws);
        }
    };

    /** Sends a binary frame (e.g. one PacketCodec reads) to every open connection. */
    public void push(byte[] frame) {
        for (WebSocket ws : sockets) ws.send(ByteString.of(frame));
    }

    /** Closes every open connection, as a server going away would. */
    public void dropAll() {
        for (WebSocket ws : sockets) ws.close(1001, "going away");
        sockets.clear();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
