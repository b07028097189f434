/*
 * Implements the supplier home binding: the constructor locates all 44 views of the layout in one
 * pass, fills the inherited fields and creates five click listeners, each of which calls back into
 * this object with a fixed source id. Pending work is kept as bits in mDirtyFlags. executeBindings
 * copies and clears those bits under the lock, and when the full-refresh bit is set it attaches
 * the listeners to the store picture and to four text views that have no public field. A tap runs
 * _internalCallbackOnClick, which reads mClick at that moment and calls the matching ProxyClick
 * method, so replacing the handler needs no new listeners.
 */
package com.belromex.shome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belromex.shome.BR;
import com.belromex.shome.R;

/**
 * Implements Listener so the five OnClickListener objects made in the constructor can pass taps
 * back to _internalCallbackOnClick along with their id.
 */
public class FragmentSupplierHomeBindingImpl extends FragmentSupplierHomeBinding implements com.belromex.shome.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings looks for none.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, filling slots 6 to 43; slots 0 to 5
        // (the root, the store picture and four text views) have no entry because those views
        // carry binding expressions and mapBindings finds them by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fssh_ll_header_content, 6);
        sViewsWithIds.put(R.id.fssh_txt_store_name, 7);
        sViewsWithIds.put(R.id.fssh_iv_scan, 8);
        sViewsWithIds.put(R.id.fssh_top_container, 9);
        sViewsWithIds.put(R.id.fssh_vp_store_pic, 10);
        sViewsWithIds.put(R.id.fssh_ll_notice_note_content, 11);
        sViewsWithIds.put(R.id.fssh_mv_demand_content, 12);
        sViewsWithIds.put(R.id.fssh_ll_alleged_note_content, 13);
        sViewsWithIds.put(R.id.fssh_mv_alleged_note_content, 14);
        sViewsWithIds.put(R.id.fssh_menu_recycler, 15);
        sViewsWithIds.put(R.id.fssh_ll_my_service, 16);
        sViewsWithIds.put(R.id.rv_service, 17);
        sViewsWithIds.put(R.id.ll_visitor, 18);
        sViewsWithIds.put(R.id.mv_visitor, 19);
        sViewsWithIds.put(R.id.tv_show_add, 20);
        sViewsWithIds.put(R.id.tv_show_num, 21);
        sViewsWithIds.put(R.id.tv_click_add, 22);
        sViewsWithIds.put(R.id.tv_click_num, 23);
        sViewsWithIds.put(R.id.fssh_txt_public_product_compare, 24);
        sViewsWithIds.put(R.id.fssh_txt_public_product_num, 25);
        sViewsWithIds.put(R.id.fssh_txt_custom_compare, 26);
        sViewsWithIds.put(R.id.fssh_txt_custom_num, 27);
        sViewsWithIds.put(R.id.fssh_txt_view_compare, 28);
        sViewsWithIds.put(R.id.fssh_txt_view_num, 29);
        sViewsWithIds.put(R.id.fssh_txt_custom_ask_compare, 30);
        sViewsWithIds.put(R.id.fssh_txt_custom_ask_num, 31);
        sViewsWithIds.put(R.id.tr_attention_collect, 32);
        sViewsWithIds.put(R.id.ll_attention, 33);
        sViewsWithIds.put(R.id.tv_attention_add, 34);
        sViewsWithIds.put(R.id.tv_attention_num, 35);
        sViewsWithIds.put(R.id.ll_collect, 36);
        sViewsWithIds.put(R.id.tv_collect_add, 37);
        sViewsWithIds.put(R.id.tv_collect_num, 38);
        sViewsWithIds.put(R.id.fssh_banner_store, 39);
        sViewsWithIds.put(R.id.fssh_ll_hot_prduct_content, 40);
        sViewsWithIds.put(R.id.fssh_txt_refresh, 41);
        sViewsWithIds.put(R.id.fssh_refresh_layout, 42);
        sViewsWithIds.put(R.id.fssh_rv_hot_list, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view in slot 2; it and slots 3 to 5 are reachable only inside this class, where they
     * get click listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener holds its id from 1 to 5, which _internalCallbackOnClick uses to choose the
     * ProxyClick method.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSupplierHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the slot count: the highest index used, 43, plus one, covering tagged views 0 to 5
        // and id-mapped views 6 to 43.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentSupplierHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the base constructor expects; the indices must agree with
        // sViewsWithIds, for example fsshBannerStore is slot 39 because R.id.fssh_banner_store
        // maps to 39. The 0 passed on means no fields are observed.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[39]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.gongwen.marqueen.MarqueeView) bindings[14]
            , (com.gongwen.marqueen.MarqueeView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.zhpan.bannerview.BannerViewPager) bindings[10]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[18]
            , (com.gongwen.marqueen.MarqueeView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TableRow) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Clearing the tag drops the binding marker that mapBindings used to find the view,
        // leaving the tag free for app code.
        this.fsshIvStorePic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.belromex.shome.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.belromex.shome.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.belromex.shome.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.belromex.shome.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.belromex.shome.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field and listener exists, and replaces the all-ones starting
        // value of mDirtyFlags with 0x2, so the first executeBindings attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-refresh bit 0x2, which is the bit
                // executeBindings checks before attaching listeners.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.click, even when the value is null; any other id reports false
        // so the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.click == variableId) {
            // A value that is not a ProxyClick throws ClassCastException here.
            setClick((com.belromex.shome.ui.SupplierHomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.belromex.shome.ui.SupplierHomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1; executeBindings has no step for that bit because the listeners read
            // mClick when tapped, so a new handler takes effect on the next tap even before any
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable click property.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; the count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a setClick that runs during this pass sets
        // its bit for the next pass instead of having it wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belromex.shome.ui.SupplierHomeFragment.ProxyClick click = mClick;

        // Worked case: right after construction the flags are 0x2, so the listeners are attached;
        // a later setClick leaves only 0x1, this test fails, and the views are left as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener objects are reused each time, so a later invalidateAll attaches
            // them again without creating new ones.
            this.fsshIvStorePic.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps the listener's id to a handler method: 1 (store picture) goes to toEditProfile, and
        // 2 to 5 (the text views in slots 2 to 5) go to toStoreDecoration, toLaunchProduct,
        // toPromotionList and toVipCustom; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.belromex.shome.ui.SupplierHomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // A null handler makes the tap a no-op instead of throwing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toEditProfile();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.belromex.shome.ui.SupplierHomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from the text view in slot 2.
                    click.toStoreDecoration();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.belromex.shome.ui.SupplierHomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from the text view in slot 3.
                    click.toLaunchProduct();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.belromex.shome.ui.SupplierHomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from the text view in slot 4.
                    click.toPromotionList();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.belromex.shome.ui.SupplierHomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from the text view in slot 5, the last of the four bound text views.
                    click.toVipCustom();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
