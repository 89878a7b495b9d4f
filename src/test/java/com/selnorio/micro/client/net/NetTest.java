/*
 * Robolectric tests of HttpClient's callbacks and of ResponseBase's Parcelable form. record()
 * builds a ResponseCallback that appends "success <result>" or "failure <code>" to the shared
 * results list, so assertions check both outcome and order. A server error must report its HTTP
 * status and an unreachable host must report -1. A callback marked cancelled must not be called at
 * all.
 */
package com.selnorio.micro.client.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.selnorio.micro.client.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    private final List<String> results = new ArrayList<>();

    private ResponseCallback<String> record() {
        return new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                results.add("failure " + code);
            }

            @Override
            public void onSuccess(String result) {
                results.add("success " + result);
            }
        };
    }

    @Test
    public void httpClientReportsFailuresAndSkipsCancelled() throws Exception {
        EventServer server = EventServer.start();
        HttpClient.getInstance().request(server.base + "/error", record());
        // Each request is awaited before the next, so the two failures land in a fixed order.
        EventServer.idleUntil(() -> results.size() == 1);
        // Nothing is expected to answer on localhost port 1, so this must fail with -1 rather than
        // an HTTP status.
        HttpClient.getInstance().request("http://localhost:1/none", record());
        EventServer.idleUntil(() -> results.size() == 2);
        assertEquals(List.of("failure 500", "failure -1"), results);

        ResponseCallback<String> cancelled = record();
        HttpClient.getInstance().request(server.base + "/statistics?wd_func=0", cancelled);
        // cancelled is set after request() has been called and must still suppress the callback.
        // The sleep and the looper idle give a late callback time to arrive, so a count still at 2
        // shows that none did.
        cancelled.cancelled = true;
        server.event(0);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
    }

    @Test
    public void responseBaseSurvivesAParcel() {
        ResponseBase response = new ResponseBase();
        response.msg = "ok";
        response.code = 200;
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        // Reading must start from position 0; without this, createFromParcel would begin after the
        // written data.
        parcel.setDataPosition(0);
        ResponseBase copy = ResponseBase.CREATOR.createFromParcel(parcel);
        assertEquals("ok", copy.msg);
        assertEquals(200, copy.code);
    }
}
