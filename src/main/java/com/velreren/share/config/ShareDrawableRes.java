/*
 * Points the library's default share icon at the app's drawable resource.
 */
package com.velreren.share.config;

import com.selnorio.micro.client.shzh.R;

public class ShareDrawableRes
{
	public static final int DEFAULT_SHARE_ICON = R.drawable.share_default_icon;
}
