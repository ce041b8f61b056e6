package com.garvevik.kanjidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class KanjiDetailActivityTest extends AppTestBase {
    private KanjiDetailActivity detail;
    private RecyclerView words;
    private RecyclerView sentences;

    private void openFirstKanji() {
        startMain();
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(KanjiDetailActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(KanjiDetailActivity.class, intent).setup().get();
        words = detail.findViewById(R.id.kanjiDetailWordRecyclerView);
        sentences = detail.findViewById(R.id.kanjiDetailSentenceRecyclerView);
        waitFor(() -> words.getChildCount() > 0 && sentences.getChildCount() > 0);
    }

    private String detailText(int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    private static String page(WebView view) {
        waitFor(() -> shadowOf(view).getLastLoadData() != null);
        return new String(Base64.decode(shadowOf(view).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void aTappedRowOpensItsDetailWordsAndSentencesAndTheStarKeepsAFavourite() throws Exception {
        openFirstKanji();
        assertEquals(Arrays.asList("日", "日", "4", "N5", "26085", "day, sun, Japan"), Arrays.asList(
                detailText(R.id.bigKanjiCharDetail), detailText(R.id.textViewkanjiRadinDetail),
                detailText(R.id.textViewkanjiStkinDetail), detailText(R.id.textViewkanjiJLPYinDetail),
                detailText(R.id.textViewkanjiUnicodeinDetail), detailText(R.id.textViewKaniMeanininDetail)));
        assertEquals(3, words.getAdapter().getItemCount());
        assertEquals("日本", text(words.getChildAt(0), R.id.txtWordDetail));
        assertEquals(2, sentences.getAdapter().getItemCount());
        assertEquals("今日は日曜日です。", text(sentences.getChildAt(0), R.id.txtSentenceDetail));

        detail.findViewById(R.id.chkDetailKanjiStar).performClick();
        controller.pause().stop().destroy();
        startMain();
        navigate(R.id.nav_starred);
        assertEquals("日", shown(1));
    }

    @Test
    public void strokeSvgAndTheAnimatedDialogShowTheErrorTextOffline() {
        openFirstKanji();
        String error = detail.getString(R.string.svg_error);
        assertTrue(page(detail.findViewById(R.id.svgWebViewer)).contains(error));

        detail.findViewById(R.id.bigKanjiCharDetail).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView svg = dialog.findViewById(R.id.svgWebView);
        assertTrue(page(svg).contains(error));
        dialog.findViewById(R.id.buttonSvgReplay).performClick();
        assertEquals(1, shadowOf(svg).getReloadInvocations());
    }

    @Test
    public void theKanjiWordsAndSentencesAreCopiedAndReadingsSpoken() {
        openFirstKanji();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        detail.findViewById(R.id.bigKanjiCharDetail).performLongClick();
        assertEquals("日", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        words.getChildAt(0).findViewById(R.id.txtWordDetail).performClick();
        assertEquals("日本", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("\"日本\" copied to clipboard", ShadowToast.getTextOfLatestToast());
        words.getChildAt(0).findViewById(R.id.textWordReading).performClick();
        detail.findViewById(R.id.textViewkanjiKuninDetail).performClick();

        sentences.getChildAt(0).findViewById(R.id.txtSentenceDetail).performClick();
        assertEquals("今日は日曜日です。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Arrays.asList("にほん", "ひ、-び、-か", "今日は日曜日です。"), spoken());
    }
}
