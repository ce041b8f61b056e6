/*
 * Typed view holder for the row_kanjifont layout: a container, a divider, ten TextViews and a
 * bindable KanjiModel. The static inflate and bind methods resolve R.layout.row_kanjifont through
 * ViewDataBinding and return the concrete subclass it creates. The constructor stores each view in
 * the final field of the same name. setKanji is abstract, so whether setting the model updates any
 * view depends on that subclass.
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
import com.garvevik.kanjidictionary.classes.KanjiModel;

public abstract class RowKanjifontBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelKun;

  @NonNull
  public final TextView labelMeaning;

  @NonNull
  public final TextView labelOn;

  @NonNull
  public final TextView textViewJLPT;

  @NonNull
  public final TextView textViewKanjiChar;

  @NonNull
  public final TextView textViewKun;

  @NonNull
  public final TextView textViewMeaning;

  @NonNull
  public final TextView textViewOn;

  @NonNull
  public final TextView textViewRadical;

  @NonNull
  public final TextView textViewStroke;

  /**
   * Bindable model; getKanji returns it exactly as stored, null included.
   */
  @Bindable
  protected KanjiModel mKanji;

  /**
   * Stores all twelve views by name; the subclass must pass them in this parameter order, and the
   * local field count goes unchanged to ViewDataBinding.
   */
  protected RowKanjifontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutContainer, View divider, TextView labelKun,
      TextView labelMeaning, TextView labelOn, TextView textViewJLPT, TextView textViewKanjiChar,
      TextView textViewKun, TextView textViewMeaning, TextView textViewOn, TextView textViewRadical,
      TextView textViewStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.divider = divider;
    this.labelKun = labelKun;
    this.labelMeaning = labelMeaning;
    this.labelOn = labelOn;
    this.textViewJLPT = textViewJLPT;
    this.textViewKanjiChar = textViewKanjiChar;
    this.textViewKun = textViewKun;
    this.textViewMeaning = textViewMeaning;
    this.textViewOn = textViewOn;
    this.textViewRadical = textViewRadical;
    this.textViewStroke = textViewStroke;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setKanji(@Nullable KanjiModel kanji);

  @Nullable
  public KanjiModel getKanji() {
    return mKanji;
  }

  /**
   * Inflates R.layout.row_kanjifont with the default component; with attachToRoot false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static RowKanjifontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowKanjifontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowKanjifontBinding>inflateInternal(inflater, R.layout.row_kanjifont, root, attachToRoot, component);
  }

  /**
   * Detached inflation: passes a null root and attachToRoot false.
   */
  @NonNull
  public static RowKanjifontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowKanjifontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowKanjifontBinding>inflateInternal(inflater, R.layout.row_kanjifont, null, false, component);
  }

  /**
   * Binds an existing row_kanjifont view with the default component; the cast relies on that
   * layout id.
   */
  public static RowKanjifontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowKanjifontBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowKanjifontBinding)bind(component, view, R.layout.row_kanjifont);
  }
}
