package PelsaVel;

import java.util.Collections;
import java.util.List;

public interface Store {

    Store    EMPTY = new Store() {
        @Override
        public void save(final FioX2Xa_quarilia_2 url, final List<ftPDpYt_quarilia_2> cookies) {
        }

        @Override
        public List<ftPDpYt_quarilia_2> load(final FioX2Xa_quarilia_2 url) {
            return Collections.emptyList();
        }
    };

    void save(final FioX2Xa_quarilia_2 url, final List<ftPDpYt_quarilia_2> list);
    List<ftPDpYt_quarilia_2> load(final FioX2Xa_quarilia_2 url);
}
