/*
 * Concrete binding for detail_kanji: it finds the layout's views by id, hands them to the abstract
 * parent in constructor order, and tracks pending work in a single flag word. A static table maps
 * each view id to a slot in a 17-entry array, with slot 0 reserved for the root layout.
 * Construction maps the views, clears the root tag, records the root, then invalidates so that a
 * first rebind is requested. setKanji only stores the model, and executeBindings only resets the
 * flags.
 */
package com.garvevik.kanjidictionary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvevik.kanjidictionary.BR;
import com.garvevik.kanjidictionary.R;

public class DetailKanjiBindingImpl extends DetailKanjiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 16 of the mapped array; slot 0 is reserved for the root, which is why
        // mapBindings is asked for 17 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bigKanjiCharDetail, 1);
        sViewsWithIds.put(R.id.labelRad, 2);
        sViewsWithIds.put(R.id.textViewkanjiRadinDetail, 3);
        sViewsWithIds.put(R.id.labelStroke, 4);
        sViewsWithIds.put(R.id.textViewkanjiStkinDetail, 5);
        sViewsWithIds.put(R.id.labelJLPT, 6);
        sViewsWithIds.put(R.id.textViewkanjiJLPYinDetail, 7);
        sViewsWithIds.put(R.id.labelUnicode, 8);
        sViewsWithIds.put(R.id.textViewkanjiUnicodeinDetail, 9);
        sViewsWithIds.put(R.id.textViewKaniMeanininDetail, 10);
        sViewsWithIds.put(R.id.chkDetailKanjiStar, 11);
        sViewsWithIds.put(R.id.labelOn, 12);
        sViewsWithIds.put(R.id.textViewkanjiOninDetail, 13);
        sViewsWithIds.put(R.id.labelKun, 14);
        sViewsWithIds.put(R.id.textViewkanjiKuninDetail, 15);
        sViewsWithIds.put(R.id.dividerinDetail, 16);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public DetailKanjiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array using sViewsWithIds; sIncludes is null, so there are no
        // included layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DetailKanjiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Each cast index comes from the id table; for
        // example, chkDetailKanjiStar is slot 11 and dividerinDetail is slot 16.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Only the root's tag is cleared, because the other views were found through the id table.
        this.rowhkfreefonts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // After construction, every read and write of mDirtyFlags in this class happens under this
        // lock.
        synchronized(this) {
                // Assigns rather than ORs; 0x2 is the only bit this class ever sets.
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
        boolean variableSet = true;
        // variable id of "kanji"
        if (BR.kanji == variableId) {
            setKanji((com.garvevik.kanjidictionary.classes.KanjiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model for getKanji. Unlike the sentence and word bindings, it sets no dirty bit
     * and requests no rebind.
     */
    public void setKanji(@Nullable com.garvevik.kanjidictionary.classes.KanjiModel Kanji) {
        this.mKanji = Kanji;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
