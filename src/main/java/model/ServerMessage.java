/*
 * A plain holder; rawJson is transient, so Gson by default neither writes nor reads it.
 */
package model;

// A message from the game server: its type and JSON body, and the text it came in.
public class ServerMessage {
    public String id;
    public String type;
    public String body;
    public transient String rawJson;
}
