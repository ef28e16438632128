/*
 * Receives the install referrer string once it has been handled.
 */
package evraNix;

public interface ReferrerCallback {
    
    void onReferrer(String referrer);
}
