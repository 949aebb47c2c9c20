/*
 * Runs one full start of the game under Robolectric and checks what the engine relies on: the
 * application class, the GL surface as the content view, and the activity's answers to the calls
 * the engine makes. All the checks run in a single test against one activity built through its
 * whole start-up.
 */
package com.pelrirel.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as its host does: MyApplication from the manifest, then the launcher GameActivity.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startsTheGameAndAnswersTheEngine() {
		// Robolectric creates the application class named in the manifest before the test runs, so
		// this fails if the manifest names another class.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// setup() drives create, start, postCreate and resume and makes the window visible, so the
		// content view is in place afterwards.
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The activity handed out for the engine must be the very instance just built.
		assertSame(activity, GameActivity.rtnActivity());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), activity.getSdPath());
		assertEquals("success", activity.jniExitApp());
		// No assertion follows, so the test fails here only if the call throws.
		new NativeCall().setExitGameCallBack();
	}
}
