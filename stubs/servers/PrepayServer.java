// Stand-in for WeChat Pay's prepay server (a billing service, not rebuilt): HTTPS on 127.0.0.1:443 with the
// certificate for api.mch.weixin.qq.com that keytool makes during the build. /pay/unifiedorder answers SUCCESS with a
// prepay_id made from out_trade_no, or FAIL without one when out_trade_no or total_fee is missing.
// Run on its own: java stubs/servers/PrepayServer.java target/stub-server.jks changeit
package servers;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PrepayServer {
	// each order's XML, for a test to read
	public static final List<String> orders = new ArrayList<>();

	public static HttpsServer start(String keystore, String password) throws Exception {
		KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
		try (FileInputStream in = new FileInputStream(keystore)) {
			keys.load(in, password.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/pay/unifiedorder", exchange -> {
			String order = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (orders) {
				orders.add(order);
			}
			String tradeNo = field(order, "out_trade_no");
			// Only out_trade_no and total_fee are checked and no sign is verified, unlike WeChat
			// Pay, which refuses an order that lacks a required field or carries a bad signature.
			String answer = tradeNo == null || field(order, "total_fee") == null
					? "<xml><return_code>FAIL</return_code><return_msg>missing field</return_msg></xml>"
					: "<xml><return_code>SUCCESS</return_code><prepay_id>wx" + Integer.toHexString(tradeNo.hashCode())
							+ "</prepay_id></xml>";
			System.out.println("prepay " + order + " -> " + answer);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	// a field's text in the order's XML; null when missing or empty
	static String field(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]+)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	public static void main(String[] args) throws Exception {
		start(args[0], args[1]);
		System.out.println("prepay server on 127.0.0.1:443");
	}
}
