// Stand-in for the PersistentCookieJar library (not served by any registry): only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/** Durable store of the persistent cookies. */
public interface CookiePersistor {
    /** Returns the stored cookies that have not expired. */
    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
