/*
 * Supplied through ShareConfig; ShareLogger checks isDebugEnabled before every log call.
 */
package com.velreren.share.interfaces;

/**
 * Debug log the app hands to the share library; isDebugEnabled() tells whether logging is on.
 */
public interface DebugLogger
{
	boolean isDebugEnabled();

	void log(String tag, String msg);
}
