// Stand-in for the Play Install Referrer's InstallReferrerStateListener: told how the connection went.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
