/*
 * Plain mutable holder with public fields and no checks; either field may be null.
 */
package report;

// A purchase report: the purchase type and the product (SKU) bought.
public class ReportData {
    public String type;
    public String sku;
}
