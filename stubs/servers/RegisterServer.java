// Stand-in for the maker's device registration server, on this machine (port 7079, path /appreg.ashx).
// Answers "202" when pdid or csid is missing, "200" for a new device (mei + mac), "201" for one registered before.
// Run on its own: java stubs/servers/RegisterServer.java
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RegisterServer {
	// the form of each request, for a test to read
	public static final List<Map<String, String>> requests = new ArrayList<>();
	private static final Set<String> devices = new HashSet<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/appreg.ashx", exchange -> {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String answer;
			synchronized (requests) {
				requests.add(form);
				if (form.get("pdid") == null || form.get("csid") == null) {
					answer = "202";
				} else {
					answer = devices.add(form.get("mei") + "/" + form.get("mac")) ? "200" : "201";
				}
			}
			System.out.println("register " + form + " -> " + answer);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	public static void main(String[] args) throws IOException {
		start(7079);
		System.out.println("registration server on 127.0.0.1:7079");
	}
}
