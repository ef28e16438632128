/*
 * Holds the activity so the failure display can be posted as a task; run only forwards to
 * WebActivity's static showLoadFailed.
 */
package com.jalvivik.ok.gp.activity;

// Run on the main thread after a load error: swaps the failed layout in on the screen.
class ShowLoadFailedAction implements Runnable {
    private final WebActivity activity;

    ShowLoadFailedAction(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebActivity.showLoadFailed(activity);
    }
}
