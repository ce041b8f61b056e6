/*
 * Robolectric tests that drive the settings, stroke-direction guide, kana chart and about screens
 * and the startup status check. They read each outcome off Robolectric shadows: started intents,
 * loaded WebView data and URLs, and toasts. The main activity, its list, the shared preferences
 * and the waiting helper come from AppTestBase, and startMain always runs before main or list is
 * used. Two static helpers find a view by its exact text and climb to the view that takes the
 * click. The status test serves a JSON answer over local HTTP that it can change, so two launches
 * of the main activity see different versions.
 */
package com.garvevik.kanjidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.kanjidictionary.classes.AppModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ScreensTest extends AppTestBase {

    /**
     * Opens settings through the floating button and the drawer, then builds SettingsActivity from
     * the exact intent main started for a result, so the screen gets what the app passes. The
     * expected defaults are 3 columns and 5 search results, and an English-search preference must
     * exist.
     */
    @Test
    public void settingsShowThreeSettingsAndANewColumnCountReachesTheMainGrid() {
        startMain();
        main.findViewById(R.id.fab).performClick();
        navigate(R.id.nav_settings);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, started.intent).setup();
        assertEquals("Settings", settings.get().getTitle().toString());
        PreferenceFragmentCompat screen =
                (PreferenceFragmentCompat) settings.get().getSupportFragmentManager().getFragments().get(0);
        ListPreference columns = screen.findPreference(main.getString(R.string.setting_gridspancount_key));
        assertEquals("3", columns.getValue());
        assertEquals("5", ((ListPreference) screen.findPreference(main.getString(R.string.setting_search_count_key))).getValue());
        assertNotNull(screen.findPreference(main.getString(R.string.setting_search_eng_key)));

        // The adapter object is kept so the wait below ends only once the main list gets a new
        // adapter, which shows the column change reaches the grid while settings is still open.
        RecyclerView.Adapter<?> before = list.getAdapter();
        columns.setValue("4");
        waitFor(() -> list.getAdapter() != before);
        settings.pause().stop().destroy();
        // The result comes back cancelled and with no data, so the span count of 4 checked next
        // has to come from the stored preference and not from anything settings returns.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // With several columns no DividerItemDecoration may stay on the list, so every decoration
        // index is checked.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            assertFalse(list.getItemDecorationAt(i) instanceof DividerItemDecoration);
        }
    }

    /**
     * The markdown view is a WebView whose shadow records the last loadDataWithBaseURL call; an h1
     * and an li tag there show the asset was turned into HTML with a heading and a list rather
     * than shown as raw text.
     */
    @Test
    public void strokeDirectionGuideIsRenderedFromItsMarkdownAsset() {
        strokedirection screen = Robolectric.buildActivity(strokedirection.class).setup().get();
        String html = shadowOf((WebView) screen.findViewById(R.id.markdown_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>") && html.contains("<li>"));
    }

    @Test
    public void kanaChartsOpenTheirAssetPages() throws Exception {
        // Each page opens with its asset URL in the extra; the WebView must load exactly that URL,
        // and the asset must open with a nonzero available byte count, so a missing or empty file
        // fails.
        for (String page : new String[] {"hiragana", "katakana"}) {
            String url = "file:///android_asset/html/html/" + page + ".html";
            Intent intent = new Intent().putExtra(webactivity.EXTRA_STRING_URL, url);
            webactivity screen = Robolectric.buildActivity(webactivity.class, intent).setup().get();
            assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webViewradio)).getLastLoadedUrl());
            assertTrue(screen.getAssets().open("html/html/" + page + ".html").available() > 0);
        }
    }

    /**
     * Texts are matched exactly within the window's decor view, so any change to the version
     * string or the description format breaks this test.
     */
    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyLinkAndTheCopyrightToast() {
        about screen = Robolectric.buildActivity(about.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "Version 1.0.6"));
        assertNotNull(withText(root, screen.getString(R.string.description, "Kanji Dictionary")));

        // clickable() moves up from the matched text to the first clickable view, which is the one
        // that gets performClick.
        clickable(withText(root, "Privacy policy")).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.example/privacy", view.getDataString());

        // The expected text is the copy_right resource formatted with this year, and the toast
        // must carry exactly that text.
        String copyright = String.format(screen.getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR));
        clickable(withText(root, copyright)).performClick();
        assertEquals(copyright, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search in which the view itself is tested before its children, and children in
     * index order, so the first match in that pre-order wins. Only a TextView whose whole text
     * equals the argument counts, and null means no match anywhere.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the view itself or its nearest clickable ancestor. A null view throws at once, and
     * if nothing up to the root is clickable, the walk ends in an exception, so callers must pass
     * text that sits inside a clickable view.
     */
    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void statusCheckStoresTheDownloadedStatusAndSetsTheUpdateFlags() throws Exception {
        // The handler reads status on the server's thread at request time, and the AtomicReference
        // lets the test thread swap the answer between launches.
        AtomicReference<String> status = new AtomicReference<>(status("11", "3"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/file/nvdfgou7dhtdbf5/hkcharstatus.json/file", exchange -> {
            byte[] body = status.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Seeds the app's files directory with a serialized one-element AppModel list. After
            // the check, its getJsonVersion must read "3", the served value, so the check has to
            // rewrite this file.
            File stored = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "json.object");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(stored))) {
                out.writeObject(Arrays.asList(new AppModel("1", "kanji", "11", "2", "old")));
            }
            // Clearing the flag first means the wait below passes only if this launch's check sets
            // it to true.
            prefs.edit().putBoolean("updatehkchar", false).commit();
            startMain();
            waitFor(() -> prefs.getBoolean("updatehkchar", false));
            // The jsonurl must be taken over verbatim from the served status.
            assertEquals("http://www.mediafire.com/new.json", prefs.getString("jsonurl", ""));
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(stored))) {
                assertEquals("3", ((List<AppModel>) in.readObject()).get(0).getJsonVersion());
            }

            // Second round: only appversion rises, from 11 to 12, while jsonversion stays 3. The
            // old activity is destroyed, and a fresh launch must set newappversion.
            status.set(status("12", "3"));
            controller.pause().stop().destroy();
            startMain();
            waitFor(() -> prefs.getBoolean("newappversion", false));
        } finally {
            // Stopping in finally frees port 80 even when an assertion fails, so later binds can
            // succeed.
            server.stop(0);
        }
    }

    /**
     * Only the two versions vary; id, appname and jsonurl are fixed. For example, status("12",
     * "3") gives appversion "12" and jsonversion "3".
     */
    private static String status(String appVersion, String jsonVersion) {
        return "{\"id\":\"1\",\"appname\":\"kanji\",\"appversion\":\"" + appVersion + "\",\"jsonversion\":\""
                + jsonVersion + "\",\"jsonurl\":\"http://www.mediafire.com/new.json\"}";
    }
}
