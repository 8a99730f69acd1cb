/*
 * Keeps only name, attribute1 and items, which toString prints.
 */
package com.tune;

import java.util.List;

/**
 * Stand-in for Tune's event: a name, attribute1 and its items.
 */
public class TuneEvent {

	private final String name;
	private String attribute1;
	private List<TuneEventItem> items;

	public TuneEvent(String name) {
		this.name = name;
	}

	public TuneEvent withAttribute1(String attribute1) {
		this.attribute1 = attribute1;
		return this;
	}

	public TuneEvent withEventItems(List<TuneEventItem> items) {
		this.items = items;
		return this;
	}

	@Override
	public String toString() {
		return name + " attribute1=" + attribute1 + " items=" + items;
	}
}
