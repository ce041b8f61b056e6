/*
 * Fills a kanji card row from one KanjiModel: the constructor locates the row's views, setKanji
 * stores the model and marks it dirty, and executeBindings later copies seven of its string
 * getters into seven TextViews. A long bit mask records what changed and is shared by the setters
 * and executeBindings under a lock on the binding, so a setter may run on any thread while the
 * views are updated in one pass. Bit 0x1 marks a new kanji and 0x2 a full invalidation; either one
 * rewrites every text.
 */
package com.garvevik.kanjidictionary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvevik.kanjidictionary.BR;
import com.garvevik.kanjidictionary.R;
import com.garvevik.kanjidictionary.classes.KanjiModel;

public class RowKanjifontBindingImpl extends RowKanjifontBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /* flag mapping
        flag 0 (0x1L): kanji
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These views are found by id, each at a fixed slot; slot 0 is the root card and slots 1
        // to 7 the bound text views, so the array needs 13 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout_container, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.labelOn, 10);
        sViewsWithIds.put(R.id.labelKun, 11);
        sViewsWithIds.put(R.id.labelMeaning, 12);
    }

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowKanjifontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RowKanjifontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // Once the views are held in fields, the tags used to find them are cleared.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewJLPT.setTag(null);
        this.textViewKanjiChar.setTag(null);
        this.textViewKun.setTag(null);
        this.textViewMeaning.setTag(null);
        this.textViewOn.setTag(null);
        this.textViewRadical.setTag(null);
        this.textViewStroke.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view; invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the all-ones initial value with just the
            // invalidation bit, which executeBindings treats like a kanji change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the kanji variable is known. Other ids return false and leave the binding
        // unchanged.
        if (BR.kanji == variableId) {
            setKanji((KanjiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setKanji(@Nullable KanjiModel Kanji) {
        // Only the flag update is locked; listeners of the kanji property are notified, then
        // requestRebind schedules executeBindings rather than running it here.
        this.mKanji = Kanji;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.kanji);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told there are 0 observable fields, so no field change ever causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setKanji during the view
            // updates sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvevik.kanjidictionary.classes.KanjiModel kanji = mKanji;
        java.lang.String kanjiJlpt = null;
        java.lang.String kanjiEng = null;
        java.lang.String kanjiOn = null;
        java.lang.String kanjiRad = null;
        java.lang.String kanjiKanji = null;
        java.lang.String kanjiStk = null;
        java.lang.String kanjiKun = null;

        // Mask 0x3 accepts either bit. Example: after construction the flags are 0x2; setKanji
        // makes them 0x3; this pass reads 0x3, binds all seven texts and leaves the flags 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null, so each of the seven TextViews is
                // given null.
                if (kanji != null) {
                    // read kanji.jlpt
                    kanjiJlpt = kanji.getJlpt();
                    // read kanji.eng
                    kanjiEng = kanji.getEng();
                    // read kanji.on
                    kanjiOn = kanji.getOn();
                    // read kanji.rad
                    kanjiRad = kanji.getRad();
                    // read kanji.kanji
                    kanjiKanji = kanji.getKanji();
                    // read kanji.stk
                    kanjiStk = kanji.getStk();
                    // read kanji.kun
                    kanjiKun = kanji.getKun();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewJLPT, kanjiJlpt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewKanjiChar, kanjiKanji);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewKun, kanjiKun);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMeaning, kanjiEng);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewOn, kanjiOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRadical, kanjiRad);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewStroke, kanjiStk);
        }
    }
}
