/*
 * Shows a web page whose URL comes from the launching intent, with JavaScript enabled in the
 * WebView. A banner ad is loaded in the same layout.
 */
package com.garvevik.kanjidictionary;

import android.app.ActionBar;
import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.SearchView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class webactivity extends Activity  {

	public static final String EXTRA_STRING_URL = "ExtraURL";
	private static final int NOTIFICATION_ID = 334231;
	ActionBar actionBar;
	private NotificationManager notificationManager;
	private WebView webView;
    private String urlstr;
 

    private SearchView searchView;
    

    private MenuItem searchMenuItem;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        setContentView(R.layout.web);
 
        // Requires the launching intent to carry extras with the URL under EXTRA_STRING_URL;
        // missing extras throw here.
        urlstr = getIntent().getExtras().getString(EXTRA_STRING_URL);
 
        webView = findViewById(R.id.webViewradio);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page loads once, each time the activity is created.
        webView.loadUrl(urlstr);
        
        AdView mAdView = findViewById(R.id.adViewwebradio);
        // A new ad request is built and loaded each time the activity is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    
}
