package com.tencent.mm.sdk.openapi;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.tencent.mm.sdk.c.a$a;
import com.tencent.mm.sdk.c.a$b;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// read-only SharedPreferences view backed by a content provider
final class a_2 implements SharedPreferences {
	private final ContentResolver a_3;
	/**
	 * Column order of the projection used by every query.
	 */
	private final String[] b_3 = { "_id", "key", "type", "value" };
	/**
	 * getAll refills this map from the provider and returns it.
	 */
	private final HashMap c = new HashMap();
	/**
	 * Created on the first edit() and reused after that.
	 */
	private b_2 d = null;

	public a_2(Context context) {
		this.a_3 = context.getContentResolver();
	}

	/**
	 * Runs one provider query per call with no caching. It returns null for a missing key, a null
	 * cursor, or any exception.
	 */
	private Object a(String key) {
		Object value;

		try {
			Cursor cursor = this.a_3.query(a$b.CONTENT_URI,
					this.b_3, "key = ?",
					new String[] { key }, null);
			if (cursor == null) {
				return null;
			}

			int typeIndex = cursor.getColumnIndex("type");
			int valueIndex = cursor.getColumnIndex("value");
			// If a key has several rows, only the first row is read.
			if (cursor.moveToFirst()) {
				value = a$a.a(cursor.getInt(typeIndex),
						cursor.getString(valueIndex));
			} else {
				value = null;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return value;
	}

	public final boolean contains(String key) {
		// This is false when the stored value decodes to null.
		return a(key) != null;
	}

	public final SharedPreferences.Editor edit() {
		if (this.d == null) {
			this.d = new b_2(this.a_3);
		}
		return this.d;
	}

	/**
	 * Returns null only when the query gives no cursor. After an exception it returns the map as
	 * far as it was filled.
	 */
	public final Map getAll() {
		try {
			Cursor cursor = this.a_3.query(a$b.CONTENT_URI,
					this.b_3, null, null, null);
			if (cursor == null) {
				return null;
			}

			this.c.clear();
			int keyIndex = cursor.getColumnIndex("key");
			int typeIndex = cursor.getColumnIndex("type");
			int valueIndex = cursor.getColumnIndex("value");
			while (cursor.moveToNext()) {
				Object value = a$a.a(cursor.getInt(typeIndex),
						cursor.getString(valueIndex));

				this.c.put(cursor.getString(keyIndex), value);
			}

			cursor.close();
			return this.c;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.c;
	}

	public final boolean getBoolean(String key, boolean defValue) {
		Object value = a(key);
		// If the stored type does not match, the default is returned. For example, an Integer read
		// through getLong returns defValue.
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return defValue;
	}

	public final float getFloat(String key, float defValue) {
		Object value = a(key);
		if (value instanceof Float) {
			return (Float) value;
		}
		return defValue;
	}

	public final int getInt(String key, int defValue) {
		Object value = a(key);
		if (value instanceof Integer) {
			return (Integer) value;
		}
		return defValue;
	}

	public final long getLong(String key, long defValue) {
		Object value = a(key);
		if (value instanceof Long) {
			return (Long) value;
		}
		return defValue;
	}

	public final String getString(String key, String defValue) {
		Object value = a(key);
		if (value instanceof String) {
			return (String) value;
		}
		return defValue;
	}

	/**
	 * This always returns null, whatever is stored.
	 */
	public final Set getStringSet(String key, Set defValues) {
		return null;
	}

	/**
	 * Listeners are ignored, so no change notifications are ever sent.
	 */
	public final void registerOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
	}

	public final void unregisterOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
	}
}
