/*
 * Settings screen built on a material preference activity that loads the settingspreference XML
 * with fixed colours and a light theme. Changes to the grid span setting are passed to the rest of
 * the app by local broadcast; other keys are ignored.
 */
package com.garvevik.kanjidictionary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.codevscolor.materialpreference.activity.MaterialPreferenceActivity;
import com.codevscolor.materialpreference.callback.MaterialPreferenceCallback;

public class SettingsActivity extends MaterialPreferenceActivity
		implements MaterialPreferenceCallback {

	@Override
	public void init(Bundle bundle) {

		setPreferenceChangedListener(this);
		useDarkTheme(false);
		setToolbarTitle(getString(R.string.setting_activity_title));
		setPrimaryColor(18);
		setDefaultSecondaryColor(this, 5);
		setAppPackageName("com.garvevik.kanjidictionary");
		setXmlResourceName("settingspreference");
	}

	@Override
	public void onPreferenceSettingsChanged(SharedPreferences sharedPreferences, String key) {

		if(key.equals(getString(R.string.setting_gridspancount_key))){
			// The value defaults to "3" when unset. It travels as a string under gridspanchanged
			// on the gridspan-change-event action, so receivers must parse it themselves.
			String gridspan_count = sharedPreferences.getString(key, "3");
			Intent intent = new Intent("gridspan-change-event");
			intent.putExtra("gridspanchanged", gridspan_count);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		// Zero animation resources remove the exit transition when the screen closes.
		overridePendingTransition(0, 0);
	}

}
