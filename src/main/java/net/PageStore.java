package net;

import java.util.Collections;
import java.util.List;

/**
 * A place to keep the pages of a URL.
 */
public interface PageStore {

    /**
     * Stores {@code pages} for {@code url}.
     */
    void setPages(PageUrl url, List<Page> pages);

    /**
     * Returns the pages of {@code url}.
     */
    List<Page> getPages(PageUrl url);

    /**
     * A store that keeps no pages and always returns an empty list.
     */
    PageStore EMPTY = new PageStore() {
        @Override
        public void setPages(PageUrl url, List<Page> pages) {
        }

        @Override
        public List<Page> getPages(PageUrl url) {
            return Collections.emptyList();
        }
    };

}
