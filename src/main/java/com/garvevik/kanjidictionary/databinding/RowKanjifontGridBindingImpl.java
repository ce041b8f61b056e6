/*
 * Binds one KanjiModel into a grid cell card: four string getters fill four TextViews, and the
 * kanji text prefixed with "Kanji " becomes the kanji view's content description. Setters mark
 * changes in a locked bit mask and request a rebind; executeBindings later takes and clears that
 * mask in one step and updates every view when any bit is set. Bit 0x1 marks a new kanji and 0x2 a
 * full invalidation.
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

public class RowKanjifontGridBindingImpl extends RowKanjifontGridBinding {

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
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id, at slot 5; slot 0 is the root card and slots 1 to 4
        // the bound text views, giving the array size of 6 used below.
        sViewsWithIds.put(R.id.constraintLayout_container, 5);
    }

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowKanjifontGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RowKanjifontGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: JLPT is slot 4, kanji character 1, radical 2 and stroke 3, passed in
        // the superclass parameter order container, JLPT, character, radical, stroke.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewJLPTGrid.setTag(null);
        this.textViewKanjiCharGrid.setTag(null);
        this.textViewRadicalGrid.setTag(null);
        this.textViewStrokeGrid.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask, including the all-ones initial value, with the invalidation
            // bit, so the first pass binds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the kanji variable is known. Any other id returns false.
        if (BR.kanji == variableId) {
            setKanji((KanjiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setKanji(@Nullable KanjiModel Kanji) {
        this.mKanji = Kanji;
        synchronized(this) {
            // OR keeps a pending invalidation bit; either bit later causes a full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.kanji);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a setter that runs during this pass set a new bit and
            // get another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvevik.kanjidictionary.classes.KanjiModel kanji = mKanji;
        java.lang.String kanjiJlpt = null;
        java.lang.String kanjiRad = null;
        java.lang.String kanjiKanji = null;
        java.lang.String kanjiStk = null;
        java.lang.String textViewKanjiCharGridAndroidStringStringKanjiKanj = null;

        // Runs for either dirty bit. The description is built even for a null model, where Java
        // string concatenation gives "Kanji null"; with kanji "水" it is "Kanji 水".
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four text strings null.
                if (kanji != null) {
                    // read kanji.jlpt
                    kanjiJlpt = kanji.getJlpt();
                    // read kanji.rad
                    kanjiRad = kanji.getRad();
                    // read kanji.kanji
                    kanjiKanji = kanji.getKanji();
                    // read kanji.stk
                    kanjiStk = kanji.getStk();
                }


                // read ("Kanji ") + (kanji.kanji)
                textViewKanjiCharGridAndroidStringStringKanjiKanj = ("Kanji ") + (kanjiKanji);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewJLPTGrid, kanjiJlpt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewKanjiCharGrid, kanjiKanji);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRadicalGrid, kanjiRad);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewStrokeGrid, kanjiStk);
            // The content description is applied only when the SDK level reported by
            // getBuildSdkInt is at least 4; the text setters above have no such check.
            if (getBuildSdkInt() >= 4) {
                this.textViewKanjiCharGrid.setContentDescription(textViewKanjiCharGridAndroidStringStringKanjiKanj);
            }
        }
    }
}
