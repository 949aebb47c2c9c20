/*
 * Follows a WeChat payment from the game's chargeInt with channel 1. PayActivity fetches a prepay
 * order from a local TLS server and starts WeChat with the signed request, and WeChat's answer
 * reaches WXPayEntryActivity, which passes the result on to the game and the reports. Robolectric
 * does not start activities itself, so the tests hand the recorded intents back by hand. A last
 * test checks the https socket factory's host-name check on sockets layered over an already
 * connected socket.
 */
package com.pelrirel.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.pelrirel.jumphero.wxapi.WXPayEntryActivity;
import com.pelrirel.wechat.PayActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.WXAPIImpl;

import java.lang.reflect.Constructor;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import servers.PrepayServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {
	// The engine's charge call up to PayActivity's end
	private static PayActivity pay(String item) {
		GameActivity game = Host.startGame();
		// The price argument is 0, yet item 3 must still give a total_fee of 3000, so the amount
		// follows the item.
		game.chargeInt(1, item, 0);
		Host.await(() -> true);
		Intent intent = Host.nextStarted();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		// The progress dialog is the latest one shown; it is opened while the prepay order is
		// fetched.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("正在获取预支付订单...", shadowOf(dialog).getMessage().toString());
		// PayActivity finishes both after a prepay answer and after a failed request, so this wait
		// serves both tests.
		Host.await(activity::isFinishing);
		return activity;
	}

	// WeChat's answer handed to the app's pay entry activity (the host hands out the latest start first)
	private static void answer(Intent response) {
		assertEquals(WXPayEntryActivity.class.getName(), response.getComponent().getClassName());
		// setup() runs onCreate, where the entry activity handles the answer it was started with.
		Robolectric.buildActivity(WXPayEntryActivity.class, response).setup();
	}

	@Test
	public void payReachesWeChatAndItsAnswerTheGame() throws Exception {
		Host.startCollector();
		// The server takes its key store from the file named by the javax.net.ssl.trustStore
		// property.
		HttpServer server = PrepayServer.start(System.getProperty("javax.net.ssl.trustStore"), "changeit");
		try {
			pay("3");
			// Only the last order is checked, since orders is static and may hold orders from
			// earlier tests.
			assertTrue(PrepayServer.orders.get(PrepayServer.orders.size() - 1).contains("<total_fee>3000</total_fee>"));
			Intent response = Host.nextStarted();
			// Started activities come back latest first: the entry activity's answer, then the
			// request to WeChat.
			Intent req = Host.nextStarted();
			assertEquals(WXAPIImpl.WECHAT_PACKAGE, req.getPackage());
			assertTrue(req.getStringExtra("prepayid").startsWith("wx"));
			assertEquals("Sign=WXPay", req.getStringExtra("package"));
			// The sign must be exactly 32 upper-case hex characters.
			assertTrue(req.getStringExtra("sign").matches("[0-9A-F]{32}"));
			answer(response);
			// With no answer set beforehand, WeChat's answer is a failure, reported under pay
			// point 003.
			Host.await(() -> Host.logged("NativeCall", "payPoint:003,result:PAY_RESULT_FAIL"));
			Host.await(() -> Host.reported("\"id\":\"payFail\"", "\"info\":\"wechat_003_67000-2\""));

			// answerNextPay(0) makes the next answer a success.
			WXAPIImpl.answerNextPay(0);
			pay("1");
			answer(Host.nextStarted());
			// Item 1 must give the 130-diamond success toast.
			assertEquals("购买成功，获得130个钻石", ShadowToast.getTextOfLatestToast());
			Host.await(() -> Host.logged("NativeCall", "payPoint:001,result:PAY_RESULT_SUCC"));
			Host.await(() -> Host.reported("\"type\":\"paymentSuccess\"", "\"paymentChannel\":\"wechat\""));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void serverDownEndsThePayScreen() {
		// No prepay server runs here, so the request fails, the screen still ends, and the network
		// error toast shows.
		pay("2");
		assertEquals("网络异常，请确认打开网络", ShadowToast.getTextOfLatestToast());
	}

	// TLS layered over a connected socket, as through a proxy tunnel, is kept only for the host the certificate names
	@Test
	public void tunnelledSocketChecksTheHostName() throws Exception {
		HttpServer server = PrepayServer.start(System.getProperty("javax.net.ssl.trustStore"), "changeit");
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// An empty key store, like the one BitmapUtil.post builds before registering the
			// factory.
			trustStore.load(null, null);
			// Reflection reaches the factory class from this package, and setAccessible allows its
			// constructor to be called.
			Constructor<?> constructor = Class.forName("com.pelrirel.wechat.ssl.TrustAllSocketFactory").getConstructor(KeyStore.class);
			constructor.setAccessible(true);
			SSLSocketFactory factory = (SSLSocketFactory) constructor.newInstance(trustStore);
			// Layering over a socket to the host the certificate names must succeed.
			factory.createSocket(new Socket("api.mch.weixin.qq.com", 443), "api.mch.weixin.qq.com", 443, true).close();
			try (Socket tunnel = new Socket("localhost", 443)) {
				// The same certificate must be refused for localhost with an SSLException;
				// reaching fail means it was accepted.
				factory.createSocket(tunnel, "localhost", 443, true);
				fail("a certificate for another host was taken");
			} catch (SSLException expected) {
			}
		} finally {
			server.stop(0);
		}
	}
}
