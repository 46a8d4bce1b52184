package com.zc.zby.zfoa.http;

import android.app.Application;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Sets up the HTTP client once at start: timeouts, and an in-memory cookie store so the session
 * cookie the login reply sets goes back with every later request (also those that send no session
 * field, such as downloads and JSON bodies).
 */
public class BaseOkHttpUtils {
    private static final long TIMEOUT = 30000;

    public static void init(Application application) {
        OkHttpUtils.getInstance()
                .setConnectTimeout(TIMEOUT)
                .setReadTimeOut(TIMEOUT)
                .setWriteTimeOut(TIMEOUT)
                .setCookieJar(new MemoryCookieJar());
    }

    /** Cookies for the life of the process; a newer cookie replaces one of the same name, domain and path. */
    static class MemoryCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
            for (Cookie cookie : newCookies) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
