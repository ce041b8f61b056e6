/*
 * Serializable word record whose five fields, kanji, uni, entry, reading and eng, are mapped by
 * Gson from JSON keys of the same names. It can be built empty for Gson or filled through the
 * five-argument constructor, then changed through its setters.
 */
package com.garvevik.kanjidictionary.classes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KanjiWordModel implements Serializable {
    private static final long serialVersionUID = -45636927443416551L;

    @SerializedName("kanji")
    private String kanji;

    /**
     * Because this is an int, Gson expects a numeric "uni" value in the JSON, and a missing key
     * leaves it 0.
     */
    @SerializedName("uni")
    private int uni;

    @SerializedName("entry")
    private String entry;

    @SerializedName("reading")
    private String reading;

    @SerializedName("eng")
    private String eng;

    /**
     * Gson can build an instance through this constructor, then set the annotated fields.
     */
    public KanjiWordModel () {
    }

    /**
     * The parameter order puts kanji before uni, matching the field order rather than
     * KanjiSentenceModel, which starts with uni.
     */
    public KanjiWordModel(String kanji, int uni, String entry, String reading, String eng) {
        this.kanji = kanji;
        this.uni = uni;
        this.entry = entry;
        this.reading = reading;
        this.eng = eng;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getEng() {
        return eng;
    }

    public String getEntry() {
        return entry;
    }

    public String getKanji() {
        return kanji;
    }

    public String getReading() {
        return reading;
    }

    public int getUni() {
        return uni;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setKanji(String kanji) {
        this.kanji = kanji;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public void setUni(int uni) {
        this.uni = uni;
    }

}
