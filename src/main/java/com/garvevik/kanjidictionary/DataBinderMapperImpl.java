/*
 * Resolves layout resource ids and root-view tags to binding classes for five layouts.
 * getDataBinder turns a resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag names exactly that layout, and only then constructs the matching
 * binding. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns the BR property ids back into their names.
 * collectDependencies returns one further mapper from the data binding library's base adapters
 * package.
 */
package com.garvevik.kanjidictionary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvevik.kanjidictionary.databinding.DetailKanjiBindingImpl;
import com.garvevik.kanjidictionary.databinding.KanjiSentenceBindingImpl;
import com.garvevik.kanjidictionary.databinding.KanjiWordBindingImpl;
import com.garvevik.kanjidictionary.databinding.RowKanjifontBindingImpl;
import com.garvevik.kanjidictionary.databinding.RowKanjifontGridBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
   * for "not one of these layouts".
   */
  private static final int LAYOUT_DETAILKANJI = 1;

  private static final int LAYOUT_KANJISENTENCE = 2;

  private static final int LAYOUT_KANJIWORD = 3;

  private static final int LAYOUT_ROWKANJIFONT = 4;

  private static final int LAYOUT_ROWKANJIFONTGRID = 5;

  /**
   * Keys are R.layout ids and values are the local constants above; the capacity of 5 matches the
   * five entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvevik.kanjidictionary.R.layout.detail_kanji, LAYOUT_DETAILKANJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvevik.kanjidictionary.R.layout.kanji_sentence, LAYOUT_KANJISENTENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvevik.kanjidictionary.R.layout.kanji_word, LAYOUT_KANJIWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvevik.kanjidictionary.R.layout.row_kanjifont, LAYOUT_ROWKANJIFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvevik.kanjidictionary.R.layout.row_kanjifont_grid, LAYOUT_ROWKANJIFONTGRID);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, skips the switch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag is an error, not a null result, because the tag is the only way to confirm
      // which layout the view was inflated from.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DETAILKANJI: {
          // The tag must match exactly, so a view inflated from a different layout throws
          // IllegalArgumentException instead of being bound with the wrong class.
          if ("layout/detail_kanji_0".equals(tag)) {
            return new DetailKanjiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_kanji is invalid. Received: " + tag);
        }
        case  LAYOUT_KANJISENTENCE: {
          if ("layout/kanji_sentence_0".equals(tag)) {
            return new KanjiSentenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kanji_sentence is invalid. Received: " + tag);
        }
        case  LAYOUT_KANJIWORD: {
          if ("layout/kanji_word_0".equals(tag)) {
            return new KanjiWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kanji_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWKANJIFONT: {
          if ("layout/row_kanjifont_0".equals(tag)) {
            return new RowKanjifontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_kanjifont is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWKANJIFONTGRID: {
          if ("layout/row_kanjifont_grid_0".equals(tag)) {
            return new RowKanjifontGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_kanjifont_grid is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is examined; for every layout here the method still returns null,
    // throwing only when that tag is missing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry; for example "layout/other_0" is not a key
    // and yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so any id outside 0 to 3 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A capacity of 1 matches the single dependency added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys and names mirror the BR constants and must change together with them when a property is
     * added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "kanji");
      sKeys.put(2, "kanjisentence");
      sKeys.put(3, "kanjiword");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These tag strings are the same ones checked in getDataBinder, so both tables must be edited
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/detail_kanji_0", com.garvevik.kanjidictionary.R.layout.detail_kanji);
      sKeys.put("layout/kanji_sentence_0", com.garvevik.kanjidictionary.R.layout.kanji_sentence);
      sKeys.put("layout/kanji_word_0", com.garvevik.kanjidictionary.R.layout.kanji_word);
      sKeys.put("layout/row_kanjifont_0", com.garvevik.kanjidictionary.R.layout.row_kanjifont);
      sKeys.put("layout/row_kanjifont_grid_0", com.garvevik.kanjidictionary.R.layout.row_kanjifont_grid);
    }
  }
}
