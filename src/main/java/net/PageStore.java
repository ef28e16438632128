package net;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * A place to keep the pages of a URL.
 */
public interface PageStore {

    /**
     * Stores {@code pages} for {@code url}.
     */
    void setPages(HttpUrl url, List<Cookie> pages);

    /**
     * Returns the pages of {@code url}.
     */
    List<Cookie> getPages(HttpUrl url);

    /**
     * A store that keeps no pages and always returns an empty list.
     */
    PageStore EMPTY = new PageStore() {
        @Override
        public void setPages(HttpUrl url, List<Cookie> pages) {
        }

        @Override
        public List<Cookie> getPages(HttpUrl url) {
            return Collections.emptyList();
        }
    };

}
