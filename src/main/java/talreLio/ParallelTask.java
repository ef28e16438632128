package talreLio;

import PelsaVel.J1Q1HNF_quarilia_2;
import PelsaVel.bqAE08l_quarilia_2;
import PelsaVel.zAO4TAH_quarilia_2;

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
        return Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
    }
    J1Q1HNF_quarilia_2 loaderListener = new J1Q1HNF_quarilia_2() {
        @Override
        public void Kp2Gc60_quarilia(zAO4TAH_quarilia_2 tracker, bqAE08l_quarilia_2 response) {
            for (int i = 0; i < candidates.length; i++) {
                Candidate candidate = candidates[i];
                if (candidate != null) {
                    if (candidate.loader != null) {
                        if (candidate.loader == tracker) {
                            loadedCount++;
                            candidate.rank = ++rankCounter;
                            boolean flush = false;

                            if (!resolved) {
                                resolved = true;
                                winner = candidate;
                                flush = true;
                            }
                            if (flush) {
                                manager.onLoaded(ParallelTask.this, (fenraVex_2) tracker, response);
                            }
                        }
                    }

                }
            }
            updateState();
        }

        @Override
        public void LanlaTec(zAO4TAH_quarilia_2 tracker, int code, String body) {
            updateState();
            checkAllFailed();
        }

        @Override
        public void Kp2Gc60_quarilia(zAO4TAH_quarilia_2 tracker, Throwable e, @Nullable bqAE08l_quarilia_2 response) {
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
            if (c.loader.LdOamwA_quarilia() == fenraVex_2.Kp2Gc60_quarilia_2.zkNRkGz_quarilia) {
                runningCount++;
            }
        }

        if ((!resolved || runningCount > 1) && runningCount != 0) {
            return;
        }


        finished = true;

        // 在其他请求全部完成或退出后，更新权重，使用名次计算一个权重
        for (Candidate c : candidates) {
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
            candidate.loader = new fenraVex_2(candidate.url, loaderListener);
        }
    }

    private int loadedCount;
}
