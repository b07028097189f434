/*
 * Concrete binding for the launch-product layout. The static table numbers forty-five views from 1
 * to 45, and mapBindings fills a 46-slot array from the inflated tree, with the root in slot 0.
 * The private constructor casts each slot into the superclass's parameter order. That order is
 * alphabetical by field name rather than by slot, so etMinimum receives bindings[26] and toolbar
 * receives bindings[1]. Nothing is bound to variables; the dirty flag only tracks a requested
 * rebind, which executeBindings clears.
 */
package com.belromex.slaunchproduct.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.slaunchproduct.R;

public class ActivitySLaunchProductBindingImpl extends ActivitySLaunchProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is an index into the bindings array, and the constructor's casts read the
        // same indexes. Changing one without the other hands a view to the wrong field or throws
        // ClassCastException; for example, index 38 must stay a SwitchCompat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.slp_rv_product_pic, 2);
        sViewsWithIds.put(R.id.slp_ll_video_content, 3);
        sViewsWithIds.put(R.id.slp_iv_video_empty, 4);
        sViewsWithIds.put(R.id.slp_iv_video_play, 5);
        sViewsWithIds.put(R.id.slp_iv_video_delete, 6);
        sViewsWithIds.put(R.id.slp_ed_product_name, 7);
        sViewsWithIds.put(R.id.slp_txt_product_name_count, 8);
        sViewsWithIds.put(R.id.slp_ed_product_des, 9);
        sViewsWithIds.put(R.id.slp_txt_product_des_count, 10);
        sViewsWithIds.put(R.id.slp_fl_live_pic_content, 11);
        sViewsWithIds.put(R.id.slp_txt_live_pic, 12);
        sViewsWithIds.put(R.id.slp_tl_product_type, 13);
        sViewsWithIds.put(R.id.slp_tab_stock, 14);
        sViewsWithIds.put(R.id.slp_tab_advance, 15);
        sViewsWithIds.put(R.id.slp_tab_order, 16);
        sViewsWithIds.put(R.id.slp_ll_product_info_content, 17);
        sViewsWithIds.put(R.id.slp_fl_product_kind_content, 18);
        sViewsWithIds.put(R.id.textView4, 19);
        sViewsWithIds.put(R.id.slp_txt_product_kind, 20);
        sViewsWithIds.put(R.id.slp_fl_item_no, 21);
        sViewsWithIds.put(R.id.slp_ed_item_no, 22);
        sViewsWithIds.put(R.id.slp_fl_product_price_content, 23);
        sViewsWithIds.put(R.id.slp_ed_product_price, 24);
        sViewsWithIds.put(R.id.fl_minimum, 25);
        sViewsWithIds.put(R.id.et_minimum, 26);
        sViewsWithIds.put(R.id.slp_fl_specification_content, 27);
        sViewsWithIds.put(R.id.slp_txt_specification, 28);
        sViewsWithIds.put(R.id.slp_fl_brand_content, 29);
        sViewsWithIds.put(R.id.slp_txt_brand, 30);
        sViewsWithIds.put(R.id.slp_fl_materials_content, 31);
        sViewsWithIds.put(R.id.slp_txt_materials, 32);
        sViewsWithIds.put(R.id.slp_fl_product_label_content, 33);
        sViewsWithIds.put(R.id.slp_txt_product_label, 34);
        sViewsWithIds.put(R.id.slp_fl_design_content, 35);
        sViewsWithIds.put(R.id.slp_txt_design, 36);
        sViewsWithIds.put(R.id.slp_fl_open_price_content, 37);
        sViewsWithIds.put(R.id.slp_sw_open_price, 38);
        sViewsWithIds.put(R.id.slp_fl_vip_content, 39);
        sViewsWithIds.put(R.id.slp_sw_vip, 40);
        sViewsWithIds.put(R.id.slp_fl_bottom_content, 41);
        sViewsWithIds.put(R.id.slp_ll_bottom_new_btn_content, 42);
        sViewsWithIds.put(R.id.slp_btn_go_store, 43);
        sViewsWithIds.put(R.id.slp_btn_launch_now, 44);
        sViewsWithIds.put(R.id.slp_btn_save_product, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set at first. invalidateAll in the constructor reduces this to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivitySLaunchProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots are the root plus the 45 ids above. A new id must take index 46 and raise this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private ActivitySLaunchProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are watched. The casts follow field order, not
        // slot order; for example, slpBtnGoStore reads slot 43 and slpEdItemNo reads slot 22.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[26]
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.Button) bindings[43]
                , (android.widget.Button) bindings[44]
                , (android.widget.Button) bindings[45]
                , (android.widget.EditText) bindings[22]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[24]
                , (android.widget.FrameLayout) bindings[41]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.FrameLayout) bindings[35]
                , (android.widget.FrameLayout) bindings[21]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.FrameLayout) bindings[37]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.FrameLayout) bindings[33]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[39]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.SwitchCompat) bindings[38]
                , (androidx.appcompat.widget.SwitchCompat) bindings[40]
                , (com.google.android.material.tabs.TabItem) bindings[15]
                , (com.google.android.material.tabs.TabItem) bindings[16]
                , (com.google.android.material.tabs.TabItem) bindings[14]
                , (com.google.android.material.tabs.TabLayout) bindings[13]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[19]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag held the marker used while mapping. It is cleared before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures a rebind is pending from the start, so executePendingBindings has work to clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, since no variables or observables exist to get their own
            // bits.
            mDirtyFlags = 0x1L;
        }
        // Asks the superclass to schedule executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings zeroes the flag.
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
