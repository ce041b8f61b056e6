/*
 * Builds a KanjiAdapter over the bundled kanji JSON and checks, query by query, which kanji its
 * filter leaves in filteredKanjis, joined into a string in the order shown. Flags in the default
 * shared preferences switch the filter between English, radical and stroke matching, and a query
 * with no hit gives back the whole list.
 */
package com.garvevik.kanjidictionary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.garvevik.kanjidictionary.FastJsonGet;
import com.garvevik.kanjidictionary.FavoriteList;
import com.garvevik.kanjidictionary.R;
import com.garvevik.kanjidictionary.classes.KanjiModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the list filter that search, the pickers and the drawer lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class KanjiAdapterTest {
    /**
     * The whole list in adapter order, which is what every no-hit query must return.
     */
    private static final String ALL = "日水火木人口山川雨食飲海池泳林森本明時休体名言語話電車金銀糸紙心思手持門間聞晴港吸爆炭板岩湖壌漬朽侮唇";
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    private KanjiAdapter adapter;

    @Before
    public void setUp() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        FavoriteList.init(context);
        adapter = new KanjiAdapter(context, FastJsonGet.getKanjiJson(context));
    }

    /**
     * Android's Filter works off the main thread and publishes through the main looper. The loop
     * therefore idles the looper every 5 ms until the listener fires, for up to 500 rounds (about
     * 2.5 s), and fails if it never does. The one-element array lets the lambda set the flag.
     */
    private String filter(String query) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        StringBuilder shown = new StringBuilder();
        for (KanjiModel kanji : adapter.filteredKanjis) {
            shown.append(kanji.getKanji());
        }
        return shown.toString();
    }

    @Test
    public void markersPickTheFavouritesAndEachJlptLevel() throws Exception {
        FavoriteList.add("28779");
        FavoriteList.add("27700");
        assertEquals("水火", filter("---getFavedChar---"));
        // The five level markers split all 51 kanji with none left out or repeated: 20 + 15 + 6 +
        // 5 + 5.
        assertEquals("日水火木人山川雨食本時休名語話電車金間聞", filter("---getJLPTN5---"));
        assertEquals("口飲海池林森明体言銀紙心思手持", filter("---getJLPTN4---"));
        assertEquals("泳糸門晴港吸", filter("---getJLPTN3---"));
        assertEquals("爆炭板岩湖", filter("---getJLPTN2---"));
        assertEquals("壌漬朽侮唇", filter("---getJLPTN1---"));
    }

    @Test
    public void englishWordsMatchWholeMeaningTokensLiterallyOnlyWhileEnglishSearchIsOn() throws Exception {
        // Each English word is matched on its own, and hits are joined in list order. "sun("
        // equals no meaning token, so it has no hit and the full list returns.
        assertEquals("日", filter("sun"));
        assertEquals("水火", filter("water fire"));
        assertEquals("林森", filter("forest"));
        assertEquals(ALL, filter("sun("));
        // With English search off, "water" is no longer looked up as a meaning and has no hit.
        prefs.edit().putBoolean(context.getString(R.string.setting_search_eng_key), false).commit();
        assertEquals(ALL, filter("water"));
    }

    @Test
    public void radicalAndStrokeModesMatchTheRadicalsFirstCharacterAndTheStrokeCountAndNothingElse() throws Exception {
        prefs.edit().putBoolean("isSearchByRadical", true).commit();
        // Only the query's first character is compared in radical mode, so "人 (亻)" and "水(氵,氺)"
        // act as 人 and 水. An empty query returns everything.
        assertEquals("人休体侮", filter("人 (亻)"));
        assertEquals("水海池泳港湖漬", filter("水(氵,氺)"));
        assertEquals(ALL, filter(""));
        // The radical flag is cleared so that only stroke mode is on. "4" keeps the six
        // four-stroke kanji, and a non-number such as "ab" has no hit.
        prefs.edit().putBoolean("isSearchByRadical", false).putBoolean("isSearchByStroke", true).commit();
        assertEquals("日水火木心手", filter("4"));
        assertEquals(ALL, filter("ab"));
    }

    @Test
    public void kanjiAreMatchedOneCharacterAtATimeAndNoHitGivesTheFullList() throws Exception {
        // Each query character is looked up in turn, so hits follow query order and not list
        // order: "火水" gives 火水 although the list has 水 first. A repeated kanji repeats, and
        // characters without an entry, as in "日がない猫", are skipped.
        assertEquals("火水", filter("火水"));
        assertEquals("水水", filter("水水"));
        assertEquals("日", filter("日がない猫"));
        assertEquals(ALL, filter("猫"));
        assertEquals(ALL, filter("zebra"));
    }
}
