/*
 * Integer ids for bindable properties, mapped back to names elsewhere.
 */
package com.garvevik.kanjidictionary;

public class BR {
  public static final int _all = 0;

  public static final int kanji = 1;

  public static final int kanjisentence = 2;

  public static final int kanjiword = 3;
}
