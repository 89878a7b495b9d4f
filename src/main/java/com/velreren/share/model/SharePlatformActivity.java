/*
 * Reads the pending ShareParams from ShareResultNotifier and lists their platform keys. A tap
 * records the platform, tells the item-click listener, hands the share to the matching channel and
 * finishes. "weibo" opens ShareSinaActivity with the params parcelled under "bean", so that screen
 * gets them without their listeners. The two wechat keys send a web-page request through the WX
 * API. The two qq keys fire a plain-text ACTION_SEND aimed at a single package, so the qq and
 * qqzone keys behave the same.
 */
package com.velreren.share.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velreren.share.config.ShareAppConfig;

import org.qiyi.share.bean.ShareParams;

/**
 * Lists the pending share's platforms; a pick is reported, kept for the result and sent to that
 * platform.
 */
public class SharePlatformActivity extends Activity
{
	/**
	 * Read once in onCreate and used for every tap.
	 */
	private ShareParams shareParams;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		shareParams = ShareResultNotifier.getInstance().getShareParams();
		if (shareParams == null)
		{
			// With no pending share the picker closes without showing anything.
			finish();
			return;
		}
		final String[] platforms = shareParams.getPlatforms();
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, platforms));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				share(platforms[position]);
			}
		});
		setContentView(listView);
	}

	private void share(String platform)
	{
		// Recorded before dispatch, so a result reported later through notifyResult carries this
		// platform.
		ShareResultNotifier.getInstance().setPlatform(platform);
		if (shareParams.getShareItemClickListener() != null)
		{
			shareParams.getShareItemClickListener().onShareItemClick(platform);
		}
		// A key that matches no case still records the platform and calls the listener, then only
		// finishes.
		switch (platform)
		{
			case "weibo":
				startActivity(new Intent(this, ShareSinaActivity.class).putExtra("bean", shareParams));
				break;
			case "wechat":
			case "wechat_pyq":
				IWXAPI wxApi = WXAPIFactory.createWXAPI(this, ShareAppConfig.WX_APP_ID, true);
				wxApi.registerApp(ShareAppConfig.WX_APP_ID);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.title = shareParams.getTitle();
				req.description = shareParams.getDescription();
				req.webpageUrl = shareParams.getUrl();
				// Only the exact key "wechat" goes to SCENE_SESSION; "wechat_pyq" goes to
				// SCENE_TIMELINE.
				req.scene = "wechat".equals(platform) ? SendMessageToWX.Req.SCENE_SESSION : SendMessageToWX.Req.SCENE_TIMELINE;
				wxApi.sendReq(req);
				break;
			case "qq":
			case "qqzone":
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq").setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle());
				intent.putExtra(Intent.EXTRA_TEXT, shareParams.getDescription() + " " + shareParams.getUrl());
				startActivity(intent);
				break;
		}
		// Finishing right after the target starts leaves no picker on the back stack.
		finish();
	}
}
