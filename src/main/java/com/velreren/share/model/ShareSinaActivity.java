/*
 * Shares content to Weibo. onCreate reads a ShareParams from the "bean" extra, initializes the SDK
 * and then dispatches the share. The order matters because sendMessage uses the handler created in
 * initWeiboSdk. Image and gif shares are sent straight away with the image URL as a path. Other
 * types first obtain a thumbnail, either downloaded or the default icon, and compress it into
 * bytes. The outcome comes back through onNewIntent into one of the three WbShareCallback methods,
 * which toast, report "success", "cancel" or "failed" to ShareResultNotifier and finish.
 */
package com.velreren.share.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.velreren.share.ShareResources;
import com.velreren.share.config.ShareAppConfig;
import com.velreren.share.config.ShareDrawableRes;
import com.velreren.share.debug.ShareLogger;
import com.velreren.share.image.ImageDownloadCallback;
import com.velreren.share.image.ImageDownloader;
import com.velreren.share.toast.ToastHelper;
import com.velreren.share.helper.ShareStatistics;
import com.velreren.share.utils.BitmapUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.qiyi.share.bean.ShareParams;

public class ShareSinaActivity extends Activity implements WbShareCallback
{

	public static final String TAG = "ShareSinaferActivity: ";

	private WbShareHandler shareHandler;

	private ShareParams shareParams;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			// If the extra is missing, shareParams is null. dispatchShare then throws on
			// getImgUrl, the catch below finishes the activity, and no result is reported.
			shareParams = getIntent().getParcelableExtra("bean");
			initWeiboSdk();
			dispatchShare(this, shareParams);
			// On the download path the message may be sent after this log line runs.
			ShareLogger.log(TAG, shareParams.toString());
		}
		catch (Exception e)
		{
			ShareLogger.log(TAG, " exception and finish");
			finish();
		}
	}

	private void initWeiboSdk()
	{
		// The SDK must be installed with the app key, redirect URL and scope before a
		// WbShareHandler is created and registered.
		WbSdk.install(this, new AuthInfo(this, ShareAppConfig.SINA_APP_KEY, ShareAppConfig.SINA_REDIRECT_URL, ShareAppConfig.SINA_SCOPE));
		shareHandler = new WbShareHandler(this);
		shareHandler.registerApp();
		ShareLogger.log(TAG, "register to app");
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// The SDK delivers the share outcome as a new intent, and doResultIntent turns it into a
		// call to one of the callbacks below.
		shareHandler.doResultIntent(intent, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWbShareSuccess()
	{
		ToastHelper.show(getString(ShareResources.StringResources.sns_share_success));
		ShareResultNotifier.getInstance().notifyResult("success");
		//此处为分享成功后的统计
		ShareStatistics.record(5, "share_weibo");
		finish();
	}

	@Override
	public void onWbShareCancel()
	{
		ToastHelper.show(getString(ShareResources.StringResources.sns_share_cancel));
		ShareResultNotifier.getInstance().notifyResult("cancel");
		finish();
	}

	@Override
	public void onWbShareFail()
	{
		ToastHelper.show(getString(ShareResources.StringResources.sns_share_fail));
		ShareResultNotifier.getInstance().notifyResult("failed");
		finish();
	}

	private void dispatchShare(final Context context, final ShareParams shareBean)
	{
		String imgUrl = shareBean.getImgUrl();
		// Image and gif types skip the thumbnail step entirely. For example, a "webpage" share
		// with an empty imgUrl goes to shareWithBitmap with null and ends up using the default
		// icon.
		if ("image".equals(shareBean.getShareType())
				|| "gif".equals(shareBean.getShareType()))
		{
			shareByType((Activity) context, shareBean);
		}
		else
		{
			if (TextUtils.isEmpty(imgUrl))
			{
				shareWithBitmap(context, shareBean, null);
			}
			else
			{
				ImageDownloader.download(context, imgUrl, new ImageDownloadCallback()
				{
					@Override
					public void onSuccess(String url, Bitmap bitmap)
					{
						shareWithBitmap(context, shareBean, bitmap);
					}

					@Override
					public void onFailure(String failedReason)
					{
						// A failed download still shares, using the default icon instead of
						// aborting.
						shareWithBitmap(context, shareBean, null);
					}
				});
			}
		}
	}

	@SuppressLint("ResourceType")
	private void shareWithBitmap(Context context, ShareParams shareBean, Bitmap bitmap)
	{
		if (bitmap == null)
		{
			// A null bitmap, from an empty URL or a failed download, is replaced by the default
			// share icon.
			Drawable shareIcon = context.getResources().getDrawable(ShareDrawableRes.DEFAULT_SHARE_ICON);
			bitmap = BitmapUtils.drawableToBitmap(shareIcon);
		}
		byte[] imageDatas = BitmapUtils.bitmapToBytes(context, ShareDrawableRes.DEFAULT_SHARE_ICON, bitmap, 300.0, true);
		// The bytes are stored on shareBean so that createImageObject can read them later for
		// webpage and video shares.
		shareBean.setImageDatas(imageDatas);
		shareByType((Activity) context, shareBean);
	}

	public void shareByType(Activity activity, ShareParams shareBean)
	{
		if (activity != null)
		{
			// Switching on a null share type throws NullPointerException. An unknown type sends
			// nothing, so no callback runs and the activity is not finished here.
			switch (shareBean.getShareType())
			{
				case "text":
					shareText(activity, shareBean);
					break;
				case "image":
					shareImage(activity, shareBean);
					break;
				case "gif":
					shareGif(activity, shareBean);
					break;
				case "webpage":
				case "video":
					shareWebpage(activity, shareBean);
					break;
			}
		}
	}

	private void shareImage(Activity activity, ShareParams shareBean)
	{
		// Image shares use the same path-based ImageObject as gif shares.
		shareGif(activity, shareBean);
	}

	private void shareGif(Activity activity, ShareParams shareBean)
	{
		ImageObject imageObject = new ImageObject();
		imageObject.imagePath = shareBean.getImgUrl();
		TextObject textObject = createTextObject(shareBean.getDescription());
		sendImageAndText(activity, imageObject, textObject, "Gif");
	}

	private void sendImageAndText(Activity activity, ImageObject imageObject, TextObject textObject, String transType)
	{
		final WeiboMultiMessage shareMessage = new WeiboMultiMessage();
		shareMessage.imageObject = imageObject;
		shareMessage.textObject = textObject;
		sendMessage(shareMessage);
	}

	private void shareText(Context activity, ShareParams shareBean)
	{
		WeiboMultiMessage shareMessage = new WeiboMultiMessage();
		// Text shares carry the title, whereas image, gif and webpage shares carry the
		// description.
		shareMessage.textObject = createTitleObject(shareBean);
		sendMessage(shareMessage);
	}

	private TextObject createTitleObject(ShareParams shareBean)
	{
		TextObject mediaObject = new TextObject();
		mediaObject.text = shareBean.getTitle();
		return mediaObject;
	}

	private void shareWebpage(Activity activity, ShareParams shareBean)
	{

		TextObject textObject = createTextObject(shareBean.getDescription());
		// Relies on shareWithBitmap having filled the image bytes, which dispatchShare guarantees
		// for the webpage and video types.
		ImageObject imageObject = createImageObject(shareBean);
		sendImageAndText(activity, imageObject, textObject, "webpage");
	}

	private TextObject createTextObject(String text)
	{
		TextObject textObject = new TextObject();
		textObject.text = text;
		return textObject;
	}

	private void sendMessage(WeiboMultiMessage shareMessage)
	{
		// Requires shareHandler, so this works only after initWeiboSdk has run.
		shareHandler.shareMessage(shareMessage, true);
	}

	private ImageObject createImageObject(ShareParams shareBean)
	{
		ImageObject imageObject = new ImageObject();
		imageObject.imageData = shareBean.getImageDatas();
		return imageObject;
	}

}
