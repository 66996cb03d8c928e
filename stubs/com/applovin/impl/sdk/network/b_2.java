// Stand-in for the AppLovin SDK's HTTP exchange (plain Java): one try of a request.
package com.applovin.impl.sdk.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class b_2 {

    public interface c<T> {
        void a(int code, String message, T response);

        void a(T response, int code);
    }

    public final int code;
    public final String message;
    private final String body;

    /** Sends the request to url and reads the answer; throws when no answer came. */
    public b_2(com.applovin.impl.sdk.network.c<?> request, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(request.method);
            connection.setConnectTimeout(request.timeoutMillis);
            connection.setReadTimeout(request.timeoutMillis);
            request.headers.forEach(connection::setRequestProperty);
            if (request.body != null) {
                connection.setDoOutput(true);
                if (request.gzip) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                OutputStream out = connection.getOutputStream();
                try (OutputStream bodyOut = request.gzip ? new GZIPOutputStream(out) : out) {
                    bodyOut.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            code = connection.getResponseCode();
            message = connection.getResponseMessage();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** The answer's JSON, or the default response when the answer has no body. */
    @SuppressWarnings("unchecked")
    public <T> T body(T defaultResponse) throws JSONException {
        return body.isEmpty() ? defaultResponse : (T) new JSONObject(body);
    }
}
