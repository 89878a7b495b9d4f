/*
 * Starts one HttpServer per test run on the port of the app's statistics url, so the events the
 * app posts arrive here, each query string stored as a map. Tests call start in setUp, which
 * clears earlier events, then event(wdFunc) to wait for a matching one. idleUntil pumps the main
 * looper for code whose results are posted back to it. serveImage sets the bytes for /image.png
 * before the app fetches them.
 */
package com.selnorio.micro.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;

import com.selnorio.micro.client.net.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * One HttpServer on the statistics url's port for the whole run: it keeps each event's parameters,
 * serves the image of {@link #serveImage} at /image.png and answers 500 at /error.
 */
public class EventServer {
    /**
     * Reused across tests because a second server on the same port could not bind.
     */
    private static EventServer instance;
    /**
     * Copy-on-write because the server thread adds events while test threads iterate and remove
     * them.
     */
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    public final String base;
    /**
     * volatile so the handler thread sees bytes that serveImage sets on the test thread; null
     * until then.
     */
    private volatile byte[] image;

    private EventServer(int port) throws IOException {
        base = "http://localhost:" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        // The root context catches every path; anything other than the two fixed paths counts as
        // an event.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            int code = 200;
            if (path.equals("/image.png")) {
                body = image;
            } else if (path.equals("/error")) {
                code = 500;
            } else {
                Map<String, String> params = new HashMap<>();
                // Each pair is split at its first '=' only, so a=b=c stores key a with value b=c.
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    // Values are URL-decoded as UTF-8; keys are kept raw.
                    params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
                events.add(params);
            }
            // The length is sent up front, taken from the body array.
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Grants the phone and storage permissions, as the user would. */
    public static void grantUserPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The shared server, its events cleared, with the user's permissions granted. */
    public static synchronized EventServer start() throws IOException {
        grantUserPermissions();
        if (instance == null) {
            // The port is read from the statistics url resource, which needs the app's resources
            // and so runs under Robolectric.
            instance = new EventServer(URI.create(ApiConfig.getInstance().getStatisticsUrl()).getPort());
        }
        // Cleared on every start, so one test's events never reach the next.
        instance.events.clear();
        return instance;
    }

    /** Serves a blank PNG of this size at /image.png and returns its url. */
    public String serveImage(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A freshly created ARGB_8888 bitmap has all pixels transparent, so the PNG only varies
        // with size.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        image = png.toByteArray();
        return base + "/image.png";
    }

    /** The first event received with this wd_func, taken from the list; requests run concurrently. */
    public Map<String, String> event(int wdFunc) throws InterruptedException {
        // 250 passes of 20 ms give about five seconds before failing.
        for (int i = 0; i < 250; i++) {
            for (Map<String, String> e : events) {
                // remove returns false if another thread took the same map first, so each event is
                // handed out once and the search goes on.
                if (String.valueOf(wdFunc).equals(e.get("wd_func")) && events.remove(e)) {
                    return e;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no event with wd_func " + wdFunc);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Sleeping before idling gives background requests time to post their results to the
        // looper.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check turns a timeout into an assertion failure.
        assertTrue(condition.getAsBoolean());
    }
}
