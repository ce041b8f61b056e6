/*
 * Turns kanji word data into a list of KanjiWordModel objects, from either a JSON array string or
 * a CSV file in the app's assets. Both parsers read the records in order and build one model per
 * record. The fields are kanji, uni, entry, reading and English, in that order. The JSON path
 * reads them by key, and the CSV path reads them by column position 0 to 4.
 */
package com.garvevik.kanjidictionary;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.garvevik.kanjidictionary.classes.KanjiWordModel;
import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.doubledutch.lazyjson.LazyArray;
import me.doubledutch.lazyjson.LazyObject;

public class KanjiWordsJsonResponseLazyJson implements Serializable {

    private static final String TAG = "KanjiDictDEBUG";

    /**
     * LazyArray indexes the string up front, and each object's fields are read only when
     * requested. The model is built with the constructor taking the five values in field order,
     * and an empty array gives an empty list.
     */
    public List<KanjiWordModel> parseJSON(String result) {

        LazyArray jsonarray = new LazyArray(result);
        List<KanjiWordModel> listData = new ArrayList<>();

        for (int i = 0; i < jsonarray.length(); i++) {

            LazyObject jsonobject = jsonarray.getJSONObject(i);
            listData.add(new KanjiWordModel(
                    jsonobject.getString("kanji"),
                    jsonobject.getInt("uni"),
                    jsonobject.getString("entry"),
                    jsonobject.getString("read"),
                    jsonobject.getString("eng")
            ));
        }
        return listData;
    }
    
    public List<KanjiWordModel> parseCSV(Context context, String filepath){
    	List<KanjiWordModel> listData = new ArrayList<>();
        // openFd only works for assets stored uncompressed in the package; a compressed asset
        // raises IOException and an empty list comes back. The descriptor's stream reads only the
        // asset's own bytes, and both are closed on every path.
        try (AssetFileDescriptor afd = context.getAssets().openFd(filepath);
             CSVReader reader = new CSVReader(new InputStreamReader(afd.createInputStream()))) {
            // readAll loads every row into memory before any model is built. Each row needs at
            // least five columns and a numeric second column. Only IOException and CsvException
            // are caught below, so an index or NumberFormatException escapes the method.
            List<String[]> myentries = reader.readAll();
            for (String[] nextLine : myentries) {
            	KanjiWordModel kanjiword = new KanjiWordModel();
            	kanjiword.setKanji(nextLine[0]);
            	kanjiword.setUni(Integer.parseInt(nextLine[1]));
            	kanjiword.setEntry(nextLine[2]);
            	kanjiword.setReading(nextLine[3]);
            	kanjiword.setEng(nextLine[4]);
            	listData.add(kanjiword);
            }
        } catch (IOException e) {
            // Errors are only printed. Because readAll completes before any row is added, a failed
            // read returns an empty list.
            e.printStackTrace();
        } catch (CsvException e) {
            e.printStackTrace();
        }
    	return listData;
    }
    
    
}
