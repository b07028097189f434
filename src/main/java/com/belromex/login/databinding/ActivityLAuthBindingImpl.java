/*
 * Builds ActivityLAuthBinding from an inflated activity_l_auth root. A static table gives the
 * fourteen views with ids slots 1 to 14, and mapBindings gathers them into an array. The private
 * constructor then passes each slot to the matching parent parameter. The only binding state is a
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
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
public class ActivityLAuthBindingImpl extends ActivityLAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each picture slot takes a run of three indexes (left icon, image, right icon): business
        // id 2 to 4, id card front 5 to 7, id card back 8 to 10. Together with slot 0 for the
        // root, that makes the array of 15.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ala_fl_upload_business_id_left, 2);
        sViewsWithIds.put(R.id.ala_iv_business_id, 3);
        sViewsWithIds.put(R.id.ala_fl_upload_business_id_right, 4);
        sViewsWithIds.put(R.id.ala_fl_upload_id_card_front_left, 5);
        sViewsWithIds.put(R.id.ala_iv_id_card_front, 6);
        sViewsWithIds.put(R.id.ala_fl_upload_id_card_front_right, 7);
        sViewsWithIds.put(R.id.ala_fl_upload_id_card_back_left, 8);
        sViewsWithIds.put(R.id.ala_iv_id_card_back, 9);
        sViewsWithIds.put(R.id.ala_fl_upload_id_card_back_right, 10);
        sViewsWithIds.put(R.id.ala_txt_company, 11);
        sViewsWithIds.put(R.id.ala_ed_company, 12);
        sViewsWithIds.put(R.id.ala_txt_area, 13);
        sViewsWithIds.put(R.id.ala_ed_address, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Alphabetical order puts alaEdAddress first, so bindings[14] leads, then bindings[12] for
        // alaEdCompany. Next come the six icons: 2 and 4 for business id, 8 and 10 for the back, 5
        // and 7 for the front. A wrong index between two ImageViews would pass the cast and only
        // show up as the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Swaps the all-ones starting value for the one bit in use; any non-zero value
                // means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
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
        // With 0 local fields passed up, nothing is observed, so no change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no values to push into views, resetting the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
