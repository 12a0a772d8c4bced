/*
 * Typed key-value settings contract: each put returns the store so writes chain, get returns every
 * entry as a map, and each typed getter also has a form taking a fallback default; contains,
 * remove, clear and flush complete it.
 */
package com.gg.util;

import java.util.Map;

/**
 * 
 * 类描述：保存和读取配置的接口
 * 
 */
public interface Preferences {

	Preferences putString(String key, String value);

	Preferences putInteger(String key, int value);

	Preferences putBoolean(String key, boolean value);

	Preferences putFloat(String key, float value);

	Preferences putLong(String key, long value);

	Preferences put(Map<String, ?> values);

	Map<String, ?> get();

	String getString(String key);

	String getString(String key, String defaultValue);

	int getInteger(String key);

	int getInteger(String key, int defaultValue);

	long getLong(String key);

	long getLong(String key, long defaultValue);

	float getFloat(String key);

	float getFloat(String key, float defaultValue);

	boolean getBoolean(String key);

	boolean getBoolean(String key, boolean defaultValue);

	boolean contains(String key);

	void clear();

	void remove(String key);

	void flush();

}
