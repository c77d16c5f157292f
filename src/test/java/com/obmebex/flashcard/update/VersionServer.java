/*
 * Runs a JDK HttpServer on a free loopback port that answers /version.json with the body most
 * recently set, and on construction rewrites UpdateChecker.baseUrl to that port. Each answered
 * request releases one permit, so awaitServed lets a test block until a response has been fully
 * written.
 */
package com.obmebex.flashcard.update;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Serves version.json on this machine and points the app's update check at it.
 */
public class VersionServer implements AutoCloseable {
    private final HttpServer server;
    /**
     * Starts with no permits. Two requests with no wait between them leave a spare permit that
     * ends a later wait early.
     */
    private final Semaphore served = new Semaphore(0);
    /**
     * Volatile because the server's handler thread reads it while the test thread sets it through
     * serve.
     */
    private volatile String body;

    public VersionServer(String body) throws IOException {
        this.body = body;
        // Port 0 lets the system pick a free port, which getAddress reports below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.json", exchange -> {
            byte[] bytes = this.body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            // The permit is released only after close, so a waiting test knows the whole response
            // has been written.
            served.release();
        });
        server.start();
        UpdateChecker.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void serve(String body) {
        this.body = body;
    }

    public boolean awaitServed() throws InterruptedException {
        // Gives false after 10 seconds with no served request.
        return served.tryAcquire(10, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }
}
