/*
 * Callbacks of OkSpinClient: the init pair comes from init, the icon ones from loadIcon, showIcon
 * and clicks, and the interactive open ones from openInteractive. Each per-unit callback carries
 * the id, and each failure carries the SDK's Error.
 */
package bGx2ufU_quarilia;

import com.jalvivik.ok.gp.utils.Error;

// Events of the app's OkSpin client (OkSpinClient).
public interface OkSpinListener {
    void onInitSuccess();
    void onInitFailed(Error error);
    void onIconReady(String adUnitId);
    void onIconLoadFailed(String adUnitId, Error error);
    void onIconClick(String adUnitId);
    void onIconShowFailed(String adUnitId, Error error);
    void onInteractiveOpen(String adUnitId);
    void onInteractiveClose(String adUnitId);
    void onInteractiveOpenFailed(String adUnitId, Error error);
    void onOfferWallOpen(String adUnitId);
    void onOfferWallClose(String adUnitId);
    void onOfferWallOpenFailed(String adUnitId, Error error);
}
