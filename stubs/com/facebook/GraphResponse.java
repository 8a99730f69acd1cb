package com.facebook;

/**
 * Stand-in for Facebook's GraphResponse: only named by GraphRequest.Callback.
 */
public class GraphResponse {
}
