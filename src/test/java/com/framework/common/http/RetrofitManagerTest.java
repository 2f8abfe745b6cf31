/*
 * Checks RetrofitManager against a local JDK HttpServer. A request built from a Retrofit interface
 * goes to TestApplication's base URL and passes through its interceptors, and its JSON answer
 * comes back. Requests filed under a key are disposed together by remove. setUp starts the server
 * and points TestApplication at it; tearDown clears the interceptors and stops the server, because
 * both live in static state shared across tests.
 */
package com.framework.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.framework.TestApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RetrofitManagerTest {

    interface ShopApi {
        @GET("shop/info")
        Observable<Map<String, Object>> info(@Query("id") String id);
    }

    private HttpServer server;
    /**
     * What the server saw: the request URI and the lz-token header. It is written on the server's
     * thread and read by the test after the call returns.
     */
    private final AtomicReference<String> seen = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into the base URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the path and query plus the token header, or null if the header is absent;
            // every path gets the same JSON answer.
            seen.set(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("lz-token"));
            byte[] body = "{\"code\":0,\"name\":\"小店\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base URL ends in /api/, so the relative path shop/info resolves under it and the
        // server sees /api/shop/info?id=7.
        TestApplication.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        TestApplication.interceptors.clear();
        // Adds lz-token t-1 to every request; the server's record shows that the interceptor ran.
        TestApplication.interceptors.add(chain -> chain.proceed(chain.request().newBuilder().header("lz-token", "t-1").build()));
    }

    @After
    public void tearDown() {
        TestApplication.interceptors.clear();
        server.stop(0);
    }

    @Test
    public void requestsGoToTheBaseUrlThroughTheInterceptors() {
        // blockingFirst waits on the test thread for the response and returns the parsed map.
        Map<String, Object> shop = RetrofitManager.getInstance().create(ShopApi.class).info("7").blockingFirst();

        assertEquals("小店", shop.get("name"));
        assertEquals("/api/shop/info?id=7 t-1", seen.get());
    }

    @Test
    public void removeCancelsTheRequestsFiledUnderTheKey() {
        // Empty disposables only track whether they have been disposed.
        Disposable a = Disposables.empty();
        Disposable b = Disposables.empty();
        Disposable other = Disposables.empty();
        RetrofitManager.add("OrderCenter", a);
        RetrofitManager.add("OrderCenter", b);
        RetrofitManager.add("Table", other);

        // Disposes every disposable filed under the key and leaves those filed under other keys
        // alone.
        RetrofitManager.remove("OrderCenter");

        assertTrue(a.isDisposed());
        assertTrue(b.isDisposed());
        assertFalse(other.isDisposed());
        // Clears the other key as well, so nothing filed by this test is left for later tests.
        RetrofitManager.remove("Table");
    }
}
