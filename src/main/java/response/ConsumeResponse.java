/*
 * An api.ApiResponse with an untyped Object payload; its data is not read as a structure.
 */
package response;

public class ConsumeResponse extends api.ApiResponse<Object> {
}
