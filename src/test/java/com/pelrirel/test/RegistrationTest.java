/*
 * Checks the device registration that a game start sends. The first start must post a form to a
 * local server on port 7079 and set isRegister to 1 in the user_register_info preferences. Later
 * starts must post nothing, and a start with no server must leave the flag unwritten.
 */
package com.pelrirel.test;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;

import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.RegisterServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	/**
	 * Reads the registration flag, giving -1 when it was never written.
	 */
	private static int isRegister() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_register_info", Context.MODE_PRIVATE)
				.getInt("isRegister", -1);
	}

	@Test
	public void firstStartRegistersAndLaterStartsSendNothing() throws Exception {
		// The server runs only inside the try, and the finally stops it so the port is free for
		// other tests.
		HttpServer server = RegisterServer.start(7079);
		try {
			// The requests list is static and may hold requests from earlier tests, so counts are
			// taken relative to its size now.
			int before = RegisterServer.requests.size();
			Host.startGame();
			Host.await(() -> isRegister() == 1);
			Map<String, String> form = RegisterServer.requests.get(before);
			assertEquals("jumphero", form.get("pdid"));
			assertEquals("ch_default", form.get("csid"));
			// The expected model is Build.MODEL with its spaces removed; a model "A B 1" gives
			// "AB1".
			assertEquals(Build.MODEL.replace(" ", ""), form.get("ptid"));
			assertEquals("3", form.get("vcd"));

			Host.startGame();
			// Half a second for an unwanted second request to arrive before the count is checked.
			Thread.sleep(500);
			assertEquals(before + 1, RegisterServer.requests.size());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void serverDownLeavesTheDeviceUnregistered() throws Exception {
		Host.startGame();
		// The sleep and the looper drain give a failed registration time to finish before checking
		// that the flag was never written.
		Thread.sleep(1000);
		Host.await(() -> true);
		assertEquals(-1, isRegister());
	}
}
