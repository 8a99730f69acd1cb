package com.crashlytics.android.answers;

import java.util.TreeMap;

/**
 * Stand-in for Answers' custom event: a name and its attributes.
 */
public class CustomEvent {

	private final String name;
	private final TreeMap<String, String> attributes = new TreeMap<>();

	public CustomEvent(String name) {
		this.name = name;
	}

	public CustomEvent putCustomAttribute(String key, String value) {
		attributes.put(key, value);
		return this;
	}

	@Override
	public String toString() {
		return name + attributes;
	}
}
