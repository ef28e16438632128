/*
 * A package-private static field, so only classes in the billing package can read or write it.
 */
package billing;

// Values the billing package shares: the purchase type put on purchase reports (nothing sets it).
class AppGlobals {
    static String purchaseType;
}
