/*
 * Stand-in for the outside library net.sunniwell.android.httpserver.HttpServer: a small working
 * HTTP server on httpcore 4.4's HttpService. It listens on the given port, serves each connection
 * on its own thread and hands every request to the handler that the registry finds for its path.
 * Only the members the app calls.
 */
package net.sunniwell.android.httpserver;

import org.apache.http.HttpRequest;
import org.apache.http.impl.DefaultBHttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpProcessorBuilder;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.protocol.HttpRequestHandlerMapper;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class HttpServer {

    private final int port;
    private final HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
    private ServerSocket serverSocket;

    public HttpServer(int port) {
        this.port = port;
    }

    public HttpRequestHandlerRegistry getHttpRequestHandlerRegistry() {
        return registry;
    }

    public void start() throws IOException {
        serverSocket = new ServerSocket(port);
        final HttpService service = new HttpService(
                HttpProcessorBuilder.create().add(new ResponseContent()).add(new ResponseConnControl()).build(),
                new HttpRequestHandlerMapper() {
                    @Override
                    public HttpRequestHandler lookup(HttpRequest request) {
                        String path = request.getRequestLine().getUri();
                        int query = path.indexOf('?');
                        return registry.lookup(query < 0 ? path : path.substring(0, query));
                    }
                });
        final ServerSocket listening = serverSocket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!listening.isClosed()) {
                    try {
                        serve(service, listening.accept());
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "HttpServer-" + port).start();
    }

    private static void serve(final HttpService service, final Socket socket) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DefaultBHttpServerConnection conn = new DefaultBHttpServerConnection(8 * 1024);
                try {
                    conn.bind(socket);
                    while (conn.isOpen()) {
                        service.handleRequest(conn, new BasicHttpContext());
                    }
                } catch (Exception e) {
                    // client went away
                } finally {
                    try {
                        conn.shutdown();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).start();
    }

    public void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
