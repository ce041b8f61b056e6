/*
 * Serializable sentence record whose uni, jp and eng fields Gson fills from JSON keys of the same
 * names, as set by the SerializedName annotations.
 */
package com.garvevik.kanjidictionary.classes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KanjiSentenceModel implements Serializable {
    private static final long serialVersionUID = -45636927443416552L;

    @SerializedName("uni")
    private int uni;
    @SerializedName("jp")
    private String jp;
    @SerializedName("eng")
    private String eng;

    /**
     * Gson can build an instance through this no-argument constructor and then set the three
     * fields by reflection.
     */
    public KanjiSentenceModel () {
    }

    public KanjiSentenceModel(int uni, String jp, String eng) {
        this.uni = uni;
        this.jp = jp;
        this.eng = eng;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getEng() {
        return eng;
    }

    public String getJp() {
        return jp;
    }

    public int getUni() {
        return uni;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public void setUni(int uni) {
        this.uni = uni;
    }

}
