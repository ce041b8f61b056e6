/*
 * Typed view holder for the kanji_sentence layout: it exposes the container and two text views as
 * final fields and holds the bindable sentence model. The static inflate and bind methods pass
 * R.layout.kanji_sentence to ViewDataBinding, which builds the concrete subclass; that subclass
 * copies the model's text into the two text views. The constructor only stores the views it
 * receives.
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
import com.garvevik.kanjidictionary.classes.KanjiSentenceModel;

public abstract class KanjiSentenceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout sentenceLayout;

  @NonNull
  public final TextView txtSentenceDetail;

  @NonNull
  public final TextView txtSentenceEng;

  /**
   * Bindable sentence model; the subclass setter writes it, and its executeBindings reads jp and
   * eng from it.
   */
  @Bindable
  protected KanjiSentenceModel mKanjisentence;

  /**
   * The views arrive in the order container, Japanese text, English text, which matches slots 0, 1
   * and 2 in the subclass.
   */
  protected KanjiSentenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout sentenceLayout, TextView txtSentenceDetail, TextView txtSentenceEng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sentenceLayout = sentenceLayout;
    this.txtSentenceDetail = txtSentenceDetail;
    this.txtSentenceEng = txtSentenceEng;
  }

  public abstract void setKanjisentence(@Nullable KanjiSentenceModel kanjisentence);

  @Nullable
  public KanjiSentenceModel getKanjisentence() {
    return mKanjisentence;
  }

  /**
   * Supplies the default binding component and defers to the deprecated overload, which does the
   * inflation.
   */
  @NonNull
  public static KanjiSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KanjiSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KanjiSentenceBinding>inflateInternal(inflater, R.layout.kanji_sentence, root, attachToRoot, component);
  }

  /**
   * Detached inflation: passes a null root and attachToRoot false.
   */
  @NonNull
  public static KanjiSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KanjiSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KanjiSentenceBinding>inflateInternal(inflater, R.layout.kanji_sentence, null, false, component);
  }

  /**
   * Binds an existing kanji_sentence view with the default component; the cast relies on that
   * layout id.
   */
  public static KanjiSentenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KanjiSentenceBinding bind(@NonNull View view, @Nullable Object component) {
    return (KanjiSentenceBinding)bind(component, view, R.layout.kanji_sentence);
  }
}
