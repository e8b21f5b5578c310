// Stand-in for the PersistentCookieJar library (not served by any registry): only the members this app calls.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A cookie jar that can forget its cookies. */
public interface ClearableCookieJar extends CookieJar {
    /** Drops the session cookies and keeps the persisted ones. */
    void clearSession();

    /** Drops every cookie, the persisted ones included. */
    void clear();
}
