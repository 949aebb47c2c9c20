/*
 * Exposes a content provider's key, type and value rows through the SharedPreferences reading API.
 * Each typed getter runs one single-key query through getValue. It falls back to its default when
 * the key is absent, the query fails, or the stored value has another type. getAll loads every row
 * into one reused map, and writes go through the single b_2 editor that edit hands out.
 */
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
	private final ContentResolver resolver;
	private final String[] projection = { "_id", "key", "type", "value" };
	/**
	 * getAll refills this map from the provider and returns it.
	 */
	private final HashMap values = new HashMap();
	private b_2 editor = null;

	public a_2(Context context) {
		this.resolver = context.getContentResolver();
	}

	/**
	 * Reads only the first matching row. A null cursor, no matching row or any exception all give
	 * null, which the getters and contains treat as a missing key.
	 */
	private Object getValue(String key) {
		Object value;

		try {
			Cursor cursor = this.resolver.query(a$b.CONTENT_URI,
					this.projection, "key = ?",
					new String[] { key }, null);
			if (cursor == null) {
				return null;
			}

			int typeIndex = cursor.getColumnIndex("type");
			int valueIndex = cursor.getColumnIndex("value");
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
		return getValue(key) != null;
	}

	public final SharedPreferences.Editor edit() {
		// Created lazily and then kept, so every call returns the same editor over this resolver.
		if (this.editor == null) {
			this.editor = new b_2(this.resolver);
		}
		return this.editor;
	}

	public final Map getAll() {
		try {
			Cursor cursor = this.resolver.query(a$b.CONTENT_URI,
					this.projection, null, null, null);
			if (cursor == null) {
				return null;
			}

			// The same map is cleared and refilled on each call, so a map returned earlier changes
			// too. A null cursor returns null instead, and an exception returns whatever rows were
			// filled before it.
			this.values.clear();
			int keyIndex = cursor.getColumnIndex("key");
			int typeIndex = cursor.getColumnIndex("type");
			int valueIndex = cursor.getColumnIndex("value");
			while (cursor.moveToNext()) {
				Object value = a$a.a(cursor.getInt(typeIndex),
						cursor.getString(valueIndex));

				this.values.put(cursor.getString(keyIndex), value);
			}

			cursor.close();
			return this.values;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.values;
	}

	public final boolean getBoolean(String key, boolean defValue) {
		Object value = getValue(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return defValue;
	}

	public final float getFloat(String key, float defValue) {
		Object value = getValue(key);
		if (value instanceof Float) {
			return (Float) value;
		}
		return defValue;
	}

	public final int getInt(String key, int defValue) {
		Object value = getValue(key);
		if (value instanceof Integer) {
			return (Integer) value;
		}
		return defValue;
	}

	public final long getLong(String key, long defValue) {
		Object value = getValue(key);
		// There is no widening: a stored Integer read through getLong, or a Long read through
		// getInt, yields the default.
		if (value instanceof Long) {
			return (Long) value;
		}
		return defValue;
	}

	public final String getString(String key, String defValue) {
		Object value = getValue(key);
		if (value instanceof String) {
			return (String) value;
		}
		return defValue;
	}

	public final Set getStringSet(String key, Set defValues) {
		// Returns null for every key and never hands back defValues.
		return null;
	}

	public final void registerOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
	}

	public final void unregisterOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
	}
}
