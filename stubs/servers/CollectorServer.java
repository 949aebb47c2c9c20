// Stand-in for the DataEye collector, on this machine (port 7090, collector.dataeye.example in stubs/hosts):
// POST /report takes reports, one JSON object a line, printing and keeping each; GET /params serves the online
// config params from a properties file with an ETag, 304 when the client's If-None-Match is that ETag.
// Run on its own: java stubs/servers/CollectorServer.java params.properties
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectorServer {
	// every report received, for a test to read
	public static final List<String> reports = new ArrayList<>();

	public static HttpServer start(Path paramsFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 7090), 0);
		server.createContext("/report", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String report : body.split("\n")) {
				System.out.println("report " + report);
				synchronized (reports) {
					reports.add(report);
				}
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.createContext("/params", exchange -> {
			byte[] params = Files.readAllBytes(paramsFile);
			String etag = Integer.toHexString(Arrays.hashCode(params));
			if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
				exchange.sendResponseHeaders(304, -1);
				exchange.close();
				return;
			}
			exchange.getResponseHeaders().set("ETag", etag);
			exchange.sendResponseHeaders(200, params.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(params);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]));
		System.out.println("collector on 127.0.0.1:7090");
	}
}
