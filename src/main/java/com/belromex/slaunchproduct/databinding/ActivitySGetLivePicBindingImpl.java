/*
 * Concrete binding for activity_s_get_live_pic, without variables. It maps four views with ids
 * plus the root into a five-slot array, passes them to the parent constructor and schedules one
 * binding pass. That pass only resets the dirty flags.
 */
package com.belromex.slaunchproduct.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.slaunchproduct.R;

public class ActivitySGetLivePicBindingImpl extends ActivitySGetLivePicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These puts fill slots 1 to 4; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sglp_ed_live_pic_desc, 2);
        sViewsWithIds.put(R.id.sglp_rv_live_pic, 3);
        sViewsWithIds.put(R.id.sglp_ll_bottom_content, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySGetLivePicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySGetLivePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects an EditText, a LinearLayout, a RecyclerView and a Toolbar, which are
        // slots 2, 4, 3 and 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root after its layout tag has been cleared, so a later lookup
        // on the root finds this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there is nothing to bind per variable; requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags so hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
