/*
 * Binds the invite screen's layout by collecting its views into one array and passing them, cast
 * to their widget types, to the parent binding's constructor. The layout has no variables or
 * observable fields, so a rebind only clears the dirty flag and never writes to a view.
 * hasPendingBindings reports true from construction until executeBindings first runs.
 */
package com.belromex.sprofile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belromex.sprofile.R;

public class ActivitySupplierProfileInviteBindingImpl extends com.belromex.sprofile.databinding.ActivitySupplierProfileInviteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so seven ids plus the root give the size 8 used below. For example, the copy button's id
        // maps to 5, and bindings[5] is passed on as a Button.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ficd_iv_bg, 2);
        sViewsWithIds.put(R.id.ficd_txt_title, 3);
        sViewsWithIds.put(R.id.ficd_txt_invite_code, 4);
        sViewsWithIds.put(R.id.ficd_btn_copy, 5);
        sViewsWithIds.put(R.id.ficd_txt_invite_num, 6);
        sViewsWithIds.put(R.id.tv_look, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySupplierProfileInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySupplierProfileInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its arguments in its own parameter order, not in slot order, so each
        // cast must match that position. The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings reads on the root, then setRootTag records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, which is served by executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
