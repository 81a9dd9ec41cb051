/*
 * Drives HttpUtil.request against a local MockWebServer and checks what ResultCallback receives
 * and which EventBus events follow. Each test queues a response, sends one form POST, and blocks
 * on a latch until either callback method fires. The callback's arguments are joined with pipes
 * into one string. Events are collected by a catch-all subscriber registered for each test and
 * read back with a polling wait. The tests put the token into SharedPrefs and read isTokenExit
 * back from it, so SharedPrefs is initialised on the Robolectric application first.
 */
package com.dalvilin.net.callback;

import com.dalvilin.store.libcommon.event.TokenErrorEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How HttpUtil turns the server's envelope into callbacks and events. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the subscriber adds events from the HTTP callback thread while the test
     * thread reads them.
     */
    private final List<Object> events = java.util.Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server.start();
        SharedPrefs.init(RuntimeEnvironment.getApplication());
        // Unregistering in tearDown keeps one test's subscriber from collecting events posted
        // during the next test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Sends one request that gets body back; returns "code|message|data" as the callback saw it. */
    private String call(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        return send(true);
    }

    private String send(boolean token) throws Exception {
        // A one-element array lets the anonymous callback hand its result back to the test thread.
        final String[] got = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        HttpUtil.request(token, server.url("/api/x").toString(), new FormBody.Builder().add("k", "v").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                got[0] = code + "|" + message + "|" + data;
                done.countDown();
            }

            @Override
            public void onResult2(String code, String message) {
                got[0] = code + "|" + message;
                done.countDown();
            }
        });
        // Fails the test instead of hanging if neither callback method fires within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return got[0];
    }

    /** The i-th event: HttpUtil posts it after the callback, from OkHttp's thread. */
    private Object event(int i) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds; after that, get throws if the event
        // has still not arrived.
        for (int t = 0; t < 100 && events.size() <= i; t++) Thread.sleep(50);
        return events.get(i);
    }

    @Test
    public void code200PassesDescAndDataAsText() throws Exception {
        assertEquals("200|ok|{\"a\":1}", call("{\"code\":200,\"desc\":\"ok\",\"data\":{\"a\":1}}"));
        // With desc and data missing, both reach the callback as empty strings, giving "200||".
        assertEquals("200||", call("{\"code\":200}"));
    }

    @Test
    public void loginCodesPostTokenErrorOfTheirType() throws Exception {
        // Code 1004 posts type 0, 1005 posts type 1 and also stores isTokenExit as 1, and 1018
        // posts its own code as the type.
        assertEquals("1004|用户未登录", call("{\"code\":1004}"));
        assertEquals(0, ((TokenErrorEvent) event(0)).getType());
        assertEquals("1005|", call("{\"code\":1005}"));
        assertEquals(1, ((TokenErrorEvent) event(1)).getType());
        assertEquals(1, SharedPrefs.getInt("isTokenExit"));
        assertEquals("1018|", call("{\"code\":1018}"));
        assertEquals(1018, ((TokenErrorEvent) event(2)).getType());
    }

    @Test
    public void otherCodesReportDescOrUnknownAndDataCodesPassData() throws Exception {
        assertEquals("3401|no pay password", call("{\"code\":3401,\"desc\":\"no pay password\"}"));
        assertEquals("2105|未知错误", call("{\"code\":2105}"));
        // For 1012 the data, not the desc, arrives as the message.
        assertEquals("1012|{\"n\":2}", call("{\"code\":1012,\"desc\":\"d\",\"data\":{\"n\":2}}"));
        // None of these codes posts an event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void bodiesWithoutCodeOrJsonAreErrors() throws Exception {
        // Valid JSON without a code and a body that is not JSON give different messages, both with
        // an empty code.
        assertEquals("|网络错误", call("{\"desc\":\"x\"}"));
        assertEquals("|解析失败", call("<html>"));
    }

    @Test
    public void storedTokenGoesAsBearerHeader() throws Exception {
        SharedPrefs.putString("token", "t1");
        call("{\"code\":200}");
        assertEquals("Bearer t1", server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void bodyCutOffWhileReadingStillCallsBack() throws Exception {
        // A 20000-character body makes the disconnect land while the body is being read, after the
        // headers have arrived.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":\"" + new String(new char[20000]).replace('\0', 'x') + "\"}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        assertEquals("|网络异常", send(true));
    }

    @Test
    public void transportFailureReportsEmptyCodeAndPostsNetFail() throws Exception {
        // Shutting the server down first makes the connection itself fail.
        server.shutdown();
        assertEquals("|网络异常", send(false));
        assertEquals("rongbaonetfail", event(0));
    }
}
