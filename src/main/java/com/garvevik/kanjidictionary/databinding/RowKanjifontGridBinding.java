/*
 * Declares the grid cell binding's view fields and its kanji variable, leaves setKanji to the
 * generated implementation, and supplies static factories that either inflate the
 * row_kanjifont_grid layout or attach to a view already inflated from it.
 */
package com.garvevik.kanjidictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvevik.kanjidictionary.R;
import com.garvevik.kanjidictionary.classes.KanjiModel;

public abstract class RowKanjifontGridBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutContainer;

    @NonNull
    public final android.widget.TextView textViewJLPTGrid;

    @NonNull
    public final android.widget.TextView textViewKanjiCharGrid;

    @NonNull
    public final android.widget.TextView textViewRadicalGrid;

    @NonNull
    public final android.widget.TextView textViewStrokeGrid;

    @Bindable
    protected KanjiModel mKanji;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the view arguments must
     * be the views found in the inflated layout, since these final fields are set only here.
     */
    protected RowKanjifontGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutContainer
        , android.widget.TextView textViewJLPTGrid
        , android.widget.TextView textViewKanjiCharGrid
        , android.widget.TextView textViewRadicalGrid
        , android.widget.TextView textViewStrokeGrid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayoutContainer = constraintLayoutContainer;
        this.textViewJLPTGrid = textViewJLPTGrid;
        this.textViewKanjiCharGrid = textViewKanjiCharGrid;
        this.textViewRadicalGrid = textViewRadicalGrid;
        this.textViewStrokeGrid = textViewStrokeGrid;
    }
    /**
     * The implementation stores the model, marks it dirty and schedules a rebind; null is
     * accepted.
     */
    public abstract void setKanji(@Nullable KanjiModel Kanji);

    @Nullable
    public KanjiModel getKanji() {
        // Returns the last model given to setKanji, or null if none has been set.
        return mKanji;
    }

    @NonNull
    public static RowKanjifontGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated card is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowKanjifontGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowKanjifontGridBinding>inflateInternal(inflater, R.layout.row_kanjifont_grid, root, attachToRoot, component);
    }
    @NonNull
    public static RowKanjifontGridBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent passed, the card is inflated unattached, so the caller must add it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowKanjifontGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowKanjifontGridBinding>inflateInternal(inflater, R.layout.row_kanjifont_grid, null, false, component);
    }
    /**
     * view must be the root of a row_kanjifont_grid layout; the result is cast to this type.
     */
    public static RowKanjifontGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowKanjifontGridBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowKanjifontGridBinding)bind(component, view, R.layout.row_kanjifont_grid);
    }
}
