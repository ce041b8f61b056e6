/*
 * Stand-in for com.codevscolor.materialpreference, which no registry here serves: a working
 * preference screen built on androidx.preference. It shows the preference XML named by
 * setXmlResourceName from the package set by setAppPackageName, and reports each change to the
 * callback.
 */
package com.codevscolor.materialpreference.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.codevscolor.materialpreference.callback.MaterialPreferenceCallback;

public abstract class MaterialPreferenceActivity extends AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String ARG_XML_ID = "xmlResourceId";

    private MaterialPreferenceCallback callback;
    private String appPackageName;
    private String xmlResourceName;
    private boolean darkTheme;
    private int primaryColor;
    private int secondaryColor;

    /** Called from onCreate; the subclass sets the screen up here. */
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);

        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt(ARG_XML_ID,
                    getResources().getIdentifier(xmlResourceName, "xml", appPackageName));
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (callback != null && key != null) {
            callback.onPreferenceSettingsChanged(sharedPreferences, key);
        }
    }

    public void setPreferenceChangedListener(MaterialPreferenceCallback callback) {
        this.callback = callback;
    }

    /**
     * In this stub the dark-theme flag and both colours are only stored and never read, and the
     * Context argument is ignored; the library itself applies them to the preference screen it
     * draws.
     */
    public void useDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void setPrimaryColor(int color) {
        this.primaryColor = color;
    }

    public void setDefaultSecondaryColor(Context context, int color) {
        this.secondaryColor = color;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setXmlResourceName(String xmlResourceName) {
        this.xmlResourceName = xmlResourceName;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(requireArguments().getInt(ARG_XML_ID), rootKey);
        }
    }
}
