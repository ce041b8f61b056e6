/*
 * Declares a typed view holder for the detail_kanji layout: one public final field for each view
 * with an id, plus the bindable kanji model in mKanji. Callers get an instance through the static
 * inflate or bind methods, which pass the layout resource to ViewDataBinding and return the
 * concrete subclass it builds. The constructor does no inflation or lookup; it only stores the
 * views it is given. The abstract setKanji is where a subclass accepts the model, and getKanji
 * reads back whatever was stored.
 */
package com.garvevik.kanjidictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvevik.kanjidictionary.R;
import com.garvevik.kanjidictionary.classes.KanjiModel;

public abstract class DetailKanjiBinding extends ViewDataBinding {
  @NonNull
  public final TextView bigKanjiCharDetail;

  @NonNull
  public final CheckBox chkDetailKanjiStar;

  @NonNull
  public final View dividerinDetail;

  @NonNull
  public final TextView labelJLPT;

  @NonNull
  public final TextView labelKun;

  @NonNull
  public final TextView labelOn;

  @NonNull
  public final TextView labelRad;

  @NonNull
  public final TextView labelStroke;

  @NonNull
  public final TextView labelUnicode;

  /**
   * Root container of the layout; the subclass passes slot 0 of its mapped view array into this
   * field.
   */
  @NonNull
  public final ConstraintLayout rowhkfreefonts;

  @NonNull
  public final TextView textViewKaniMeanininDetail;

  @NonNull
  public final TextView textViewkanjiJLPYinDetail;

  @NonNull
  public final TextView textViewkanjiKuninDetail;

  @NonNull
  public final TextView textViewkanjiOninDetail;

  @NonNull
  public final TextView textViewkanjiRadinDetail;

  @NonNull
  public final TextView textViewkanjiStkinDetail;

  @NonNull
  public final TextView textViewkanjiUnicodeinDetail;

  /**
   * Backing field of the bindable kanji variable; getKanji returns it exactly as stored, null
   * included.
   */
  @Bindable
  protected KanjiModel mKanji;

  /**
   * The local field count is forwarded unchanged to ViewDataBinding, and each view argument is
   * copied into the final field of the same name, so the subclass must pass the views in this
   * parameter order.
   */
  protected DetailKanjiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bigKanjiCharDetail, CheckBox chkDetailKanjiStar, View dividerinDetail,
      TextView labelJLPT, TextView labelKun, TextView labelOn, TextView labelRad,
      TextView labelStroke, TextView labelUnicode, ConstraintLayout rowhkfreefonts,
      TextView textViewKaniMeanininDetail, TextView textViewkanjiJLPYinDetail,
      TextView textViewkanjiKuninDetail, TextView textViewkanjiOninDetail,
      TextView textViewkanjiRadinDetail, TextView textViewkanjiStkinDetail,
      TextView textViewkanjiUnicodeinDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigKanjiCharDetail = bigKanjiCharDetail;
    this.chkDetailKanjiStar = chkDetailKanjiStar;
    this.dividerinDetail = dividerinDetail;
    this.labelJLPT = labelJLPT;
    this.labelKun = labelKun;
    this.labelOn = labelOn;
    this.labelRad = labelRad;
    this.labelStroke = labelStroke;
    this.labelUnicode = labelUnicode;
    this.rowhkfreefonts = rowhkfreefonts;
    this.textViewKaniMeanininDetail = textViewKaniMeanininDetail;
    this.textViewkanjiJLPYinDetail = textViewkanjiJLPYinDetail;
    this.textViewkanjiKuninDetail = textViewkanjiKuninDetail;
    this.textViewkanjiOninDetail = textViewkanjiOninDetail;
    this.textViewkanjiRadinDetail = textViewkanjiRadinDetail;
    this.textViewkanjiStkinDetail = textViewkanjiStkinDetail;
    this.textViewkanjiUnicodeinDetail = textViewkanjiUnicodeinDetail;
  }

  /**
   * Left to the subclass, which decides whether storing the model also marks the binding dirty or
   * schedules a rebind.
   */
  public abstract void setKanji(@Nullable KanjiModel kanji);

  @Nullable
  public KanjiModel getKanji() {
    return mKanji;
  }

  /**
   * Inflates R.layout.detail_kanji with the default binding component; when attachToRoot is true
   * the new view is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DetailKanjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailKanjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailKanjiBinding>inflateInternal(inflater, R.layout.detail_kanji, root, attachToRoot, component);
  }

  /**
   * Detached inflation: passes a null root and attachToRoot false, so the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static DetailKanjiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailKanjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailKanjiBinding>inflateInternal(inflater, R.layout.detail_kanji, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component; the cast below holds
   * because the layout id passed is detail_kanji.
   */
  public static DetailKanjiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailKanjiBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailKanjiBinding)bind(component, view, R.layout.detail_kanji);
  }
}
