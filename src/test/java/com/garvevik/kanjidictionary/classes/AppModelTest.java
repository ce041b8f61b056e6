/*
 * Checks that two AppModel objects made by the short constructors, with their other fields unset,
 * can go into a HashSet and stay two entries.
 */
package com.garvevik.kanjidictionary.classes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class AppModelTest {

    @Test
    public void modelsWithUnsetFieldsCanBeKeptInAHashSet() {
        Set<AppModel> models = new HashSet<>();
        models.add(new AppModel("kanji"));
        models.add(new AppModel("1", "kanji"));
        assertEquals(2, models.size());
    }
}
