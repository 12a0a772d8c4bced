/*
 * Stand-in for the push service behind Constants.URL_BASE (an ad server, not rebuilt): listens on
 * loopback, answers the PushService/*.action requests with "{}" (any other path with 404), and
 * keeps and prints the bodies it received.
 */
package push;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PushService {

	/** The bodies received, in order. */
	public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	/** Stands where Constants.URL_BASE does, on loopback. */
	public final String urlBase;
	private final HttpServer server;

	public PushService() throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		server.createContext("/", this::answer);
		server.start();
		urlBase = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (!path.matches("/PushService/\\w+\\.action")) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		System.out.println("push service received " + path + ": " + body);
		received.add(body);
		byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
