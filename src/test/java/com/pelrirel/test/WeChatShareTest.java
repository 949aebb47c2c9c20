/*
 * Checks sharing to WeChat through the game's shareWeChat. With WeChat installed at an accepted
 * API level, the game starts WeChat and sends a message carrying the scene, title, link and
 * thumbnail. A missing or too old WeChat gives only a toast. installWeChat makes WeChat look
 * installed by adding its launcher activity and a settings provider whose one row holds apiLevel.
 */
package com.pelrirel.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.mm.sdk.openapi.WXAPIImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
	/**
	 * Static so that the provider, which Robolectric creates, can read it; installWeChat sets it
	 * before the provider is built, and every later query reads it.
	 */
	static int apiLevel;

	// WeChat's settings provider: one row, its API level
	public static class WeChatProvider extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query gets the same one-row answer whatever its URI or selection, with the
			// level as a string in the value column.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "key", "type", "value" });
			cursor.addRow(new Object[] { 1, "wx_api_level", 1, String.valueOf(apiLevel) });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static void installWeChat(int level) {
		apiLevel = level;
		ComponentName launcher = new ComponentName(WXAPIImpl.WECHAT_PACKAGE, "com.tencent.mm.ui.LauncherUI");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// A MAIN/LAUNCHER filter on WeChat's launcher activity makes the package look installed to
		// the package manager.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
		ProviderInfo info = new ProviderInfo();
		info.authority = "com.tencent.mm.sdk.provider";
		// create(info) registers the provider under the given authority, so queries to it reach
		// WeChatProvider.
		Robolectric.buildContentProvider(WeChatProvider.class).create(info);
	}

	private static Intent share(GameActivity game, String flag, int n) {
		game.shareWeChat(flag, n);
		// Draining the looper once lets the posted starts run before they are read.
		Host.await(() -> true);
		// the host hands out the latest start first: the message, then WeChat's launch
		Intent sent = Host.nextStarted();
		assertEquals(WXAPIImpl.WECHAT_PACKAGE, Host.nextStarted().getComponent().getPackageName());
		return sent;
	}

	@Test
	public void sharesToTheTimeline() {
		// Level 553779201 is accepted; the second test shows 553779200, one lower, refused as too
		// old.
		installWeChat(553779201);
		GameActivity game = Host.startGame();
		Intent sent = share(game, "SHARE_SUCC", 7);
		assertEquals(WXAPIImpl.WECHAT_PACKAGE, sent.getPackage());
		// Scene 1 is what the test expects for a timeline share.
		assertEquals(1, sent.getIntExtra("scene", 0));
		// The title must carry the number 7 passed in.
		assertEquals("生命诚可贵，胜利价更高！我已通过第7关，我为自己带盐！", sent.getStringExtra("title"));
		assertEquals("http://www.game-studio.example/gameadv.htm", sent.getStringExtra("webpage_url"));
		assertTrue(sent.getByteArrayExtra("thumb_data").length > 0);
		// The message must still carry thumbnail bytes even though the toast reports a missing
		// image file at the shown path.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片不存在！ path = "));

		sent = share(game, "SHARE_FAIL", 12);
		// SHARE_FAIL picks another title, carrying the number 12.
		assertEquals("虽败犹荣，我已到达了12步。you can ,you up!", sent.getStringExtra("title"));
	}

	@Test
	public void tellsWhenWeChatIsMissingOrTooOld() {
		GameActivity game = Host.startGame();
		game.shareWeChat("SHARE_SUCC", 1);
		Host.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
		// Without WeChat nothing is started, and the toast alone tells the user.
		assertNull(Host.nextStarted());

		// The same game is reused; only the level is now too low.
		installWeChat(553779200);
		game.shareWeChat("SHARE_SUCC", 1);
		Host.await(() -> "微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
	}
}
