/*
 * Tests y through PostExample. The first test checks how the send_* settings shape the body from
 * i(). The other three tests post to PostExample's echo endpoint: a gzip post that succeeds, a
 * failure with retries set to zero, and a fallback from a stopped primary to the backup URL. The
 * post helper calls run directly on the test thread and then waits at most 10 seconds for the
 * callback's string.
 */
package com.applovin.impl.sdk.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.p;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class YTest {

    @Test
    public void bodyHoldsTheFlaggedFieldsThenTheSubclassFields() {
        p sdk = new p(Map.of(), "user-42");
        // The anonymous subclass writes its own applovin_random_token. The assertions expect that
        // value to survive next to cuid and the compass token.
        JSONObject body = new PostExample(sdk) {
            @Override
            protected void a(JSONObject json) {
                JsonUtils.putString(json, "applovin_random_token", "own");
            }
        }.i();
        assertEquals("user-42", body.optString("cuid"));
        assertEquals(sdk.p(), body.optString("compass_random_token"));
        assertEquals("own", body.optString("applovin_random_token"));

        JSONObject plain = new PostExample(new p(Map.of("send_compass_random_token", false,
                "send_applovin_random_token", false), "")).i();
        // With both token flags false and an empty user id, the expected body holds just the event
        // field.
        assertEquals("{\"event\":\"call_started\"}", plain.toString());
        // With send_cuid set to false, cuid is left out even though a user id is given.
        assertFalse(new PostExample(new p(Map.of("send_cuid", false), "user-42")).i().has("cuid"));
    }

    private static String post(Map<String, Object> settings) throws Exception {
        PostExample task = new PostExample(new p(settings, "user-42"));
        // run is called directly rather than through a queue, so the post happens on this thread.
        task.run();
        return task.result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void postReachesTheEndpointAndHandsOnItsAnswer() throws Exception {
        HttpServer server = PostExample.endpoint(200);
        String got = post(Map.of("base_url", PostExample.url(server), "gzip_post_body", true));
        server.stop(0);
        // The echo shows the body decompressed, with cuid first and the event field last.
        assertTrue(got, got.startsWith("200 {\"received\":{\"cuid\":\"user-42\""));
        assertTrue(got, got.endsWith("\"event\":\"call_started\"}}"));
    }

    @Test
    public void failingEndpointGivesTheFailureWithTheDefault() throws Exception {
        HttpServer server = PostExample.endpoint(500);
        String got = post(Map.of("base_url", PostExample.url(server), "post_retry_count", 0));
        server.stop(0);
        // The failure carries the request's default response, which prints as {}, not the server's
        // echoed body.
        assertEquals("failed 500 Internal Server Error {}", got);
    }

    @Test
    public void deadPrimaryFallsBackToTheBackup() throws Exception {
        HttpServer dead = PostExample.endpoint(200);
        // After stop, the port refuses connections, so the first try fails with ConnectException.
        dead.stop(0);
        HttpServer backup = PostExample.endpoint(200);
        Map<String, Object> settings = new HashMap<>(Map.of("base_url", PostExample.url(dead),
                "backup_base_url", PostExample.url(backup), "post_retry_wait_ms", 0));
        // With the retry count at its default, a second try goes to the backup URL and succeeds.
        String got = post(settings);
        settings.put("post_retry_count", 0);
        String once = post(settings);
        backup.stop(0);
        assertTrue(got, got.startsWith("200 "));
        // With no retries, the one failed try reports code -1 and the exception text as the
        // message.
        assertTrue(once, once.startsWith("failed -1 java.net.ConnectException"));
    }
}
