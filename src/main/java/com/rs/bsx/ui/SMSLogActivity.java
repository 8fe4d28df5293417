/*
 * Posts the phone number and password typed in the form to Constant.M_LOGIN when the submit button
 * is tapped. A reply with status 1 is stored whole, so BaseActivity can read the member from it
 * later, and the screen finishes. Any other status shows the server's message and keeps the form
 * open.
 */
package com.rs.bsx.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.rs.bsx.entity.JsonTip;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.net.MyXhttp;
import com.rs.bsx.util.Constant;
import com.yun.beng.gangzhijiaju.R;

/**
 * The login: on success the answer is stored as "memberData" and the names are returned with
 * result code 20.
 */
public class SMSLogActivity extends TitleActivity {

	@Override
	protected int getLayout() {
		return R.layout.sms_log;
	}

	@Override
	protected void init() {
		super.init();
		findViewById(R.id.log_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		RequestParams rp = new RequestParams();
		// The phone number is trimmed, but the password is sent exactly as typed.
		rp.addBodyParameter("tel", ((EditText) findViewById(R.id.log_tel)).getText().toString().trim());
		rp.addBodyParameter("password", ((EditText) findViewById(R.id.log_password)).getText().toString());
		MyXhttp.getInstance().send(HttpRequest.HttpMethod.POST, Constant.M_LOGIN, rp, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonTip tip = MyGson.getInstance().fromJson(responseInfo.result, JsonTip.class);
				if (tip.getStatus() == 1) {
					// This store must happen before getMemberName and getQiyeName, which read the
					// member back from preferences.
					getSharedPreferences("mydatabase", MODE_PRIVATE).edit().putString("memberData", responseInfo.result).commit();
					Intent data = new Intent();
					data.putExtra("mName", getMemberName());
					data.putExtra("qName", getQiyeName());
					// The calling screen recognises a successful login by result code 20.
					setResult(20, data);
					finish();
				} else {
					show(tip.getMessage());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				show(R.string.netfail);
			}
		});
	}
}
