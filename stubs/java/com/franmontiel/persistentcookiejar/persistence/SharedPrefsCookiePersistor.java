// Stand-in for the PersistentCookieJar library (not served by any registry): only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stores each cookie in the "CookiePersistence" preferences as its Set-Cookie form
 * (Cookie.toString()), keyed by name, domain and path, and parses it back on load.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        long now = System.currentTimeMillis();
        List<Cookie> cookies = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode(entry.getKey(), entry.getValue());
            if (cookie == null || cookie.expiresAt() < now) {
                editor.remove(entry.getKey());
            } else {
                cookies.add(cookie);
            }
        }
        editor.apply();
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), cookie.toString());
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }

    // The key holds the name and the URL the cookie belongs to, so a host-only cookie parses back to
    // its host. Cookie names are ASCII only, so the first SEPARATOR ends the name.
    private static final char SEPARATOR = '\u00a7';

    private static String key(Cookie cookie) {
        return cookie.name() + SEPARATOR + "https://" + cookie.domain() + cookie.path();
    }

    private static Cookie decode(String key, Object value) {
        int sep = key.indexOf(SEPARATOR);
        if (sep < 0 || !(value instanceof String)) return null;
        HttpUrl url = HttpUrl.parse(key.substring(sep + 1));
        return url == null ? null : Cookie.parse(url, (String) value);
    }
}
