/*
 * Shared helpers for the Robolectric tests: starting GameActivity, draining the main looper until
 * a condition holds, reading started activities and logs, and running one collector server whose
 * received reports the tests inspect. The collector and its params file live in static fields, so
 * they last across tests in the same JVM until stopCollector drops them.
 */
package com.pelrirel.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import servers.CollectorServer;

// The host's part in the tests: starting the game, running the main looper, the collector stand-in.
final class Host {
	/**
	 * Null whenever no collector runs; startCollector and stopCollector keep it that way.
	 */
	static HttpServer collector;
	/**
	 * The file handed to the collector when it starts; a start after stopCollector makes a new
	 * temp file.
	 */
	static Path params;

	static GameActivity startGame() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	// Runs the main looper until the condition holds, 10 s at most
	static void await(BooleanSupplier condition) {
		// The condition is checked after each idle, so await(() -> true) just runs the looper's
		// pending tasks once and returns. The 20 ms pauses give background threads time to work,
		// and an interrupt ends the wait as a timeout.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("timed out");
	}

	static Intent nextStarted() {
		// Each call removes the intent it returns, and it gives null once none are left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
	}

	static boolean reported(String... parts) {
		synchronized (CollectorServer.reports) {
			// All given parts must appear in one single report: reported("a", "b") is false when a
			// and b only show up in different reports.
			return CollectorServer.reports.stream().anyMatch(report -> Arrays.stream(parts).allMatch(report::contains));
		}
	}

	static void startCollector() throws Exception {
		if (collector == null) {
			params = Files.createTempFile("params", ".properties");
			collector = CollectorServer.start(params);
		}
	}

	static void stopCollector() {
		// stop(0) closes at once without waiting for open exchanges; calling this with no
		// collector running throws a NullPointerException.
		collector.stop(0);
		collector = null;
	}
}
