/*
 * Holds the shared state of one race between the manager's URLs. start builds a candidate per URL
 * with its summed past weight and a fresh weight slot, then orders them from highest weight to
 * lowest. Subclasses connect in that order, set winner and resolved when a socket opens, and call
 * checkAllFailed on closes and failures.
 */
package talreLio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import connection.ConnectedSocket;

public abstract class RaceTask {


    /**
     * One URL in the race: slot receives this race's result, weight is the history sum used only
     * for sorting, and rank and order are filled in by subclasses.
     */
    class Candidate {
        public SourceManager.WeightSlot slot;
        ConnectedSocket loader;
        public int rank;
        public int weight;
        String url;
        public int order;
    }

    protected Candidate candidates[];

    Candidate winner;

    protected boolean resolved = false;
    protected final SourceManager manager;

    RaceTask(SourceManager manager) {
        this.manager = manager;
    }

    public void start() {
        String urls[] = manager.urls;
        List<Candidate> list = new ArrayList<>();
        for (String url : urls) {
            Candidate candidate = new Candidate();
            candidate.url = url;
            candidate.weight = manager.getWeightSum(url);
            // Every race adds a slot per URL to the manager's history, at weight 0 until a
            // subclass sets it.
            candidate.slot = manager.newSlot(url);
            list.add(candidate);
        }

        // 按历史权重从高到低排序
        Collections.sort(list, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                return compareWeight((Candidate) o1, (Candidate) o2);
            }

            public int compareWeight(Candidate lhs, Candidate rhs) {
                // Returning negative for the larger weight puts higher weights first;
                // Collections.sort is stable, so equal weights keep the URL order.
                int diff = lhs.weight - rhs.weight;
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        candidates = new Candidate[urls.length];
        list.toArray(candidates);
    }


    abstract String getName();

    protected void checkAllFailed() {
        int count = 0;

        for (int i = 0; i < candidates.length; i++) {
            Candidate candidate = candidates[i];

            if (candidate == null) {
                continue;
            }
            if (candidate.loader == null) {
                continue;
            }

            if ((candidate.loader.getState() == ConnectedSocket.State.CLOSED
                    || candidate.loader.getState() == ConnectedSocket.State.FAILED)) {
                count++;
            }
        }
        // Null entries and ones without a socket are never counted, so failure is reported only
        // when every array entry has a socket that is closed or failed.
        if (count == candidates.length) {
            manager.onTaskFailed(this);
        }
    }

}
