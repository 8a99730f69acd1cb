package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' content view event: the name of the content viewed.
 */
public class ContentViewEvent {

	private String contentName;

	public ContentViewEvent putContentName(String contentName) {
		this.contentName = contentName;
		return this;
	}

	@Override
	public String toString() {
		return contentName;
	}
}
