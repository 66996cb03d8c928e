// Stand-in for the AppLovin SDK's request (plain Java), made by its builder a_2.
package com.applovin.impl.sdk.network;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public class c<T> {

    public String url;
    public String backupUrl;
    public Map<String, String> headers = Collections.emptyMap();
    public String method = "GET";
    public JSONObject body;
    public boolean gzip;
    public T defaultResponse;
    public int timeoutMillis;

    public static <T> a_2<T> a(com.applovin.impl.sdk.p sdk) {
        return new a_2<>();
    }

    public static class a_2<T> {
        private final c<T> request = new c<>();

        public a_2<T> a(String url) {
            request.url = url;
            return this;
        }

        public a_2<T> c(String backupUrl) {
            request.backupUrl = backupUrl;
            return this;
        }

        public a_2<T> a(Map<String, String> headers) {
            request.headers = headers;
            return this;
        }

        public a_2<T> b(String method) {
            request.method = method;
            return this;
        }

        public a_2<T> a(JSONObject body) {
            request.body = body;
            return this;
        }

        public a_2<T> d(boolean gzip) {
            request.gzip = gzip;
            return this;
        }

        public a_2<T> a(T defaultResponse) {
            request.defaultResponse = defaultResponse;
            return this;
        }

        /** The timeout in milliseconds. */
        public a_2<T> a(int timeoutMillis) {
            request.timeoutMillis = timeoutMillis;
            return this;
        }

        public c<T> a() {
            return request;
        }
    }
}
