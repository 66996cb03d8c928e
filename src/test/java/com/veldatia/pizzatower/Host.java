package com.veldatia.pizzatower;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** What the host does in a run: serves the ad config on 127.0.0.1 and starts the screens the app asks for. */
class Host {

    /**
     * This is shared by all tests; serve stops the previous server first.
     */
    static HttpServer server;
    static int downloads;
    /** A slow network: each download's answer waits for it, 5 s at most. */
    static CompletableFuture<Void> gate = CompletableFuture.completedFuture(null);

    /** Points getJSON's probe and download at 127.0.0.1, in place of the last config; with none the probe is refused. */
    static void serve(String config) throws IOException {
        if (server != null) {
            server.stop(0);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            downloads++;
            // completeOnTimeout opens a held gate by itself 5 s after the first download waits on
            // it; later downloads then pass at once.
            gate.completeOnTimeout(null, 5, TimeUnit.SECONDS).join();
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        getJSON.probeHost = "127.0.0.1";
        getJSON.probePort = server.getAddress().getPort();
        getJSON.jsonUrl = "http://127.0.0.1:" + getJSON.probePort + "/config.json";
        // The count is reset on each serve, so it covers this config only.
        downloads = 0;
        // The port is taken first so jsonUrl names it; stopping leaves nothing listening there.
        if (config == null) {
            server.stop(0);
        }
    }

    static String config(String ads, String admobUnitId, String maxUnitId) {
        // Values go in unescaped and must hold no quotes; config("admob", "u1", "u2") gives
        // [{"ads":"admob","banner_admob":"u1","inter_admob":"u1","banner_applovin":"u2","inter_applovin":"u2"}].
        return "[{\"ads\":\"" + ads + "\",\"banner_admob\":\"" + admobUnitId + "\",\"inter_admob\":\"" + admobUnitId
                + "\",\"banner_applovin\":\"" + maxUnitId + "\",\"inter_applovin\":\"" + maxUnitId + "\"}]";
    }

    static void hold() {
        gate = new CompletableFuture<>();
    }

    /** The launcher's start of the app, with this config served. */
    static MainActivity launch(String config) throws Exception {
        serve(config);
        return settle(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Runs what the screen's config download hands the main thread, once it is in; a held one is not. */
    static <T extends Activity> T settle(T screen) throws InterruptedException {
        for (Thread download : Thread.getAllStackTraces().keySet()) {
            // Unnamed threads are called Thread-N; each is joined for up to 5 s, and none while
            // the gate is held, so a held download doesn't stall the test.
            if (gate.isDone() && download.getName().startsWith("Thread-")) {
                download.join(5000);
            }
        }
        // This runs what the downloads posted to the main thread.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** Taps the button and starts the screen it asks for, which must be next. */
    static <T extends Activity> T follow(Activity from, int buttonId, Class<T> next) throws InterruptedException {
        from.findViewById(buttonId).performClick();
        return start(from, next);
    }

    static <T extends Activity> T start(Activity from, Class<T> next) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Every source gets empty media info, so the shadow player accepts the screens' sounds and
        // clips.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        return settle(Robolectric.buildActivity(next, intent).setup().get());
    }
}
