package com.garvevik.kanjidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvevik.kanjidictionary.classes.KanjiSentenceModel;
import com.garvevik.kanjidictionary.classes.KanjiWordModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetParsersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String asset(String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void sentenceCsvKeepsOnlyRowsOfCodePointInFileOrder() throws Exception {
        int nichi = 26085; // 日
        List<String> expected = new ArrayList<>();
        String[] lines = asset("sentence.csv").split("\r?\n");
        for (int i = 1; i < lines.length; i++) {
            String[] f = lines[i].split("~");
            if (Integer.parseInt(f[0]) == nichi) expected.add(f[0] + "|" + f[1] + "|" + f[2]);
        }
        assertTrue(expected.size() >= 2);

        KanjiSentencesJsonResponseLazyJson parser = new KanjiSentencesJsonResponseLazyJson();
        List<String> actual = new ArrayList<>();
        for (KanjiSentenceModel s : parser.parseCSV(context, "sentence.csv", nichi)) {
            actual.add(s.getUni() + "|" + s.getJp() + "|" + s.getEng());
        }
        assertEquals(expected, actual);
        assertTrue(parser.parseCSV(context, "sentence.csv", 'A').isEmpty());
    }

    @Test
    public void sentenceJsonWithNoSentencesGivesAnEmptyList() {
        assertTrue(new KanjiSentencesJsonResponseLazyJson().parseJSON("[]").isEmpty());
    }

    @Test
    public void wordsJsonGivesEveryWordInFileOrder() throws Exception {
        String json = asset("kanjiwords.json");
        JSONArray array = new JSONArray(json);
        List<KanjiWordModel> words = new KanjiWordsJsonResponseLazyJson().parseJSON(json);

        assertEquals(array.length(), words.size());
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            KanjiWordModel w = words.get(i);
            assertEquals(o.getString("kanji") + "|" + o.getInt("uni") + "|" + o.getString("entry") + "|"
                            + o.getString("read") + "|" + o.getString("eng"),
                    w.getKanji() + "|" + w.getUni() + "|" + w.getEntry() + "|" + w.getReading() + "|" + w.getEng());
        }
    }
}
