/*
 * Not the generic api.ApiResponse that the response package extends; this is a plain two-field
 * holder that ApiClient fills.
 */
package model;

// A message of the old mode's server as billing/OrderManager reads it: a push on the binary connection (action = the
// frame's route, body = its payload), or a net.ApiClient reply (action = the endpoint, body = the reply, null on failure).
public class ApiResponse {
    public String action;
    public String body;
}
