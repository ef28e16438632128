/*
 * Tries candidates one after another in weight order, starting each next one on a main-thread
 * handler with growing delays until a socket opens. The first open wins: pending starts are
 * removed, every other started socket is cancelled and its entry cleared, and the winner's start
 * position becomes its slot weight. The manager then saves and is told of the winner.
 */
package talreLio;

import websocket.SocketListener;
import okhttp3.Response;
import okhttp3.WebSocket;
import connection.ConnectedSocket;

import android.os.Handler;
import android.os.Looper;

/**
 * 序列化拉流
 */
public class StaggeredTask extends RaceTask {
    @Override
    String getName() {
        return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the candidate startNext opens next; it also becomes that candidate's order.
     */
    private int nextIndex = 0;

    StaggeredTask(SourceManager manager) {
        super(manager);
    }

    SocketListener loaderListener = new SocketListener() {


        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (!resolved) {
                resolved = true;
                mHandler.removeCallbacks(startNext);

                for (int i = 0; i < candidates.length; i++) {
                    Candidate candidate = candidates[i];
                    if (candidate == null) {
                        continue;
                    }
                    if (candidate.loader == null) {
                        continue;
                    }

                    if (candidate.loader == socket) {
                        winner = candidate;

                        if (candidate.order != 0) {
                            // Example: order 2 gives 2*3-1 = 5, while the first-started candidate,
                            // order 0, keeps its slot at weight 0.
                            candidate.slot.setWeight(candidate.order * 3 - 1);
                        }
                    } else {
                        candidate.loader.cancel();
                        // Cleared entries are skipped by later loops, including checkAllFailed.
                        candidates[i] = null;
                    }
                }
                manager.save();
                manager.onLoaded(StaggeredTask.this, (ConnectedSocket) socket, response);
            }
        }

        @Override
        public void onDisconnected(WebSocket socket, int code, String reason) {
            checkAllFailed();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable e, Response response) {
            checkAllFailed();
        }
    };

    Runnable startNext = new Runnable() {
        @Override
        public void run() {

            if (nextIndex > candidates.length - 1) {
                // 不应该
                return;
            }
            final Candidate candidate = candidates[nextIndex];
            candidate.order = nextIndex;
            candidate.loader = new ConnectedSocket(candidate.url, loaderListener);

            // 逐个启动，间隔逐渐加长
            if (nextIndex < candidates.length - 1) {
                nextIndex++;
                // After the increment the delay is 1000*(nextIndex+1): the second candidate starts
                // 2 s after the first, the third 3 s after that, and so on.
                mHandler.postDelayed(startNext, 1000 * (nextIndex + 1));
            }
        }
    };

    @Override
    public void start() {
        super.start();
        // Opens the first candidate at once, right after the base class has sorted the candidates.
        startNext.run();
    }
}
