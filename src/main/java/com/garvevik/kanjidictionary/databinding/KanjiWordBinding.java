/*
 * Typed view holder for the kanji_word layout: it exposes three text views and their container as
 * final fields and holds the bindable word model. The static inflate and bind methods pass
 * R.layout.kanji_word to ViewDataBinding and return the concrete subclass it creates; that
 * subclass writes the model's entry, reading and English text into the views. The constructor only
 * stores the views.
 */
package com.garvevik.kanjidictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvevik.kanjidictionary.R;
import com.garvevik.kanjidictionary.classes.KanjiWordModel;

public abstract class KanjiWordBinding extends ViewDataBinding {
  @NonNull
  public final TextView textWordReading;

  @NonNull
  public final TextView txtWordDetail;

  @NonNull
  public final TextView txtWordEng;

  @NonNull
  public final ConstraintLayout wordsLayout;

  /**
   * Bindable word model; the subclass setter writes it, and executeBindings reads entry, eng and
   * reading from it.
   */
  @Bindable
  protected KanjiWordModel mKanjiword;

  /**
   * The parameter order is reading, entry, English, container; the subclass casts slots 2, 1, 3
   * and 0 to match.
   */
  protected KanjiWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textWordReading, TextView txtWordDetail, TextView txtWordEng,
      ConstraintLayout wordsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textWordReading = textWordReading;
    this.txtWordDetail = txtWordDetail;
    this.txtWordEng = txtWordEng;
    this.wordsLayout = wordsLayout;
  }

  public abstract void setKanjiword(@Nullable KanjiWordModel kanjiword);

  @Nullable
  public KanjiWordModel getKanjiword() {
    return mKanjiword;
  }

  /**
   * Supplies the default binding component and defers to the overload that does the inflation.
   */
  @NonNull
  public static KanjiWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KanjiWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KanjiWordBinding>inflateInternal(inflater, R.layout.kanji_word, root, attachToRoot, component);
  }

  /**
   * Detached inflation: passes a null root and attachToRoot false.
   */
  @NonNull
  public static KanjiWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KanjiWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KanjiWordBinding>inflateInternal(inflater, R.layout.kanji_word, null, false, component);
  }

  /**
   * Binds an existing kanji_word view with the default component; the cast relies on that layout
   * id.
   */
  public static KanjiWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KanjiWordBinding bind(@NonNull View view, @Nullable Object component) {
    return (KanjiWordBinding)bind(component, view, R.layout.kanji_word);
  }
}
