/*
 * Base for all screens: it registers each activity with ExitApplication between onCreate and
 * onDestroy, and offers toasts, member lookups, private file helpers and the screen width. Member
 * data is read again from the "memberData" preference on every call, so a login stored by another
 * screen is seen at once. Subclasses supply init and call it from their own onCreate.
 */
package com.rs.bsx.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.bsx.entity.Login;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.util.ExitApplication;
import com.yun.beng.gangzhijiaju.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class BaseActivity extends Activity {
	protected SharedPreferences preferences;
	protected AlertDialog myDialog;
	protected TextView mainTitle;

	protected abstract void init();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so ExitApplication no longer lists an activity that is
		// being destroyed.
		ExitApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public void show(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void show(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/** The login that SMSLogActivity stored, or null when there is none. */
	private Login member() {
		String json = getSharedPreferences("mydatabase", MODE_PRIVATE).getString("memberData", null);
		Login login = json == null ? null : MyGson.getInstance().fromJson(json, Login.class);
		// A stored login with any status other than 1 counts as no member.
		return login != null && login.getStatus() == 1 ? login : null;
	}

	public boolean isMember() {
		return member() != null;
	}

	public String getMemberName() {
		Login login = member();
		return login == null ? "" : login.getMname();
	}

	public String getQiyeName() {
		Login login = member();
		// Returns "" both when there is no member and when the login has no company.
		return login == null || login.getMqiye() == null ? "" : login.getMqiye().getName();
	}

	protected void initRight() {
		mainTitle = (TextView) findViewById(R.id.mainTitle);
	}

	public String readFile(String name) {
		try {
			// Reads from the app's private files directory; any read error, such as for a file
			// never written, returns null.
			return new String(Files.readAllBytes(getFileStreamPath(name).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	public void writeFile(String name, String text) {
		try {
			Files.write(getFileStreamPath(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
		}
	}

	public int get_widthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
}
