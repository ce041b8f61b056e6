/*
 * Fills the kanji_word views from a KanjiWordModel, guarded by a flag word. setKanjiword stores
 * the model, ORs in 0x1, notifies listeners and requests a rebind; invalidateAll overwrites the
 * word with 0x2. executeBindings takes a snapshot of the flags and clears them under the lock.
 * When either bit is set, it reads entry, eng and reading from the model, or keeps null for all
 * three if the model is null, and writes them to the matching text views. The views fill a
 * four-slot array with no id table.
 */
package com.garvevik.kanjidictionary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvevik.kanjidictionary.BR;
import com.garvevik.kanjidictionary.classes.KanjiWordModel;

public class KanjiWordBindingImpl extends KanjiWordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views fill slots 0 to 3, so mapBindings is asked for 4: 0 is the container, 1 the
        // entry text, 2 the reading text and 3 the English text.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    public KanjiWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KanjiWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: reading comes from slot
        // 2 and entry from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.textWordReading.setTag(null);
        this.txtWordDetail.setTag(null);
        this.txtWordEng.setTag(null);
        this.wordsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards a pending 0x1, but 0x2 alone still passes the 0x3 mask, so a
                // refresh happens either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.kanjiword; any other id is ignored and returns false.
        boolean variableSet = true;
        // variable id of "kanjiword"
        if (BR.kanjiword == variableId) {
            setKanjiword((com.garvevik.kanjidictionary.classes.KanjiWordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKanjiword(@Nullable KanjiWordModel Kanjiword) {
        this.mKanjiword = Kanjiword;
        // The OR keeps a pending 0x2; for example, 0x2 | 0x1 = 0x3 still takes one pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of kanjiword are told before the rebind is scheduled.
        notifyPropertyChanged(BR.kanjiword);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags while holding the same lock as the setter means a model set
            // during the view writes leaves a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String kanjiwordEntry = null;
        java.lang.String kanjiwordEng = null;
        java.lang.String kanjiwordReading = null;
        com.garvevik.kanjidictionary.classes.KanjiWordModel kanjiword = mKanjiword;

        // Either bit triggers a refresh: 0x1 from the setter or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all three strings null, and they are still written to the
                // views below.
                if (kanjiword != null) {
                    // read kanjiword.entry
                    kanjiwordEntry = kanjiword.getEntry();
                    // read kanjiword.eng
                    kanjiwordEng = kanjiword.getEng();
                    // read kanjiword.reading
                    kanjiwordReading = kanjiword.getReading();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each string goes to the view of the same role, so txtWordDetail shows entry and
            // textWordReading shows reading.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWordReading, kanjiwordReading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWordDetail, kanjiwordEntry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWordEng, kanjiwordEng);
        }
    }
}
