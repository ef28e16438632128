// Stand-in for the Adjust SDK v4's OnAttributionChangedListener: given the install's attribution.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
