package com.garvevik.kanjidictionary;

/**
 * Callback for a chosen radical and its position in the list.
 */
public interface SelectRadicalItemClickListener {
    void onRadicalItemClick(String selectedRadical, int position);
}
