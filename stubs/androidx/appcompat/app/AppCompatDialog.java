// Stand-in for AndroidX AppCompat (an AAR, not on the class path): the dialog base, a plain platform Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain Dialog, without AppCompat's delegate or theming.
 */
public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
