/*
 * Fills the kanji_sentence views from a KanjiSentenceModel, using a flag word to decide when to
 * copy its text. setKanjisentence stores the model, sets bit 0x1, notifies listeners and requests
 * a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes a snapshot of the flags and
 * clears them under the lock. If either bit was set, it reads jp and eng and writes them to the
 * two text views. No id table is used: the three views fill a three-slot array.
 */
package com.garvevik.kanjidictionary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvevik.kanjidictionary.BR;
import com.garvevik.kanjidictionary.classes.KanjiSentenceModel;

public class KanjiSentenceBindingImpl extends KanjiSentenceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookup is needed; the container and the two text views fill slots 0 to 2 of the
        // mapped array.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    public KanjiSentenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KanjiSentenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags are cleared once each view is held in a field.
        this.sentenceLayout.setTag(null);
        this.txtSentenceDetail.setTag(null);
        this.txtSentenceEng.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the
                // 0x3 test in executeBindings.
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
        // Returns true only for BR.kanjisentence; a value of another type fails the cast.
        boolean variableSet = true;
        // variable id of "kanjisentence"
        if (BR.kanjisentence == variableId) {
            setKanjisentence((com.garvevik.kanjidictionary.classes.KanjiSentenceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The OR keeps any 0x2 already pending, so calling this before the first rebind gives 0x2 |
     * 0x1 = 0x3, and one pass handles both.
     */
    public void setKanjisentence(@Nullable KanjiSentenceModel Kanjisentence) {
        this.mKanjisentence = Kanjisentence;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of kanjisentence before scheduling the rebind.
        notifyPropertyChanged(BR.kanjisentence);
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
            // Snapshot then clear under the lock: a setter that runs while the views are being
            // written sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String kanjisentenceJp = null;
        com.garvevik.kanjidictionary.classes.KanjiSentenceModel kanjisentence = mKanjisentence;
        java.lang.String kanjisentenceEng = null;

        // Either bit triggers a refresh: 0x1 from the setter or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, both strings stay null and are still passed to the text views
                // below.
                if (kanjisentence != null) {
                    // read kanjisentence.jp
                    kanjisentenceJp = kanjisentence.getJp();
                    // read kanjisentence.eng
                    kanjisentenceEng = kanjisentence.getEng();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSentenceDetail, kanjisentenceJp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSentenceEng, kanjisentenceEng);
        }
    }
}
