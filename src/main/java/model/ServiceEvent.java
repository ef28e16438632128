/*
 * A plain mutable holder; data keeps the reply body as JSON text, still unparsed.
 */
package model;

// A server reply or push as remote/ hands it on: the request's event name and the reply's JSON body.
public class ServiceEvent {
    public String data;
    public String eventName;
}
