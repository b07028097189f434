/*
 * Builds the concrete binding for fragment_assist_auth. mapBindings walks the view tree once and
 * fills an 18-slot array: slot 0 holds the root ScrollView, and slots 1 to 17 hold the views whose
 * ids appear in sViewsWithIds. The private constructor casts each slot to its view type and passes
 * the views to the superclass in that class's alphabetical parameter order. The dirty-flag methods
 * keep the standard rebind cycle running, and executeBindings only resets the flag.
 */
package com.belromex.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belromex.login.R;

/**
 * The layout declares no variables or expressions. Binding only maps views.
 */
public class FragmentAssistAuthBindingImpl extends FragmentAssistAuthBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * indices start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are 17 entries, 1 through 17, plus root slot 0, giving 18 slots. That total must
        // equal the count passed to mapBindings in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.faa_et_real_name, 1);
        sViewsWithIds.put(R.id.faa_iv_front_left, 2);
        sViewsWithIds.put(R.id.faa_front_container, 3);
        sViewsWithIds.put(R.id.faa_iv_front_center, 4);
        sViewsWithIds.put(R.id.faa_iv_front_right, 5);
        sViewsWithIds.put(R.id.faa_iv_back_left, 6);
        sViewsWithIds.put(R.id.faa_back_container, 7);
        sViewsWithIds.put(R.id.faa_iv_back_center, 8);
        sViewsWithIds.put(R.id.faa_iv_back_right, 9);
        sViewsWithIds.put(R.id.faa_et_visit_code_one, 10);
        sViewsWithIds.put(R.id.faa_tv_visit_result_one, 11);
        sViewsWithIds.put(R.id.faa_et_visit_code_two, 12);
        sViewsWithIds.put(R.id.faa_tv_visit_result_two, 13);
        sViewsWithIds.put(R.id.faa_et_visit_code_three, 14);
        sViewsWithIds.put(R.id.faa_tv_visit_result_three, 15);
        sViewsWithIds.put(R.id.et_remake, 16);
        sViewsWithIds.put(R.id.faa_btn_submit_auth, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAssistAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 here is the array size, so every index used in sViewsWithIds must be below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the one given to the same id in sViewsWithIds. For example, et_remake
     * was put at 16, so bindings[16] becomes the first argument, etRemake. A wrong index casts the
     * wrong view and throws ClassCastException when the types differ.
     */
    private FragmentAssistAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is always the layout root, which here is the ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag, which was read when the layout was matched to this binding.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups of the view return the same instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables. Any nonzero value means a
                // rebind is due.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that writers use, so a half-written value is
            // never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // _localFieldCount is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated. Clearing the flag only makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
