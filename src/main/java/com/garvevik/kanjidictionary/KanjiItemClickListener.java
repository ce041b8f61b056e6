/*
 * Callback for kanji list rows: a tap on the row, its on or kun reading, or a long press, each
 * passing the KanjiModel and its index.
 */
package com.garvevik.kanjidictionary;

import com.garvevik.kanjidictionary.classes.KanjiModel;

public interface KanjiItemClickListener{

    void onKanjiItemClick(KanjiModel clickedKanji, int clickedIndex);

    void onKanjiOnClick(KanjiModel clickedKanji, int clickedIndex);

    void onKanjiKunClick(KanjiModel clickedKanji, int clickedIndex);

    void onKanjiItemLongClick(KanjiModel clickedKanji, int clickedIndex);
}
