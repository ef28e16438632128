/*
 * Keeps mutable static addresses that use() rewrites together, so the WebSocket list and the HTTP
 * base always share one host and port.
 */
package com.appsflyer;

// The game server's addresses, in this one place: the server stand-in on this machine (stubs/gameserver/GameServer,
// default port 18765). WebSocket managers race WEBSOCKET_URLS; HTTP calls go to HTTP_BASE_URL. use() points both elsewhere.
public class ServerAddresses {
    public static String[] WEBSOCKET_URLS = {"ws://127.0.0.1:18765"};
    public static String HTTP_BASE_URL = "http://127.0.0.1:18765";

    public static void use(String host, int port) {
        // Replaces the whole array with a single URL; use(h, 9000) leaves one entry ending
        // ":9000", and any longer list is dropped.
        WEBSOCKET_URLS = new String[]{"ws://" + host + ":" + port};
        HTTP_BASE_URL = "http://" + host + ":" + port;
    }
}
