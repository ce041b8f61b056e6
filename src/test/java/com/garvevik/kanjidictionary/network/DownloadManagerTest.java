/*
 * Runs a fresh local HttpServer on a free loopback port for each test, where the request path
 * picks the reply's HTTP status. It then checks how DownloadManager.getStreamHttpGETRequest maps
 * each status: 200 gives the body as a stream, while 404, 500, 502 and 504 each throw their own
 * exception type. A 403 gives null, and a port with no listener throws IOException.
 */
package com.garvevik.kanjidictionary.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.garvevik.kanjidictionary.exceptions.BadGatewayException;
import com.garvevik.kanjidictionary.exceptions.GatewayTimeoutException;
import com.garvevik.kanjidictionary.exceptions.ServerErrorException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The path names the status to answer with; every answer carries a body.
        server.createContext("/", exchange -> {
            // "/502" becomes 502 once the leading slash is dropped; a path that is not a number
            // makes parseInt throw inside the handler, and then no reply is sent.
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = ("body " + status + " 日本").getBytes(StandardCharsets.UTF_8);
            // The length is in bytes: "body 200 日本" is 9 ASCII bytes plus 3 for each kanji, 15 in
            // all.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void okGivesBodyErrorStatusesAndUnreachableHostThrowAndOtherStatusesGiveNull() throws Exception {
        try (InputStream in = DownloadManager.getStreamHttpGETRequest(base + "200")) {
            // Decoding the bytes as UTF-8 must give the kanji back, so a charset mismatch anywhere
            // on the path shows up here.
            assertEquals("body 200 日本", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertThrows(FileNotFoundException.class, () -> DownloadManager.getStreamHttpGETRequest(base + "404"));
        assertThrows(ServerErrorException.class, () -> DownloadManager.getStreamHttpGETRequest(base + "500"));
        assertThrows(BadGatewayException.class, () -> DownloadManager.getStreamHttpGETRequest(base + "502"));
        assertThrows(GatewayTimeoutException.class, () -> DownloadManager.getStreamHttpGETRequest(base + "504"));
        assertNull(DownloadManager.getStreamHttpGETRequest(base + "403"));

        // Binding and closing a socket yields a port with no listener, so the request to it is
        // refused.
        int freePort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        assertThrows(IOException.class,
                () -> DownloadManager.getStreamHttpGETRequest("http://127.0.0.1:" + freePort + "/200"));
    }
}
