/*
 * An api.ApiResponse whose payload stays a plain Object, with no fields mapped.
 */
package response;

public class ReportPurchaseResponse extends api.ApiResponse<Object> {
}
