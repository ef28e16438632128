/*
 * Shows at most one notice dialog at a time on the activity that ActivityTracker reports, with a
 * button that opens a store page or URL and one that can end the process. A single shared instance
 * keeps the last created dialog and a dismissed flag, so each show call is checked against earlier
 * ones: it does nothing while the app is not in the foreground, after a non-forced notice was
 * cancelled, or while a previous dialog is still showing. The forceExit flag decides whether the
 * neutral button and cancelling call System.exit(0).
 */
package torvebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import obdeTia.AppContextHolder;

import codec_quarilia.StringCodec;
import melnoZa.ActivityTracker;
import ValriVo.DeviceInfo;
import util_quarilia.StoreHelper;

public class NoticeDialogManager {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object, so the
     * dialog fields and the dismissed flag are shared by every caller.
     */
    private static final NoticeDialogManager INSTANCE = new NoticeDialogManager();

    public static NoticeDialogManager getInstance() {
        return INSTANCE;
    }


    private Dialog dialog = null;
    private AppCompatDialog appCompatDialog = null;
    /**
     * Set only by the cancel listener when forceExit is false and never cleared, so once a user
     * cancels a non-forced notice, every later show call returns early for the life of the
     * process.
     */
    private boolean dismissed = false;
    private NoticeDialogManager() {

    }

    // Opens the given package in the store, else the URL, else this app's own store page
    private void open(Activity activity, String packageName, String url) {
        // Any exception from opening the store or starting the activity is caught and printed, so
        // a button tap cannot crash the app.
        try {
            if (!TextUtils.isEmpty(packageName)) {
                StoreHelper.openStore(activity, packageName, MelneLia.QuariLiaManager.getInstance().getCampaignId());
            } else if (!TextUtils.isEmpty(url)) {
                // The URL becomes the intent's data; if no activity can handle it, startActivity
                // throws and the catch below absorbs it.
                Intent intent = new Intent(StringCodec.decode(new byte[0], ""), Uri.parse(url));
                activity.startActivity(intent);
            } else {
                StoreHelper.openStore(activity, DeviceInfo.getPackageName(AppContextHolder.getContext()), MelneLia.QuariLiaManager.getInstance().getCampaignId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void show(String message, boolean forceExit, String packageName, String url) {
        if (!AppContextHolder.foreground) {
            return;
        }
        if (dismissed){
            return;
        }


        // A null or empty message is replaced by the value from StringCodec.decode before the
        // dialog is built.
        if (TextUtils.isEmpty(message)) {
            message = StringCodec.decode(new byte[0], "");
        }
        // The dialog is attached to whichever activity the tracker currently reports; with none,
        // or a destroyed one, nothing is shown because a dialog needs a live window.
        final Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (activity instanceof Activity) {
            // Either stored dialog still showing means a notice is already up, so a second call
            // returns instead of stacking another dialog.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (appCompatDialog != null && appCompatDialog.isShowing()) {
                return;
            }
        }

        if (activity instanceof Activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(StringCodec.decode(new byte[0], ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clicking an AlertDialog button also dismisses it, but dismissal is not a
                    // cancel, so this path leaves dismissed false and a later show call can
                    // display the notice again.
                    open(activity, packageName, url);
                }
            });
            builder.setNeutralButton(StringCodec.decode(new byte[0], ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Without forceExit this button only closes the dialog; for example show(msg,
                    // false, null, null) lets the user close it and be asked again on the next
                    // call, while with forceExit it ends the process with status 0.
                    if (forceExit) {
                        System.exit(0);
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancel fires on actions such as a back press, not on button clicks; a forced
                    // notice exits here too, while a non-forced one is suppressed from now on.
                    if (forceExit) {
                        System.exit(0);
                    }else {
                        dismissed = true;
                    }
                }
            });
            // Keeping the created dialog lets the isShowing check above detect it on the next
            // call.
            dialog = builder.create();
            dialog.show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(StringCodec.decode(new byte[0], ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    open(activity, packageName, url);
                }
            });
            builder.setNeutralButton(StringCodec.decode(new byte[0], ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (forceExit) {
                        System.exit(0);
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (forceExit) {
                        System.exit(0);
                    }else {
                        dismissed = true;
                    }
                }
            });
            // Stored in its own field so the same isShowing check covers the dialog built by this
            // builder.
            appCompatDialog = builder.create();
            appCompatDialog.show();
        }
    }
}
