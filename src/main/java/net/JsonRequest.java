/*
 * Sends a request through a ConnHandler, configured by a JSON options object.
 */
package net;

import org.json.JSONObject;

public interface JsonRequest {
    void request(ConnHandler connHandler, JSONObject connOption);
}
