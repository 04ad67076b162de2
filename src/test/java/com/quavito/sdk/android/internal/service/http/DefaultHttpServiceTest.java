package com.quavito.sdk.android.internal.service.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavito.sdk.android.internal.natives.HttpRequest;
import com.quavito.sdk.android.internal.natives.HttpRequestCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultHttpServiceTest {

	private HttpServer server;
	private String url;
	private final List<String> received = new CopyOnWriteArrayList<String>();
	private volatile CountDownLatch hold = new CountDownLatch(0);
	private final LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<String>();
	private final DefaultHttpService service = new DefaultHttpService();

	/** Answers 201 with the method, the X-Token header and the body it got. */
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			String answer = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Token")
					+ " " + body.toString(StandardCharsets.UTF_8);
			received.add(answer);
			try {
				hold.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
			exchange.sendResponseHeaders(201, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/call";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void send(final int method, final String body) {
		service.sendRequest(new HttpRequest() {
			public String getUrl() {
				return url;
			}

			public int getMethod() {
				return method;
			}

			public String getBody() {
				return body;
			}

			public Map<String, String> getHeaders() {
				return Collections.singletonMap("X-Token", "t1");
			}
		}, new HttpRequestCallback() {
			public void completed(int status, String reason, int contentLength, String contentType, String body) {
				reports.add(status + " " + reason + " " + contentLength + " " + contentType + " " + body);
			}

			public void exception(String message) {
				reports.add("exception " + message);
			}
		});
	}

	private String report() throws InterruptedException {
		return reports.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void sendsGetPostAndPutWithHeaders() throws Exception {
		send(1, null);
		assertEquals("201 Created 7 text/plain GET t1 ", report());
		send(0, "{\"a\":1}");
		assertEquals("201 Created 15 text/plain POST t1 {\"a\":1}", report());
		send(2, "b");
		assertEquals("201 Created 8 text/plain PUT t1 b", report());
	}

	/** A 204 has no body, and "/bare?plain" a body without a Content-Type: both are completed. */
	@Test
	public void replyWithoutBodyOrContentTypeIsCompleted() throws Exception {
		server.createContext("/bare", exchange -> {
			boolean plain = exchange.getRequestURI().getQuery() != null;
			exchange.sendResponseHeaders(plain ? 200 : 204, plain ? 2 : -1);
			if (plain)
				exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		url = url.replace("/call", "/bare");
		send(1, null);
		assertEquals("204 No Content 0 null ", report());
		url += "?plain";
		send(1, null);
		assertEquals("200 OK 2 null ok", report());
	}

	@Test
	public void unknownMethodReportsAnException() throws Exception {
		send(3, "x");
		assertEquals("exception Unknown http method", report());
		assertTrue(received.isEmpty());
	}

	@Test
	public void nothingIsReportedAfterCancelAllRequests() throws Exception {
		hold = new CountDownLatch(1);
		send(1, null);
		while (received.isEmpty())
			Thread.sleep(10);
		service.cancelAllRequests();
		hold.countDown();
		send(1, null);
		assertEquals(null, reports.poll(1, TimeUnit.SECONDS));
		assertEquals(1, received.size());
	}
}
