// Stand-in for the WeChat SDK (a share, sign-in and pay service in another app, not rebuilt).
// The editor that the read-only view a_2 hands out: it changes nothing.
package com.tencent.mm.sdk.openapi;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import java.util.Set;

final class b_2 implements SharedPreferences.Editor {
	b_2(ContentResolver resolver) {
	}

	public SharedPreferences.Editor putString(String key, String value) {
		return this;
	}

	public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
		return this;
	}

	public SharedPreferences.Editor putInt(String key, int value) {
		return this;
	}

	public SharedPreferences.Editor putLong(String key, long value) {
		return this;
	}

	public SharedPreferences.Editor putFloat(String key, float value) {
		return this;
	}

	public SharedPreferences.Editor putBoolean(String key, boolean value) {
		return this;
	}

	public SharedPreferences.Editor remove(String key) {
		return this;
	}

	public SharedPreferences.Editor clear() {
		return this;
	}

	public boolean commit() {
		return false;
	}

	public void apply() {
	}
}
