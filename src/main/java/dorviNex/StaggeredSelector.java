/*
 * prepare starts candidate 0 at once, and the next Runnable schedules each following candidate on
 * the main looper with a growing delay. The first socket to open settles the race. Pending starts
 * are removed, every other started socket is cancelled and its slot set to null, and the winner's
 * weight is rewritten unless its rank is 0. Weights are saved before the owner is told of the
 * result.
 */
package dorviNex;

import android.os.Handler;
import android.os.Looper;

import connection.ConnectedSocket;

import okhttp3.Response;
import okhttp3.WebSocket;

import websocket.SocketListener;

// Starts the addresses one by one, 2 s, 3 s, ... apart; the first to open wins (talreLio's StaggeredTask).
class StaggeredSelector extends AbstractSelector {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextIndex = 0;
    private boolean resolved;

    StaggeredSelector(SelectorManager owner) {
        super(owner);
    }

    @Override
    String getName() {
        return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

    private final SocketListener listener = new SocketListener() {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // Only the first open counts; any later one, even from a socket that was already
            // queued, returns here.
            if (resolved) {
                return;
            }
            resolved = true;
            // Removing the pending task stops candidates that have not started yet from ever
            // starting.
            handler.removeCallbacks(next);
            for (int i = 0; i < candidates.length; i++) {
                Candidate c = candidates[i];
                // Skips slots already nulled and candidates not yet started, whose socket is still
                // null.
                if (c == null || c.socket == null) {
                    continue;
                }
                if (c.socket == socket) {
                    current = c;
                    if (c.rank != 0) {
                        // A win by the candidate started third (rank 2) sets weight 2*3-1 = 5; the
                        // first candidate (rank 0) keeps its weight.
                        c.weightItem.setWeight(c.rank * 3 - 1);
                    }
                } else {
                    c.socket.cancel();
                    candidates[i] = null;
                }
            }
            owner.saveWeights();
            owner.onResult(StaggeredSelector.this, current.socket, response);
        }

        @Override
        public void onDisconnected(WebSocket socket, int code, String reason) {
            checkAllDone();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            checkAllDone();
        }
    };

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Guards a run that comes after the last index, so the array is never read past its
            // end.
            if (nextIndex > candidates.length - 1) {
                return;
            }
            Candidate c = candidates[nextIndex];
            // The rank is the start position, counted from 0.
            c.rank = nextIndex;
            c.socket = new ConnectedSocket(c.url, listener);
            if (nextIndex < candidates.length - 1) {
                nextIndex++;
                // The delay is 1000 * (new index + 1) ms: candidate 1 starts 2 s after candidate
                // 0, and candidate 2 starts 3 s after candidate 1.
                handler.postDelayed(next, 1000 * (nextIndex + 1));
            }
        }
    };

    @Override
    public void prepare() {
        super.prepare();
        next.run();
    }
}
