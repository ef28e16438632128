package connection;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.rI3mCZG_quarilia_2;

import account.AccountState;

import events.EventObserver;

public class ReconnectManager implements EventObserver {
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
        events.EventDispatcher.getInstance().register(this, events.EventType.NETWORK_CHANGED);
        events.EventDispatcher.getInstance().register(this, events.EventType.CONNECTION_STATE_CHANGED);
        events.EventDispatcher.getInstance().register(this, events.EventType.APP_RESUMED);
        events.EventDispatcher.getInstance().register(this, events.EventType.IDLE);
        networkAvailable = util.DeviceHelper.isNetworkAvailable(rI3mCZG_quarilia_2.CNdWSQI_quarilia());
        networkType = util.DeviceHelper.getNetworkType(rI3mCZG_quarilia_2.CNdWSQI_quarilia());
        reset();
    }

    public void reset() {
        mHandler.removeCallbacks(mRunnable);
        this.pending = false;
        this.failureCount = 0;
        this.backoffSeconds = 1;
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tryConnect();
        }
    };

    @Override
    public void onEvent(events.EventType e, Object d) {
        switch (e) {
            case CONNECTION_STATE_CHANGED:
                onConnectionState((ConnectionManager.State) d);
                break;
            case NETWORK_CHANGED: {
                onNetworkChanged((Boolean) d);
            }
            break;
            case APP_RESUMED:
                onResumeEvent();
                break;
            case IDLE:
                onEmptyEvent();
                break;
            default:
        }
    }

    private void onResumeEvent() {
        if (!ConnectionManager.getInstance().isConnected()) {
            tryConnect();
        }
    }

    private void onEmptyEvent() {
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
        ConnectionManager.State _state = ConnectionManager.getInstance().getState();
        switch (_state) {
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
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, backoffSeconds * 1000);
            }
            break;
        }
    }

    private void tryConnect() {
        if (isPaused()) {
            return;
        }
        if (!rI3mCZG_quarilia_2.aKXpKhJ_quarilia) {
            return;
        }
        if (util.DeviceHelper.isNetworkAvailable(rI3mCZG_quarilia_2.CNdWSQI_quarilia())) {
            mHandler.removeCallbacks(mRunnable);
            ConnectionManager.getInstance().connect();
        }
    }

    private void onNetworkChanged(boolean available) {
        int _networkType = util.DeviceHelper.getNetworkType(rI3mCZG_quarilia_2.CNdWSQI_quarilia());
        if (available && (available != this.networkAvailable || (_networkType != this.networkType) || ConnectionManager.getInstance().needsReconnect())) {
            this.reset();
            this.tryConnect();
        }
        this.networkAvailable = available;
        this.networkType = util.DeviceHelper.getNetworkType(rI3mCZG_quarilia_2.CNdWSQI_quarilia());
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
