package com.garvevik.kanjidictionary;

import com.garvevik.kanjidictionary.classes.KanjiWordModel;

/**
 * Callbacks that separate a tap on a word's reading from a tap on the word item itself.
 */
public interface WordItemClickListener {
        void onWordReadingClick(KanjiWordModel word, int item);
        void onWordItemClick(KanjiWordModel wordItem, int position);
}
