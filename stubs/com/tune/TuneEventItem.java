package com.tune;

/**
 * Stand-in for Tune's event item: a name and attribute1.
 */
public class TuneEventItem {

	private final String name;
	private String attribute1;

	public TuneEventItem(String name) {
		this.name = name;
	}

	public TuneEventItem withAttribute1(String attribute1) {
		this.attribute1 = attribute1;
		return this;
	}

	@Override
	public String toString() {
		return name + "=" + attribute1;
	}
}
