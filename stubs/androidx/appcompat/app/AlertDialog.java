// Stand-in for AndroidX AppCompat (an AAR, not on the class path): an alert dialog built on the platform Dialog,
// a message over its buttons; a button calls its listener, then dismisses the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog extends AppCompatDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText, neutralText;
        private DialogInterface.OnClickListener positiveListener, neutralListener;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(context);
            text.setText(message);
            root.addView(text);
            addButton(dialog, root, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            addButton(dialog, root, neutralText, neutralListener, DialogInterface.BUTTON_NEUTRAL);
            dialog.setContentView(root);
            dialog.setOnCancelListener(cancelListener);
            return dialog;
        }

        private void addButton(AlertDialog dialog, LinearLayout root, CharSequence label,
                               DialogInterface.OnClickListener listener, int which) {
            // A listener with a null label still adds a blank button here; AppCompat hides a
            // button with empty text.
            if (label == null && listener == null) return;
            Button button = new Button(context);
            button.setText(label);
            // The listener and dismiss run inside the click here; AppCompat posts both to a
            // Handler.
            button.setOnClickListener(v -> {
                if (listener != null) listener.onClick(dialog, which);
                dialog.dismiss();
            });
            root.addView(button);
        }
    }
}
