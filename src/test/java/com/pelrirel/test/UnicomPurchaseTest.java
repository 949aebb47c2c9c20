/*
 * Drives purchases through the game's chargeInt with channel 0 and checks their results: the
 * result line NativeCall logs, the toast, and the reports the collector gets. Items 1 and 2 pay at
 * once and succeed only when Utils.answerNext(1) was set. Item 4 opens MetooPayActivity first,
 * whose confirm and cancel buttons pay or fail. The @Before method starts the collector and a
 * fresh game and points UnicomPayApi at that game.
 */
package com.pelrirel.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.pelrirel.payui.MetooPayActivity;
import com.pelrirel.unicom.UnicomPayApi;
import com.unicom.dcLoader.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnicomPurchaseTest {
	private GameActivity game;

	@Before
	public void startGame() throws Exception {
		Host.startCollector();
		game = Host.startGame();
		// UnicomPayApi keeps the first activity it was given, and static fields outlive each test
		UnicomPayApi.activity = game;
	}

	@Test
	public void paidPurchaseGivesTheItemAndIsReported() {
		Utils.answerNext(1);
		// chargeInt answers call_java_succ at once, and the purchase result comes later, so the
		// checks below wait for it.
		assertEquals("call_java_succ", game.chargeInt(0, "2", 2000));
		// Item 2 is reported as pay point 002, padded to three digits.
		Host.await(() -> Host.logged("NativeCall", "payPoint:002,result:PAY_RESULT_SUCC"));
		assertEquals("购买成功，获得280个钻石", ShadowToast.getTextOfLatestToast());
		// The price 2000 is reported as an amount of 20, that is, divided by 100.
		Host.await(() -> Host.reported("\"type\":\"paymentSuccess\"", "\"amount\":20", "\"goodsId\":\"002\"",
				"\"paymentChannel\":\"unicom\""));
		Host.await(() -> Host.reported("\"id\":\"paySucc\"", "\"info\":\"unicom_002\""));
	}

	@Test
	public void unpaidPurchaseFails() {
		game.chargeInt(0, "1", 1000);
		Host.await(() -> Host.logged("NativeCall", "payPoint:001,result:PAY_RESULT_FAIL"));
		// A failure's info carries a code after the pay point; here the code is empty, while a
		// cancel gives 503.
		Host.await(() -> Host.reported("\"id\":\"payFail\"", "\"info\":\"unicom_001_\""));
	}

	private MetooPayActivity confirmScreen() {
		game.chargeInt(0, "4", 1000);
		// Draining the looper once lets the posted start of the confirm screen run before its
		// intent is read back.
		Host.await(() -> true);
		Intent intent = Host.nextStarted();
		assertEquals(MetooPayActivity.class.getName(), intent.getComponent().getClassName());
		// For item 4 the intent carries payPointNum 5, while its results are reported under pay
		// point 004.
		assertEquals("5", intent.getStringExtra("payPointNum"));
		// Robolectric only records started activities, so the test builds the screen itself from
		// the recorded intent.
		ActivityController<MetooPayActivity> controller = Robolectric.buildActivity(MetooPayActivity.class, intent);
		return controller.setup().get();
	}

	@Test
	public void confirmScreenPaysThroughTheSdk() {
		MetooPayActivity screen = confirmScreen();
		// Views are found by a tag naming their background image.
		View confirm = screen.getWindow().getDecorView().findViewWithTag("bg=metoopay_confirm_up");
		assertTrue(confirm.isShown());
		assertTrue(screen.getWindow().getDecorView().findViewWithTag("bg=metoopay_cancel_up").isShown());
		// Back is consumed and leaves the screen open, so only the two buttons can end it.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(screen.isFinishing());

		Utils.answerNext(1);
		confirm.performClick();
		// The click finishes the screen at once; the success result follows through the SDK.
		assertTrue(screen.isFinishing());
		Host.await(() -> Host.logged("NativeCall", "payPoint:004,result:PAY_RESULT_SUCC"));
	}

	@Test
	public void cancelReportsFailure503() {
		MetooPayActivity screen = confirmScreen();
		screen.getWindow().getDecorView().findViewWithTag("bg=metoopay_cancel_up").performClick();
		assertTrue(screen.isFinishing());
		Host.await(() -> Host.logged("NativeCall", "payPoint:004,result:PAY_RESULT_FAIL"));
		// A cancel puts the failure code 503 into the report info.
		Host.await(() -> Host.reported("\"info\":\"unicom_004_503\""));
	}
}
