/*
 * Process-wide link between picker and result: ShareEntry stores the params, the picker stores the
 * chosen platform, and notifyResult passes a result with that platform to the params' listener.
 */
package com.velreren.share.model;

import org.qiyi.share.bean.ShareParams;

/**
 * Keeps the pending share and the platform picked for it, and hands a platform's result to the
 * share's result listener.
 */
public class ShareResultNotifier
{
	private static final ShareResultNotifier instance = new ShareResultNotifier();

	private ShareParams shareParams;

	private String platform;

	public static ShareResultNotifier getInstance()
	{
		return instance;
	}

	public void setShareParams(ShareParams shareParams)
	{
		this.shareParams = shareParams;
		// Clearing the platform keeps an earlier share's pick off this share's result.
		this.platform = null;
	}

	public ShareParams getShareParams()
	{
		return shareParams;
	}

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}

	public void notifyResult(String result)
	{
		// With no pending share or no listener the result is dropped; platform is still null if
		// nothing was picked.
		if (shareParams != null && shareParams.getShareResultListener() != null)
		{
			shareParams.getShareResultListener().onShareResult(result, platform);
		}
	}
}
