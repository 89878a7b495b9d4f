/*
 * Supplied through ShareConfig; ToastHelper calls show only when both a config and a toast are
 * set.
 */
package com.velreren.share.interfaces;

/**
 * Toast the app hands to the share library to show share results.
 */
public interface ShareToast
{
	void show(String message);
}
