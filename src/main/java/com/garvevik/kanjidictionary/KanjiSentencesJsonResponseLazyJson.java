/*
 * Builds lists of KanjiSentenceModel in two ways. parseJSON reads every element of a JSON array
 * with LazyJSON, taking uni, jp and eng from each object. parseCSV scans the bundled sentence.csv
 * asset line by line and keeps only the rows whose codepoint equals the one asked for. Neither
 * method keeps state between calls, and each returns a new list.
 */
package com.garvevik.kanjidictionary;

import android.content.Context;
import android.util.Log;

import com.garvevik.kanjidictionary.classes.KanjiSentenceModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.doubledutch.lazyjson.LazyArray;
import me.doubledutch.lazyjson.LazyObject;

public class KanjiSentencesJsonResponseLazyJson implements Serializable {
    private static final String TAG = "KanjiDictDEBUG";

    /**
     * No filtering happens here: every array element becomes a model, in array order.
     */
    public List<KanjiSentenceModel> parseJSON(String json) {

        LazyArray sentenceArray = new LazyArray(json);

        List<KanjiSentenceModel> SentenceList = new ArrayList<>();

        for (int i = 0; i < sentenceArray.length(); i++) {
            LazyObject obj = sentenceArray.getJSONObject(i);

            // Each element must be an object with an integer "uni" and string "jp" and "eng"
            // fields.
            SentenceList.add(new KanjiSentenceModel(obj.getInt("uni"), obj.getString("jp"), obj.getString("eng")));
        }
        Log.d(TAG, "count: " + SentenceList.size());

        return SentenceList;
    }

    /**
     * Every call reads the whole asset, so the cost grows with file size, not with the number of
     * matches.
     */
    public List<KanjiSentenceModel> parseCSV(Context context, String filename, int unicode) {

        List<KanjiSentenceModel> SentenceList = new ArrayList<>();

        // Always opens "sentence.csv"; the filename argument is not used. The stream is closed on
        // every path.
        try (InputStream is = context.getAssets().open("sentence.csv")) {

            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            String line = null;

            int uni;
            String jp;
            String eng;

            // The first line is a header and is discarded before parsing starts.
            reader.readLine(); //skip header

            while ((line = reader.readLine()) != null) {

                // Rows have the form codepoint~Japanese~English, e.g. "26085~日本~Japan" gives uni
                // 26085. The first field must parse as an int and a third field must exist, or an
                // unchecked exception escapes the IOException catch.
                String[] sentenceItem = line.split("~");

                uni = Integer.parseInt(sentenceItem[0]);
                jp = sentenceItem[1];
                eng = sentenceItem[2];

                // Rows for other codepoints are skipped; matches keep their file order.
                if (unicode == uni) {
                    SentenceList.add(new KanjiSentenceModel(uni, jp, eng));
                }
            }

        } catch (IOException e) {
            // An IOException is only logged, and the rows matched before it are still returned.
            e.printStackTrace();
        }
        return SentenceList;
    }
}
