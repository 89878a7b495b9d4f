/*
 * Receives WeChat SDK callbacks. Every launch or new intent recreates the API object, registers
 * the app id and hands the current intent to handleIntent, which calls back onReq or onResp on
 * this activity. onResp shows a toast and reports the result for type 1 responses, then finishes
 * for every response.
 */
package com.selnorio.micro.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnorio.micro.client.shzh.R;
import com.velreren.share.config.ShareAppConfig;
import com.velreren.share.toast.ToastHelper;
import com.velreren.share.model.ShareResultNotifier;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{

	private static final String TAG = "WXEntryActivity: ";

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The first launch goes through onNewIntent, so the initial intent and later ones take the
		// same path.
		onNewIntent(getIntent());
	}

	private void registerAndHandleIntent()
	{
		wxApi = WXAPIFactory.createWXAPI(this, ShareAppConfig.WX_APP_ID, true);
		wxApi.registerApp(ShareAppConfig.WX_APP_ID);
		try
		{
			// Exceptions are only printed. In that case onResp never runs, so finish is not
			// called.
			wxApi.handleIntent(getIntent(), this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Must come before registerAndHandleIntent, because that method reads getIntent(). Without
		// it the previous intent would be handled again.
		setIntent(intent);
		registerAndHandleIntent();
	}

	@Override
	public void onReq(BaseReq req)
	{

	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Only responses of type 1 produce a toast and a result notification. Other types just
		// close the activity.
		if (resp.getType() == 1)
		{
			handleResponse(resp);
		}
		finish();
	}

	private void handleResponse(BaseResp resp)
	{
		int strId;
		String shareResult;
		// User cancel maps to "cancel" and ERR_OK to "success". Every other code, including
		// unknown ones, maps to "failed".
		switch (resp.errCode)
		{
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				strId = R.string.sns_share_cancel;
				shareResult = "cancel";
				break;
			case BaseResp.ErrCode.ERR_OK:
				strId = R.string.sns_share_success;
				shareResult = "success";
				break;
			default:
				strId = R.string.sns_share_fail;
				shareResult = "failed";
				break;
		}
		ToastHelper.show(getString(strId));
		ShareResultNotifier.getInstance().notifyResult(shareResult);
	}
}
