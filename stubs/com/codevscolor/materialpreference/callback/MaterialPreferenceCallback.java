/*
 * Stand-in for com.codevscolor.materialpreference, which no registry here serves: the callback
 * that hears of each changed setting.
 */
package com.codevscolor.materialpreference.callback;

import android.content.SharedPreferences;

public interface MaterialPreferenceCallback {
    void onPreferenceSettingsChanged(SharedPreferences sharedPreferences, String key);
}
