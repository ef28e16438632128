/*
 * Checks three small helpers. FrequencyLimiter counts are shared between instances created with
 * the same name. GsonHolder's Gson round-trips ProductInfo using the field names as JSON keys.
 * HostChecks compares the stored app id and channel with the build's own values.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GarviLix.FrequencyLimiter;
import obdeTia.AppContextHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoundationsTest {
    @Test
    public void countSavedByOneLimiterIsReadByTheNext() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Both limiters use the name "icon", so the second reads the count that the first
        // recorded.
        FrequencyLimiter first = new FrequencyLimiter(AppContextHolder.getContext(), "icon");
        first.record();
        FrequencyLimiter second = new FrequencyLimiter(AppContextHolder.getContext(), "icon");
        // With a limit of 1 and one use already recorded, allowed() returns false.
        second.setLimit(1);
        assertFalse(second.allowed());
    }

    @Test
    public void jsonHolderRoundTripsProductWithItsFieldNames() {
        ProductInfo product = new ProductInfo();
        product.id = "gem_pack";
        product.price = "$0.99";
        product.currency = "USD";
        String json = GsonHolder.getGson().toJson(product);
        assertTrue(json, json.contains("\"currency\":\"USD\""));
        ProductInfo back = GsonHolder.getGson().fromJson(json, ProductInfo.class);
        assertEquals("gem_pack", back.id);
        assertEquals("$0.99", back.price);
        assertEquals("USD", back.currency);
    }

    @Test
    public void hostChecksCompareWithTheBuild() {
        // Before the fields are assigned, the check does not match the build.
        assertFalse(HostChecks.isAppIdMatch());
        HostChecks.appId = com.android.game.BuildConfig.APPLICATION_ID;
        HostChecks.channel = com.android.game.BuildConfig.CHANNEL;
        assertTrue(HostChecks.isAppIdMatch());
        assertTrue(HostChecks.isChannelMatch());
        // The static fields are reset so that later tests see them unset again.
        HostChecks.appId = HostChecks.channel = "";
    }
}
