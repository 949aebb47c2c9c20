/*
 * Checks analytics reporting end to end against a local collector: the launch report after a game
 * start, reports kept while the collector is down, online params stored across updates, and an
 * init that fails without an app id. Before each test, the SDK's static init state is cleared and
 * the collector is made sure to run. Each test then drives the game through Host and polls the
 * collector's received reports with Host.await.
 */
package com.pelrirel.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dataeye.DCEvent;
import com.dataeye.c.p;
import com.dataeye.c.x;

import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataEyeTest {
	@Before
	public void firstStart() throws Exception {
		// the SDK's static state outlives each test: start as a fresh process
		x.a = false;
		// b_2 puts x.c and x.d into every report as appId and channel, so clearing them keeps one
		// test's values out of the next; with x.a false, DCAgent.onResume calls x.a(context, "",
		// "") again.
		x.c = "";
		x.d = "";
		// startCollector does nothing while a collector already runs, so only a test that stopped
		// it gets a fresh one here.
		Host.startCollector();
	}

	@Test
	public void gameStartSendsTheLaunchReport() {
		Host.startGame();
		// await keeps draining the main looper until a single report holding all four fields has
		// reached the collector.
		Host.await(() -> Host.reported("\"type\":\"launch\"", "\"appId\":\"A0B1C2D3E4F5A6B7C8D9E0F1A2B3C4D5\"",
				"\"channel\":\"official\"", "\"version\":\"1.2\""));
	}

	@Test
	public void reportsWaitForTheCollectorAndTheRetrySendsThem() throws Exception {
		Host.startGame();
		// With the collector stopped, the event must stay queued. The sleep lets a send attempt
		// fail before the collector returns, and await then passes only once a later attempt has
		// delivered the kept report.
		Host.stopCollector();
		DCEvent.onEvent("whileDown", Collections.singletonMap("level", "3"));
		Thread.sleep(500);
		Host.startCollector();
		Host.await(() -> Host.reported("\"id\":\"whileDown\""));
	}

	@Test
	public void onlineParamsAreStoredOnceAndKept() throws Exception {
		Host.startGame();
		// The collector serves this file as the online params, so writing it sets what the next
		// params request receives.
		Files.write(Host.params, "greeting=hello\n".getBytes());
		// Room for both answers that the two update calls give.
		BlockingQueue<Boolean> answers = new ArrayBlockingQueue<>(2);
		p.a(false, answers::add);
		// The first update must report new params, taken from the file just written.
		assertEquals(true, answers.poll(10, TimeUnit.SECONDS));
		// After p.a is cleared, the stored greeting must be readable from p.a again once p.b() has
		// run.
		p.a = null;
		p.b();
		assertEquals("hello", p.a.get("greeting"));
		p.a(false, answers::add);
		// The second update has nothing newer to bring, so it must report false.
		assertEquals(false, answers.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void missingAppIdFailsInitAndSendsNothing() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Removing DC_APPID from the manifest meta-data before the call below leaves the SDK
		// without an app id.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.remove("DC_APPID");
		x.a(app, "", "");
		// x.a must stay false, and DCEvent.onEvent drops every event while it is false.
		assertFalse(x.a);
		Host.await(() -> Host.logged("DataEye", "DataEye SDK init fail , Please check APPID"));
		DCEvent.onEvent("beforeInit", null);
		// The sleep gives a wrongly sent report time to arrive before checking that none did.
		Thread.sleep(500);
		assertFalse(Host.reported("\"id\":\"beforeInit\""));
	}
}
