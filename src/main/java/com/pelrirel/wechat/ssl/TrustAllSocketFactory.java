/*
 * Apache HttpClient socket factory whose sockets come from its own TLS context. That context is
 * initialised with a TrustAllManager, no key managers and the default random source. Plain sockets
 * and sockets layered over an existing connection both come from that context.
 */
package com.pelrirel.wechat.ssl;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TrustAllSocketFactory extends SSLSocketFactory {

	SSLContext sslContext;

	public TrustAllSocketFactory(KeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(trustStore);

		this.sslContext = SSLContext.getInstance("TLS");

		TrustManager tm = new TrustAllManager(this);
		this.sslContext.init(null, new TrustManager[] {
				tm
		}, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

	/**
	 * Layers TLS over an already connected socket, such as a proxy tunnel, and checks the host name
	 * as super does.
	 */
	@Override
	public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// Verifying after the socket is created means a host name mismatch throws here, so the
		// caller never receives a layered socket for the wrong host.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
