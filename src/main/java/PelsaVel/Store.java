package PelsaVel;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface Store {

    Store    EMPTY = new Store() {
        @Override
        public void save(final HttpUrl url, final List<Cookie> cookies) {
        }

        @Override
        public List<Cookie> load(final HttpUrl url) {
            return Collections.emptyList();
        }
    };

    void save(final HttpUrl url, final List<Cookie> list);
    List<Cookie> load(final HttpUrl url);
}
