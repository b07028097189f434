/*
 * Connects the store-management layout to ActivitySManagerProductBinding and forwards taps on its
 * three counter boxes to the click handler. mapBindings fills nine slots, and the constructor
 * keeps the root and boxes 1 to 3. It then creates one OnClickListener per box with source ids 1
 * to 3 and requests a full pass. That pass attaches the listeners, and a tap arrives at
 * _internalCallbackOnClick, which uses whatever mClick holds at that moment.
 */
package com.belromex.smanagerproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belromex.smanagerproduct.BR;
import com.belromex.smanagerproduct.R;

public class ActivitySManagerProductBindingImpl extends ActivitySManagerProductBinding implements com.belromex.smanagerproduct.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are the three counters' boxes carrying click bindings (tags binding_1..3).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.smp_vp_store_pic, 5);
        sViewsWithIds.put(R.id.smp_txt_on_sale_num, 6);
        sViewsWithIds.put(R.id.smp_txt_in_store_num, 7);
        sViewsWithIds.put(R.id.smp_txt_vip_num, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ActivitySManagerProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are the root in slot 0, the three tagged boxes, and the five id slots 4 to
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySManagerProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7, smp_txt_in_store_num, goes first because the superclass takes the counters in
        // its own parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.zhpan.bannerview.BannerViewPager) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and box tags are cleared once mapBindings has matched them, so the binding
        // markers do not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belromex.smanagerproduct.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belromex.smanagerproduct.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belromex.smanagerproduct.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 means the listeners should be attached; it does not include 0x1, which
                // setClick raises.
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
        // BR.click is the only variable; any other id returns false and is ignored.
        if (BR.click == variableId) {
            setClick((com.belromex.smanagerproduct.ui.SManagerProductActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.belromex.smanagerproduct.ui.SManagerProductActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Raising only 0x1 skips the listener block in executeBindings; the new handler still
            // takes effect because the callbacks read mClick at tap time.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that click changed.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setClick that arrives during
            // the pass raises a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on a full invalidation; each callback reads mClick when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 to 3 are the on-sale, in-store and member counters: the list opens on tab 0, 1 or 2.
        com.belromex.smanagerproduct.ui.SManagerProductActivity.ProxyClick click = mClick;
        // A tap before setClick, or after setClick(null), does nothing.
        if (click != null) {
            click.showProductList(sourceId - 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
