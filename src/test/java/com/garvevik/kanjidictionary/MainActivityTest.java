package com.garvevik.kanjidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.kanjidictionary.classes.KanjiModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends AppTestBase {

    private SearchView searchView() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    private List<String> history() {
        return Arrays.asList(new Gson().fromJson(prefs.getString("prefsearchKeyword", "[]"), String[].class));
    }

    @Test
    public void startListsEveryKanjiAndTheRoundButtonSwitchesToAKeptGrid() throws Exception {
        startMain();
        assertEquals(51, shown(51).length());
        assertEquals("日", text(list.getChildAt(0), R.id.textViewKanjiChar));
        assertEquals("ニチ、ジツ", text(list.getChildAt(0), R.id.textViewOn));

        main.findViewById(R.id.fab).performClick();
        waitFor(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.textViewKanjiCharGrid) != null);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        controller.pause().stop().destroy();
        Field receiver = MainActivity.class.getDeclaredField("mMessageReceiver");
        receiver.setAccessible(true);
        Field registered = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        registered.setAccessible(true);
        assertFalse(((Map<?, ?>) registered.get(LocalBroadcastManager.getInstance(main))).containsKey(receiver.get(main)));
        startMain();
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("日", text(list.getChildAt(0), R.id.textViewKanjiCharGrid));
    }

    @Test
    public void searchFindsKanjiAndEnglishMeaningsUnlessEnglishSearchIsOff() throws Exception {
        startMain();
        SearchView search = searchView();
        search.setQuery("水火", false);
        assertEquals("水火", shown(2));
        search.setQuery("sun", false);
        assertEquals("日", shown(1));

        prefs.edit().putBoolean(main.getString(R.string.setting_search_eng_key), false).commit();
        search.setQuery("water", false);
        assertEquals(51, shown(51).length());
    }

    @Test
    public void pastSearchesAreKeptUpToTheSetCountOfferedNewestFirstAndCleared() {
        prefs.edit().putString(RuntimeEnvironment.getApplication().getString(R.string.setting_search_count_key), "10").commit();
        startMain();
        SearchView search = searchView();
        View field = search.findViewById(androidx.appcompat.R.id.search_src_text);
        for (String query : new String[] {"水", "火", "木", "山", "川", "雨", "火", "金"}) {
            shadowOf(main).setCurrentFocus(field);
            search.setQuery(query, true);
        }
        assertEquals(Arrays.asList("電車", "写真", "地図", "水", "木", "山", "川", "雨", "火", "金"), history());

        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(10, search.getSuggestionsAdapter().getCount());
        assertEquals("金", text(search.getSuggestionsAdapter().getView(0, null, null), R.id.searchitem));

        shadowOf(main).clickMenuItem(R.id.action_clear);
        assertEquals(Arrays.asList("観光案内所", "電車", "水", "写真", "地図"), history());
    }

    @Test
    public void radicalPickerFiltersAndBackOrATypedQueryClearsIt() throws Exception {
        startMain();
        shadowOf(main).clickMenuItem(R.id.action_radical);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView radicals = dialog.findViewById(R.id.radical_select_recyclerview);
        waitFor(() -> radicals.getChildCount() > 10);
        View header = radicals.getChildAt(7);
        assertEquals("2", text(header, R.id.textSelectRadical1));
        assertFalse(header.findViewById(R.id.textSelectRadical1).isClickable());
        View person = radicals.getChildAt(10);
        assertEquals("(亻)", text(person, R.id.textSelectRadical2));
        person.findViewById(R.id.textSelectRadical1).performClick();
        assertEquals("人休体侮", shown(4));
        assertFalse(dialog.isShowing());

        main.onBackPressed();
        assertEquals(51, shown(51).length());
        searchView().setQuery("木", false);
        assertEquals("木", shown(1));
        assertFalse(prefs.getBoolean("isSearchByRadical", true));
    }

    @Test
    public void strokeCountPickerFiltersAndBackClearsIt() throws Exception {
        startMain();
        shadowOf(main).clickMenuItem(R.id.action_stroke);
        GridView counts = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        counts.performItemClick(null, 11, 11);
        assertEquals("飲森間晴港湖", shown(6));

        main.onBackPressed();
        assertEquals(51, shown(51).length());
    }

    @Test
    public void aRadicalOrStrokeCountPickedBeforeTheListLoadsIsIgnored() throws Exception {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.recyclerView);

        shadowOf(main).clickMenuItem(R.id.action_radical);
        RecyclerView radicals = ShadowDialog.getLatestDialog().findViewById(R.id.radical_select_recyclerview);
        waitFor(() -> radicals.getChildCount() > 10);
        radicals.getChildAt(10).findViewById(R.id.textSelectRadical1).performClick();
        shadowOf(main).clickMenuItem(R.id.action_stroke);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class).performItemClick(null, 11, 11);

        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(51, shown(51).length());
    }

    @Test
    public void drawerListsEachJlptLevelAndAll() throws Exception {
        startMain();
        int[] levels = {R.id.nav_jlptn5, R.id.nav_jlptn4, R.id.nav_jlptn1, R.id.nav_jlptn3, R.id.nav_jlptn2};
        String[] kanji = {null, null, "壌漬朽侮唇", "泳糸門晴港吸", "爆炭板岩湖"};
        int[] counts = {20, 15, 5, 6, 5};
        for (int i = 0; i < levels.length; i++) {
            navigate(levels[i]);
            String levelKanji = shown(counts[i]);
            if (kanji[i] != null) {
                assertEquals(kanji[i], levelKanji);
            }
        }
        navigate(R.id.nav_all);
        assertEquals(51, shown(51).length());
    }

    @Test
    public void longPressCopiesAKanjiAndReadingsAreSpokenInJapanese() {
        startMain();
        View row = list.getChildAt(0);
        row.findViewById(R.id.textViewKanjiChar).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("日", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("\"日\" copied to clipboard", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.textViewOn).performClick();
        row.findViewById(R.id.textViewKun).performClick();
        assertEquals(Arrays.asList("ニチ、ジツ", "ひ、-び、-か"), spoken());
    }

    @Test
    public void speechKeepsTheFirstReadingDropsDotsBesideCommasAndSplitsAtSpaces() {
        startMain();
        main.onKanjiKunClick(reading("a.b c;d e"), 0);
        main.onKanjiOnClick(reading("た.べる、く.う"), 0);
        assertEquals(Arrays.asList("a.b", "c", "たべる、くう"), spoken());
    }

    private static KanjiModel reading(String text) {
        return new KanjiModel(1, "日", "日", "4", "4", "N5", "day", text, text, 26085, "", "1", "", "");
    }

    @Test
    public void shareOffersTheShareTextInAChooser() {
        startMain();
        navigate(R.id.nav_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share, "Kanji Dictionary", "com.garvevik.kanjidictionary"),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesTheDrawerThenAsksForASecondPressToLeave() {
        startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerOpensTheReferenceScreens() {
        startMain();
        navigate(R.id.nav_strokedirection);
        assertEquals(strokedirection.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        navigate(R.id.nav_hiragana);
        assertEquals("file:///android_asset/html/html/hiragana.html",
                shadowOf(main).getNextStartedActivity().getStringExtra(webactivity.EXTRA_STRING_URL));
        navigate(R.id.nav_katakana);
        assertEquals("file:///android_asset/html/html/katakana.html",
                shadowOf(main).getNextStartedActivity().getStringExtra(webactivity.EXTRA_STRING_URL));
        navigate(R.id.nav_about);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }
}
