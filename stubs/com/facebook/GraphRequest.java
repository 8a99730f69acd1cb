package com.facebook;

/**
 * Stand-in for Facebook's GraphRequest: only its callback type is used.
 */
public class GraphRequest {

	public interface Callback {
		void onCompleted(GraphResponse response);
	}
}
