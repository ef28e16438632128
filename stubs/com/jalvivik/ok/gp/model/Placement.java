// Stand-in for the OkSpin ad SDK's placement: its kind (1 = offerwall), back policy, preload type and page.
package com.jalvivik.ok.gp.model;

public class Placement {
    private final int model;
    private final boolean allowBack;
    private final int pt;
    private final String url;

    public Placement(int model, boolean allowBack, int pt, String url) {
        this.model = model;
        this.allowBack = allowBack;
        this.pt = pt;
        this.url = url;
    }

    public int getModel() { return model; }
    public boolean isAllowBack() { return allowBack; }
    public int getPt() { return pt; }
    public String getUrl() { return url; }
}
