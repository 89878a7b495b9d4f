/*
 * Holds the share module's settings, filled in through the nested Builder. The constructor copies
 * each Builder field once, so a built config does not change when that Builder is modified
 * afterwards. The Builder has setters only for appKey, appSecret, imageLoader, toast and debugLog.
 * As a result, appName, appVersion, channel and deliverer are copied from fields nothing here
 * assigns, and a config built this way returns null for them.
 */
package com.velreren.share;

import com.velreren.share.interfaces.DebugLogger;
import com.velreren.share.interfaces.ImageLoader;
import com.velreren.share.interfaces.ShareToast;
import com.velreren.share.deliver.ShareDeliverer;

public class ShareConfig
{

	private ImageLoader imageLoader;

	private DebugLogger debugLog;

	private ShareToast toast;

	private String appKey;

	private String appSecret;

	private String appName;

	private String appVersion;

	private String channel;

	private ShareDeliverer deliverer;

	/**
	 * Copies references and strings one to one, with no defaults or validation, so any field left
	 * unset on the builder stays null.
	 */
	public ShareConfig(Builder builder)
	{
		imageLoader = builder.imageLoader;
		debugLog = builder.debugLog;
		toast = builder.toast;
		deliverer = builder.deliverer;
		appKey = builder.appKey;
		appSecret = builder.appSecret;
		appName = builder.appName;
		appVersion = builder.appVersion;
		channel = builder.channel;
	}

	public DebugLogger getDebugLog()
	{
		return debugLog;
	}

	public ImageLoader getImageLoader()
	{
		return imageLoader;
	}

	public ShareToast getToast()
	{
		return toast;
	}

	public String getAppKey()
	{
		return appKey;
	}

	public String getAppSecret()
	{
		return appSecret;
	}

	public String getAppName()
	{
		return appName;
	}

	public String getAppVersion()
	{
		return appVersion;
	}

	public String getChannel()
	{
		return channel;
	}

	public ShareDeliverer getDeliverer()
	{
		return deliverer;
	}

	/**
	 * Fluent builder: each setter stores its value and returns this for chaining.
	 */
	public static class Builder
	{

		private ImageLoader imageLoader;

		private DebugLogger debugLog;

		private ShareToast toast;

		private String appKey;

		private String appSecret;

		private String appName;

		private String appVersion;

		private String channel;

		private ShareDeliverer deliverer;

		public Builder()
		{
		}

		public Builder setAppKey(String appKey)
		{
			this.appKey = appKey;
			return this;
		}

		public Builder setAppSecret(String appSecret)
		{
			this.appSecret = appSecret;
			return this;
		}

		public Builder setImageLoader(ImageLoader imageLoader)
		{
			this.imageLoader = imageLoader;
			return this;
		}

		public Builder setToast(ShareToast toast)
		{
			this.toast = toast;
			return this;
		}

		public Builder setDebugLog(DebugLogger debugLog)
		{
			this.debugLog = debugLog;
			return this;
		}

		/**
		 * May be called repeatedly, and each call produces a separate config from the builder's
		 * current values.
		 */
		public ShareConfig build()
		{
			return new ShareConfig(this);
		}
	}
}
