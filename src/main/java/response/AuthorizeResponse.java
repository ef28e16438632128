/*
 * An api.ApiResponse whose payload is left untyped, as Object.
 */
package response;

public class AuthorizeResponse extends api.ApiResponse<Object> {
}
