/*
 * prepare opens one ConnectedSocket per candidate, all sharing one listener. The first onOpen
 * hands its socket to the owner, and later opens only receive a rank. updateState ends the race
 * once: when nothing is still connecting, or when there is a winner and at most one attempt is
 * still connecting. It then rewrites the weights, cancels every socket except the winner, and has
 * the owner save the weights.
 */
package dorviNex;

import connection.ConnectedSocket;

import okhttp3.Response;
import okhttp3.WebSocket;

import websocket.SocketListener;

// Starts every address at once; the first to open wins, weights follow the finishing rank (talreLio's ParallelTask).
class ParallelSelector extends AbstractSelector {
    private int rankCounter = 0;
    private int loadedCount;
    private boolean resolved;
    private boolean finished;

    ParallelSelector(SelectorManager owner) {
        super(owner);
    }

    @Override
    String getName() {
        return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }

    private final SocketListener listener = new SocketListener() {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            for (Candidate c : candidates) {
                if (c.socket == socket) {
                    // Counts every socket that opened, winner or not; the loop has no break, but
                    // sockets are distinct, so at most one matches.
                    loadedCount++;
                    c.rank = ++rankCounter;
                    if (!resolved) {
                        resolved = true;
                        current = c;
                        owner.onResult(ParallelSelector.this, c.socket, response);
                    }
                }
            }
            updateState();
        }

        @Override
        public void onDisconnected(WebSocket socket, int code, String reason) {
            updateState();
            checkAllDone();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            updateState();
            checkAllDone();
        }
    };

    private void updateState() {
        // finished makes the weight update and the cancelling happen once; later callbacks,
        // including those from the cancelled sockets, stop here.
        if (finished) {
            return;
        }
        int connecting = 0;
        for (Candidate c : candidates) {
            if (c.socket.getState() == ConnectedSocket.State.CONNECTING) {
                connecting++;
            }
        }
        // Waits while nothing has won and some attempts are still pending, or while more than one
        // is connecting. A winner with one attempt left ends the race, and that attempt is
        // cancelled. If all fail with no winner, the race also ends: current stays null and every
        // socket is cancelled.
        if ((!resolved || connecting > 1) && connecting != 0) {
            return;
        }
        finished = true;
        for (Candidate c : candidates) {
            if (c.rank != 0 && c.rank != candidates.length) {
                // With 3 candidates, two of them opened (loadedCount 2): rank 1 gets 3*2-1-2-1 = 2
                // and rank 2 gets 1. Rank 3, equal to the length, and unranked candidates keep
                // their weight.
                c.weightItem.setWeight(candidates.length * 2 - c.rank - loadedCount - 1);
            }
            if (c != current) {
                c.socket.cancel();
            }
        }
        owner.saveWeights();
    }

    @Override
    public void prepare() {
        super.prepare();
        for (Candidate c : candidates) {
            // Each socket starts connecting as soon as it is built, so all candidates race from
            // this loop.
            c.socket = new ConnectedSocket(c.url, listener);
        }
    }
}
