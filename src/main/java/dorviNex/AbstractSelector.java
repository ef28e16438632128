/*
 * Ranks candidate URLs for one selection run and reports back to the owning SelectorManager.
 * prepare reads the owner's URL list, scores each URL by its stored weight total, gives each URL a
 * fresh weight slot, and sorts the list highest score first. Subclasses supply getName and drive
 * the sockets. checkAllDone tells the owner the run is over once every candidate's socket has
 * closed or failed.
 */
package dorviNex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import connection.ConnectedSocket;

public abstract class AbstractSelector {

    /**
     * SelectorManager.onResult logs current.url, so a subclass must set this before it reports a
     * result.
     */
    Candidate current;

    protected final SelectorManager owner;

    protected Candidate[] candidates;

    protected boolean started = false;

    AbstractSelector(SelectorManager owner) {
        this.owner = owner;
    }

    public void prepare() {
        String[] urls = owner.urls;
        List<Candidate> list = new ArrayList<>();
        for (String item : urls) {
            Candidate candidate = new Candidate();
            candidate.url = item;
            candidate.score = owner.getTotalWeight(item);
            // The score is read before this new slot is added, so it covers earlier runs only.
            candidate.weightItem = owner.addWeightItem(item);
            list.add(candidate);
        }
        // Highest score first
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCandidates(((Candidate) o1), ((Candidate) o2));
            }

            public int compareCandidates(Candidate c1, Candidate c2) {

                // Example: scores 7 and 3 give 4, so -1 puts 7 first. Ties keep list order because
                // Collections.sort is stable.
                if (c1.score - c2.score > 0) {
                    return -1;
                }
                if (c1.score - c2.score < 0) {
                    return 1;
                }
                return 0;
            }
        });
        candidates = new Candidate[urls.length];
        list.toArray(candidates);
    }

    abstract String getName();


    class Candidate {
        public int rank;
        public int score;
        String url;
        ConnectedSocket socket;
        public int attempts;
        public SelectorManager.WeightItem weightItem;
    }

    protected void checkAllDone() {

        int doneCount = 0;
        for (int i = 0; i < candidates.length; i++) {
            Candidate candidate = candidates[i];
            // A candidate that has no socket yet counts as not done, so it keeps the run open.
            if (candidate != null && candidate.socket != null
                    && (candidate.socket.getState() == ConnectedSocket.State.CLOSED
                    || candidate.socket.getState() == ConnectedSocket.State.FAILED)) {
                doneCount++;
            }
        }
        if (doneCount == candidates.length) {
            owner.onFinished(this);
        }
    }
}
