package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.p;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * Example: a task that posts one event through y to an endpoint answering on 127.0.0.1, and prints
 * what its callback got.
 */
public class PostExample extends y {

    /** What the callback got: "code answer", or "failed code message default". */
    final CompletableFuture<String> result = new CompletableFuture<>();

    PostExample(p sdk) {
        super("PostExample", sdk);
    }

    @Override
    protected String a() {
        return "event";
    }

    @Override
    protected void a(JSONObject json) {
        JsonUtils.putString(json, "event", "call_started");
    }

    @Override
    protected int h() {
        return 5000;
    }

    @Override
    public void run() {
        // The callback follows b_2.c. The three-argument a receives a failure code, a message and
        // the default response, and the two-argument a receives a response and a success code.
        // Once the future is complete, later completions are ignored.
        a(i(), new com.applovin.impl.sdk.network.b_2.c<JSONObject>() {
            public void a(int code, String message, JSONObject response) {
                // For example, a 500 with no retries yields "failed 500 Internal Server Error {}".
                result.complete("failed " + code + " " + message + " " + response);
            }

            public void a(JSONObject response, int code) {
                result.complete(code + " " + response);
            }
        });
    }

    /** An endpoint on 127.0.0.1 that answers each request with status and {"received": the body}. */
    static HttpServer endpoint(int status) throws IOException {
        // Port 0 lets the OS choose a free port. A backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream body = exchange.getRequestBody();
            // A gzip body is inflated before it is echoed. The echo embeds the raw body without
            // parsing it, so a body of {"a":1} gives {"received":{"a":1}}.
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            byte[] answer = ("{\"received\":" + new String(body.readAllBytes(), StandardCharsets.UTF_8) + "}").getBytes(StandardCharsets.UTF_8);
            // The length passed must match the number of bytes written, because a positive length
            // fixes the Content-Length.
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        // getAddress reports the port actually bound, which is the only way callers learn the port
        // chosen for port 0.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = endpoint(200);
        // Both keys point at the same server.
        p sdk = new p(Map.of("base_url", url(server), "backup_base_url", url(server)), "user-42");
        PostExample task = new PostExample(sdk);
        sdk.M().a(task);
        // The get waits at most 10 seconds and throws TimeoutException if neither callback method
        // ran.
        System.out.println(task.result.get(10, TimeUnit.SECONDS));
        server.stop(0);
    }
}
