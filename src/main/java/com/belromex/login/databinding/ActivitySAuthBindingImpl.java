/*
 * Concrete binding for activity_s_auth. It gathers the views that have ids into an array once,
 * passes them to the abstract parent, and keeps a dirty flag for the library's rebind cycle. A
 * static table gives each view id a slot, mapBindings fills those slots from the inflated tree,
 * and the private constructor reads them out in the parent's parameter order. The binding has no
 * variables or observable fields, so a rebind only clears the flag.
 */
package com.belromex.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belromex.login.R;

public class ActivitySAuthBindingImpl extends ActivitySAuthBinding {

    /**
     * Left null because no included layouts are mapped into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each R.id to its slot in the bindings array, starting at 1 because slot 0 holds the
        // top-level ConstraintLayout. Compared with activity_m_auth, sa_fl_select_address takes
        // 30, which moves the store address to 31 and sa_ed_ps to 32, and et_code takes 33, which
        // moves the submit button to 34. Slots must be unique and below the 35 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sa_txt_auth_pic, 2);
        sViewsWithIds.put(R.id.sa_ll_info_container, 3);
        sViewsWithIds.put(R.id.tv_example1, 4);
        sViewsWithIds.put(R.id.sa_fl_upload_business_id_left, 5);
        sViewsWithIds.put(R.id.sa_fl_upload_business_id, 6);
        sViewsWithIds.put(R.id.sa_iv_business_id, 7);
        sViewsWithIds.put(R.id.sa_fl_upload_business_id_right, 8);
        sViewsWithIds.put(R.id.tv_example2, 9);
        sViewsWithIds.put(R.id.sa_fl_upload_id_card_front_left, 10);
        sViewsWithIds.put(R.id.sa_fl_upload_id_card_front, 11);
        sViewsWithIds.put(R.id.sa_iv_id_card_front, 12);
        sViewsWithIds.put(R.id.sa_fl_upload_id_card_front_right, 13);
        sViewsWithIds.put(R.id.sa_fl_upload_id_card_back_left, 14);
        sViewsWithIds.put(R.id.sa_fl_upload_id_card_back, 15);
        sViewsWithIds.put(R.id.sa_iv_id_card_back, 16);
        sViewsWithIds.put(R.id.sa_fl_upload_id_card_back_right, 17);
        sViewsWithIds.put(R.id.tv_example3, 18);
        sViewsWithIds.put(R.id.sa_fl_upload_face_id_left, 19);
        sViewsWithIds.put(R.id.sa_fl_upload_face_id, 20);
        sViewsWithIds.put(R.id.sa_iv_face_id, 21);
        sViewsWithIds.put(R.id.sa_fl_upload_face_id_right, 22);
        sViewsWithIds.put(R.id.sa_rv_other_auth, 23);
        sViewsWithIds.put(R.id.sa_txt_store_info, 24);
        sViewsWithIds.put(R.id.sa_ll_store_info, 25);
        sViewsWithIds.put(R.id.sa_ed_store_name, 26);
        sViewsWithIds.put(R.id.sa_ed_corporate, 27);
        sViewsWithIds.put(R.id.sa_fl_select_city, 28);
        sViewsWithIds.put(R.id.sa_txt_city, 29);
        sViewsWithIds.put(R.id.sa_fl_select_address, 30);
        sViewsWithIds.put(R.id.sa_txt_store_address, 31);
        sViewsWithIds.put(R.id.sa_ed_ps, 32);
        sViewsWithIds.put(R.id.et_code, 33);
        sViewsWithIds.put(R.id.sa_btn_submit_auth, 34);
    }
    /**
     * The top-level ConstraintLayout from slot 0. It is held only so its tag can be cleared, and
     * the parent exposes no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size: slot 0 plus the 34 ids in the table. A new id added without
        // raising this count would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivitySAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then the slots in the parent's order. For example,
        // etCode comes first and is read from bindings[33], and the address frame is read from
        // bindings[30]. Any slot mismatch fails at run time with a ClassCastException, or quietly
        // binds the wrong view when the types match.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[33]
            , (android.widget.Button) bindings[34]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[26]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view. setRootTag then stores this
        // binding on root so the library can look it up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0 only, the single flag this binding has, and overwrites any pending
                // value. requestRebind runs outside the lock and schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the flag under the binding's lock so readers on other threads see the latest
        // write. The result stays true from construction until executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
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
