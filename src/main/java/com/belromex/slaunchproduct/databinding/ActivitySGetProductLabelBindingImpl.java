/*
 * Concrete binding for the product-label layout. A static table maps seven view ids to slots 1 to
 * 7 of an eight-entry array, which mapBindings fills from the inflated tree. The private
 * constructor casts those slots into the superclass fields. No variables are bound here, so the
 * dirty flag only records that a rebind was requested. invalidateAll sets the flag, requestRebind
 * schedules executeBindings, and executeBindings clears it.
 */
package com.belromex.slaunchproduct.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.slaunchproduct.R;

public class ActivitySGetProductLabelBindingImpl extends ActivitySGetProductLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is left out because the root ConstraintLayout takes it. Each number here must
        // match a cast in the private constructor; for example, the toolbar at 1 is read back as
        // bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sgpl_txt_label_note, 2);
        sViewsWithIds.put(R.id.sgpl_ll_main_label_content, 3);
        sViewsWithIds.put(R.id.sgpl_rv_main_label_list, 4);
        sViewsWithIds.put(R.id.sgpl_ll_sub_label_content, 5);
        sViewsWithIds.put(R.id.sgpl_rv_sub_label_list, 6);
        sViewsWithIds.put(R.id.sgpl_btn_save_data, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll then narrows it to bit 0,
     * the only flag this binding uses.
     */
    private long mDirtyFlags = -1L;

    public ActivitySGetProductLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is the root plus the seven ids in sViewsWithIds. A new id numbered 8
        // would need this count raised to stay in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySGetProductLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker read during mapping.
        // setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending; only executeBindings resets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
