package com.garvevik.kanjidictionary;

import com.garvevik.kanjidictionary.classes.KanjiSentenceModel;

/**
 * Callback for a tapped sentence item and its list position.
 */
public interface SentenceItemClickListener {
    void onSentenceItemClick (KanjiSentenceModel sentence, int position);
}
