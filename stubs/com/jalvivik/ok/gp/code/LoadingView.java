// Stand-in for the OkSpin ad SDK's small loading/close view: a tap closes the ad screen.
package com.jalvivik.ok.gp.code;

import android.content.Context;
import android.view.View;

public class LoadingView extends View {
    public LoadingView(Context context) {
        super(context);
    }

    public void setListener(ActivityListener listener) {
        setOnClickListener(v -> listener.onClose());
    }
}
