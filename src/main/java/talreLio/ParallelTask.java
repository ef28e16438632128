/*
 * Races every candidate URL at once: start opens a socket for each, and the first to open becomes
 * the winner and is reported to the manager. Later openers are still ranked in the order they
 * open. updateState finishes the task when no candidate is still connecting, or when the race is
 * resolved and at most one is still connecting. It then turns ranks into slot weights, cancels
 * every loser and saves.
 */
package talreLio;

import websocket.SocketListener;
import okhttp3.Response;
import okhttp3.WebSocket;
import connection.ConnectedSocket;

import androidx.annotation.Nullable;

/**
 * 并发拉流
 *
 * 赛马：按名次计算权重
 *   weight = count*2 - rank - loadedCount - 1
 *
 */
public class ParallelTask extends RaceTask {

    /**
     * 名次
     */
    private int rankCounter = 0;

    @Override
    String getName() {
        return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    }
    SocketListener loaderListener = new SocketListener() {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // Finds the candidate that owns the opened socket. Only the task's first open sets
            // winner and reaches manager.onLoaded; later opens just take the next rank.
            for (int i = 0; i < candidates.length; i++) {
                Candidate candidate = candidates[i];
                if (candidate != null) {
                    if (candidate.loader != null) {
                        if (candidate.loader == socket) {
                            loadedCount++;
                            candidate.rank = ++rankCounter;
                            boolean flush = false;

                            if (!resolved) {
                                resolved = true;
                                winner = candidate;
                                flush = true;
                            }
                            if (flush) {
                                manager.onLoaded(ParallelTask.this, (ConnectedSocket) socket, response);
                            }
                        }
                    }

                }
            }
            updateState();
        }

        @Override
        public void onDisconnected(WebSocket socket, int code, String reason) {
            updateState();
            checkAllFailed();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable e, @Nullable Response response) {
            updateState();
            checkAllFailed();
        }
    };
    private boolean finished;

    private void updateState() {
        if (finished) {
            return;
        }

        int runningCount = 0;

        for (Candidate c : candidates) {
            if (c.loader.getState() == ConnectedSocket.State.CONNECTING) {
                runningCount++;
            }
        }

        // Waits while nobody has won or more than one socket is still connecting, unless none is
        // connecting any more; a resolved race with one socket left connecting goes on to finish.
        if ((!resolved || runningCount > 1) && runningCount != 0) {
            return;
        }


        finished = true;

        // 在其他请求全部完成或退出后，更新权重，使用名次计算一个权重
        for (Candidate c : candidates) {
            // Example with 3 candidates of which 2 opened: rank 1 gets 6-1-2-1 = 2 and rank 2 gets
            // 6-2-2-1 = 1. Rank 0 and a rank equal to the candidate count leave the slot
            // untouched.
            if (c.rank != 0 && c.rank != candidates.length) {
                c.slot.setWeight(candidates.length * 2 - c.rank - loadedCount - 1);
            }
            if (c != winner) {
                c.loader.cancel();
            }
        }
        manager.save();
    }


    ParallelTask(SourceManager manager) {
        super(manager);

    }

    @Override
    public void start() {
        super.start();
        for (Candidate candidate : candidates) {
            candidate.loader = new ConnectedSocket(candidate.url, loaderListener);
        }
    }

    private int loadedCount;
}
