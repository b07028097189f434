/*
 * Binds the settings fragment's layout by mapping 34 view ids to array slots, collecting the views
 * in one pass, and passing them, cast, to the parent constructor in its parameter order. The
 * layout binds no variables or observable fields. invalidateAll sets one dirty bit and requests a
 * rebind, and executeBindings only clears the flag. hasPendingBindings therefore reflects only
 * whether a requested rebind has run.
 */
package com.belromex.sprofile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belromex.sprofile.R;

public class FragmentSupplierProfileSettingBindingImpl extends com.belromex.sprofile.databinding.FragmentSupplierProfileSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-to-slot table for mapBindings. Slots run from 1 to 34 in layout order, and slot 0 is
        // kept for the root. For example, fsps_btn_logout maps to 34, and bindings[34] becomes the
        // logout button.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fsps_cl_profile_data_content, 2);
        sViewsWithIds.put(R.id.fsps_iv_avatar, 3);
        sViewsWithIds.put(R.id.ll_name, 4);
        sViewsWithIds.put(R.id.fsps_txt_name, 5);
        sViewsWithIds.put(R.id.fsps_txt_role, 6);
        sViewsWithIds.put(R.id.ll_jiangdou, 7);
        sViewsWithIds.put(R.id.tv_jiangdou, 8);
        sViewsWithIds.put(R.id.fsps_ll_app_info_content, 9);
        sViewsWithIds.put(R.id.fsps_fl_cert_content, 10);
        sViewsWithIds.put(R.id.fsps_txt_is_cert, 11);
        sViewsWithIds.put(R.id.fsps_fl_invite_code_content, 12);
        sViewsWithIds.put(R.id.fl_coupon, 13);
        sViewsWithIds.put(R.id.fsps_fl_feedback_content, 14);
        sViewsWithIds.put(R.id.fsps_fl_customer_service_content, 15);
        sViewsWithIds.put(R.id.fsps_fl_close_msg_content, 16);
        sViewsWithIds.put(R.id.fsps_sc_close_msg, 17);
        sViewsWithIds.put(R.id.fl_yf, 18);
        sViewsWithIds.put(R.id.switch_yf, 19);
        sViewsWithIds.put(R.id.fl_zf, 20);
        sViewsWithIds.put(R.id.switch_zf, 21);
        sViewsWithIds.put(R.id.fl_price, 22);
        sViewsWithIds.put(R.id.switch_price, 23);
        sViewsWithIds.put(R.id.fl_mobile, 24);
        sViewsWithIds.put(R.id.abps_txt_phone, 25);
        sViewsWithIds.put(R.id.fsps_fl_change_password, 26);
        sViewsWithIds.put(R.id.fl_permission_setting, 27);
        sViewsWithIds.put(R.id.fl_new_guide, 28);
        sViewsWithIds.put(R.id.fsps_tv_app_name, 29);
        sViewsWithIds.put(R.id.fsps_txt_ver_name, 30);
        sViewsWithIds.put(R.id.fl_user, 31);
        sViewsWithIds.put(R.id.fl_privacy, 32);
        sViewsWithIds.put(R.id.fl_logout, 33);
        sViewsWithIds.put(R.id.fsps_btn_logout, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentSupplierProfileSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 35 because the highest slot is 34 and slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentSupplierProfileSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, which differs from slot order. For
        // example, the first argument is bindings[25], the abps_txt_phone view, which becomes
        // abpsTxtPhone. Reordering any line would swap views between fields that share a type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.Button) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings reads on the root before setRootTag stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 1, then requestRebind
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind was requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, yet the method returns true for any id or
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered, which matches the 0
        // passed as the local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so the only work is clearing the flag under the same lock
            // that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
