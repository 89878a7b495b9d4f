package com.velreren.share.interfaces;

/**
 * Debug log the app hands to the share library; a() tells whether logging is on.
 */
public interface DebugLogger
{
	boolean a();

	void a(String tag, String msg);
}
