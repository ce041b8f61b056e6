package com.garvevik.kanjidictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.kanjidictionary.adapter.KanjiAdapter;
import com.garvevik.kanjidictionary.classes.KanjiModel;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: the launcher activity started as Android starts it, with its kanji
 * and words loaded, and ways to wait for the work it hands to other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SharedPreferences prefs;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    protected RecyclerView list;

    @Before
    public void setUpApp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
    }

    protected MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0 && main.detailcheck >= 4);
        return main;
    }

    /** Taps a drawer item. */
    protected void navigate(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
    }

    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The kanji that the main list shows, in order, once it holds count of them. */
    @SuppressWarnings("unchecked")
    protected String shown(int count) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == count);
        Field field = KanjiAdapter.class.getDeclaredField("filteredKanjis");
        field.setAccessible(true);
        StringBuilder kanji = new StringBuilder();
        for (KanjiModel model : (List<KanjiModel>) field.get(list.getAdapter())) {
            kanji.append(model.getKanji());
        }
        return kanji.toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getSpokenTextList();
    }

    /** The first view of the given type in the tree below root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
