/*
 * An api.ApiResponse carrying an untyped Object payload, mapped to no fields.
 */
package response;

public class VerifyResponse extends api.ApiResponse<Object> {
}
