/*
 * Re-exports the app's share result strings under the library's own names, so library code needs
 * no reference to the app's R class.
 */
package com.velreren.share;

import com.selnorio.micro.client.shzh.R;

public class ShareResources
{
	public static class StringResources
	{
		public static final int sns_share_success = R.string.sns_share_success;

		public static final int sns_share_cancel = R.string.sns_share_cancel;

		public static final int sns_share_fail = R.string.sns_share_fail;
	}
}
