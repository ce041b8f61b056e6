/*
 * Holds one kanji entry as fourteen values, all given by the single constructor and then read or
 * replaced through getters and setters. id and uni are ints and the other twelve are strings,
 * including stk and rstk. hashCode uses only kanji, rad, stk and uni, so entries that differ only
 * in other fields hash alike.
 */
package com.garvevik.kanjidictionary.classes;

import java.io.Serializable;
import java.util.Objects;

public class KanjiModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps data serialized earlier readable; changing it breaks
     * deserializing such data.
     */
    private static final long serialVersionUID = -45636927448216521L;

    private int id;
    private String kanji;
    private String rad;
    private String rstk;
    private String stk;
    private String jlpt;
    private String eng;
    private String kun;
    private String on;
    /**
     * An int, unlike utf8, which holds a string.
     */
    private int uni;
    private String utf8;
    private String grade;
    private String kunmp3;
    private String onmp3;

    /**
     * Arguments are stored in the same order as the fields are declared, so a caller that swaps
     * two adjacent string parameters such as kun and on gets no compile error.
     */
    public KanjiModel (int id, String kanji, String rad, String rstk, String stk, String jlpt, String eng, String kun, String on, int uni, String utf8, String grade, String kunmp3, String onmp3) {
        this.id = id;
        this.kanji = kanji;
        this.rad = rad;
        this.rstk = rstk;
        this.stk = stk;
        this.jlpt = jlpt;
        this.eng = eng;
        this.kun = kun;
        this.on = on;
        this.uni = uni;
        this.utf8 = utf8;
        this.grade = grade;
        this.kunmp3 = kunmp3;
        this.onmp3 = onmp3;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes uni and treats null strings as 0, so a partly empty entry still
        // hashes without error; id, eng, readings and the audio fields have no effect.
        return Objects.hash(kanji, rad, stk, uni);
    }

    /**
     * Returns the static constant, the same for every instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getEng() {
        return eng;
    }

    public String getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public String getJlpt() {
        return jlpt;
    }

    public String getKanji() {
        return kanji;
    }

    public String getKun() {
        return kun;
    }

    public String getKunmp3() {
        return kunmp3;
    }

    public String getOn() {
        return on;
    }

    public String getOnmp3() {
        return onmp3;
    }

    public String getRad() {
        return rad;
    }

    public String getRstk() {
        return rstk;
    }

    public String getStk() {
        return stk;
    }

    public int getUni() {
        return uni;
    }

    public String getUtf8() {
        return utf8;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJlpt(String jlpt) {
        this.jlpt = jlpt;
    }

    public void setKanji(String kanji) {
        this.kanji = kanji;
    }

    public void setKun(String kun) {
        this.kun = kun;
    }

    public void setKunmp3(String kunmp3) {
        this.kunmp3 = kunmp3;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public void setOnmp3(String onmp3) {
        this.onmp3 = onmp3;
    }

    public void setRad(String rad) {
        this.rad = rad;
    }

    public void setRstk(String rstk) {
        this.rstk = rstk;
    }

    public void setStk(String stk) {
        this.stk = stk;
    }

    public void setUni(int uni) {
        this.uni = uni;
    }

    public void setUtf8(String utf8) {
        this.utf8 = utf8;
    }
}
