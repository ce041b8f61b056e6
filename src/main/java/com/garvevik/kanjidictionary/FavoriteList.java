package com.garvevik.kanjidictionary;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The favourite kanji, each as its code point written as text, kept in the app's preferences so
 * that they survive a restart. init must run before the other calls.
 */
public class FavoriteList {
    private static final String PREF_FAVORITES = "favoriteKanji";
    private static final Set<String> favorites = Collections.synchronizedSet(new HashSet<String>());
    private static SharedPreferences mPrefs;

    public static void init(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        synchronized (favorites) {
            favorites.clear();
            favorites.addAll(mPrefs.getStringSet(PREF_FAVORITES, Collections.<String>emptySet()));
        }
    }

    public static boolean isFavorite(String uni) {
        return favorites.contains(uni);
    }

    public static void add(String uni) {
        favorites.add(uni);
        save();
    }

    public static void remove(String uni) {
        favorites.remove(uni);
        save();
    }

    private static void save() {
        synchronized (favorites) {
            mPrefs.edit().putStringSet(PREF_FAVORITES, new HashSet<>(favorites)).apply();
        }
    }
}
