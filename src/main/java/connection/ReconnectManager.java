package connection;

import android.os.Handler;
import android.os.Looper;

import obdeTia.AppContextHolder;

import account.AccountState;

import event.OnEventListener;

public class ReconnectManager implements OnEventListener {
    private static ReconnectManager instance;
    private boolean networkAvailable;
    private int networkType;
    private int pauseSeconds;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean pending = false;

    public static ReconnectManager getInstance() {
        if (instance == null) {
            instance = new ReconnectManager();
        }
        return instance;
    }

    private int failureCount = 0;
    private int backoffSeconds = 1;

    public void init() {
        event.EventCenter.getInstance().addListener(this, event.EventKey.NETWORK_CHANGED);
        event.EventCenter.getInstance().addListener(this, event.EventKey.CONNECTION_STATE_CHANGED);
        event.EventCenter.getInstance().addListener(this, event.EventKey.APP_RESUMED);
        event.EventCenter.getInstance().addListener(this, event.EventKey.IDLE);
        networkAvailable = obdeTia.DeviceInfo.isNetworkAvailable(AppContextHolder.getContext());
        networkType = obdeTia.DeviceInfo.getNetworkType(AppContextHolder.getContext());
        reset();
    }

    public void reset() {
        mHandler.removeCallbacks(retryRunnable);
        this.pending = false;
        this.failureCount = 0;
        this.backoffSeconds = 1;
    }

    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            tryConnect();
        }
    };

    @Override
    public void onEvent(event.EventKey key, Object data) {
        switch (key) {
            case CONNECTION_STATE_CHANGED:
                onConnectionState((ConnectionManager.State) data);
                break;
            case NETWORK_CHANGED: {
                onNetworkChanged((Boolean) data);
            }
            break;
            case APP_RESUMED:
                onResumeEvent();
                break;
            case IDLE:
                onIdle();
                break;
            default:
        }
    }

    private void onResumeEvent() {
        if (!ConnectionManager.getInstance().isConnected()) {
            tryConnect();
        }
    }

    private void onIdle() {
    }

    private void onConnectionState(ConnectionManager.State state) {
        switch (state) {
            case CONNECTED: {
                reset();
                pauseSeconds = 0;
            }
            break;
            case DISCONNECTED: {
                if (config.FeatureConfig.getInstance().shouldDeactivateOnDisconnect()) {
                    AccountState.setActive(false);
                }
                scheduleRetry();
            }
            break;
        }
    }

    private void scheduleRetry() {
        if (isPaused()) {
            return;
        }
        switch (ConnectionManager.getInstance().getState()) {
            case CONNECTED:
            case CONNECTING:
            case AUTHENTICATING:
                break;
            default: {
                // Exponential backoff, capped at 60 seconds.
                failureCount++;
                if (failureCount > 1) {
                    backoffSeconds *= 2;
                    if (backoffSeconds > 60) {
                        backoffSeconds = 60;
                    }
                }
                mHandler.removeCallbacks(retryRunnable);
                mHandler.postDelayed(retryRunnable, backoffSeconds * 1000);
            }
            break;
        }
    }

    private void tryConnect() {
        if (isPaused()) {
            return;
        }
        if (!AppContextHolder.foreground) {
            return;
        }
        if (obdeTia.DeviceInfo.isNetworkAvailable(AppContextHolder.getContext())) {
            mHandler.removeCallbacks(retryRunnable);
            MelneLia.QuariLiaManager.getInstance().connect();
            remote.ServiceManager.getInstance().getClient().reconnect();
        }
    }

    private void onNetworkChanged(boolean available) {
        int newNetworkType = obdeTia.DeviceInfo.getNetworkType(AppContextHolder.getContext());
        if (available && (available != this.networkAvailable || (newNetworkType != this.networkType) || ConnectionManager.getInstance().needsReconnect())) {
            this.reset();
            this.tryConnect();
        }
        this.networkAvailable = available;
        this.networkType = obdeTia.DeviceInfo.getNetworkType(AppContextHolder.getContext());
    }

    Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            pauseSeconds = 0;
            reset();
            tryConnect();
        }
    };

    public void pause(int seconds) {
        this.pauseSeconds = seconds;
        mHandler.removeCallbacks(pauseRunnable);
        mHandler.postDelayed(pauseRunnable, pauseSeconds * 1000);
    }

    boolean isPaused() {
        return pauseSeconds != 0;
    }

    public void retryNow() {
        if (networkAvailable) {
            reset();
            tryConnect();
        }
    }
}
