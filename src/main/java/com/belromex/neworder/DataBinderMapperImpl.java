/*
 * Resolves the data-binding class for this module's layouts, keyed by layout resource id or by the
 * string tag placed on a layout's root view. A resource id is first mapped to a small local code
 * in INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder switches on that code. It then checks the root
 * view's tag before building the matching binding, so a view inflated from a different layout
 * variant fails loudly instead of being bound to the wrong class. The reverse direction, from tag
 * string to resource id and from property id to name, is served by two lazily loaded nested lookup
 * tables. collectDependencies hands back the mappers of the libraries this module relies on, so
 * lookups can fall through to them.
 */
package com.belromex.neworder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belromex.neworder.databinding.ActivityHistoryOrderBindingImpl;
import com.belromex.neworder.databinding.ActivityLiveHistoryOrderBindingImpl;
import com.belromex.neworder.databinding.ActivityLiveOrderConfirmBindingImpl;
import com.belromex.neworder.databinding.ActivityLiveOrderDetailBindingImpl;
import com.belromex.neworder.databinding.ActivityLogisticsInformationBindingImpl;
import com.belromex.neworder.databinding.ActivityNegotiateBindingImpl;
import com.belromex.neworder.databinding.ActivityNewHistoryOrderBindingImpl;
import com.belromex.neworder.databinding.ActivityNewOrderBindingImpl;
import com.belromex.neworder.databinding.ActivityPaymentBindingImpl;
import com.belromex.neworder.databinding.ActivityRefundDetailBindingImpl;
import com.belromex.neworder.databinding.ActivitySOrderDetailBindingImpl;
import com.belromex.neworder.databinding.ActivitySaleAddressBindingImpl;
import com.belromex.neworder.databinding.ActivitySaleRefuseBindingImpl;
import com.belromex.neworder.databinding.ActivitySaleShipBindingImpl;
import com.belromex.neworder.databinding.ActivitySaleafterApplySBindingImpl;
import com.belromex.neworder.databinding.ActivitySaleafterDetailBindingImpl;
import com.belromex.neworder.databinding.ActivityShipEditBindingImpl;
import com.belromex.neworder.databinding.ActivityShipSBindingImpl;
import com.belromex.neworder.databinding.FragmentHistoryOrderBindingImpl;
import com.belromex.neworder.databinding.FragmentLiveOrderBindingImpl;
import com.belromex.neworder.databinding.FragmentShipNotSBindingImpl;
import com.belromex.neworder.databinding.FragmentShipSBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled at class load, so every instance answers identically and none
 * holds per-call data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 22 and must stay positive and distinct, because the lookup
   * below returns 0 for an unknown resource id and getDataBinder treats anything not above 0 as
   * not belonging to this module.
   */
  private static final int LAYOUT_ACTIVITYHISTORYORDER = 1;

  private static final int LAYOUT_ACTIVITYLIVEHISTORYORDER = 2;

  private static final int LAYOUT_ACTIVITYLIVEORDERCONFIRM = 3;

  private static final int LAYOUT_ACTIVITYLIVEORDERDETAIL = 4;

  private static final int LAYOUT_ACTIVITYLOGISTICSINFORMATION = 5;

  private static final int LAYOUT_ACTIVITYNEGOTIATE = 6;

  private static final int LAYOUT_ACTIVITYNEWHISTORYORDER = 7;

  private static final int LAYOUT_ACTIVITYNEWORDER = 8;

  private static final int LAYOUT_ACTIVITYPAYMENT = 9;

  private static final int LAYOUT_ACTIVITYREFUNDDETAIL = 10;

  private static final int LAYOUT_ACTIVITYSALEADDRESS = 12;

  private static final int LAYOUT_ACTIVITYSALEAFTERAPPLYS = 15;

  private static final int LAYOUT_ACTIVITYSALEAFTERDETAIL = 16;

  private static final int LAYOUT_ACTIVITYSALEREFUSE = 13;

  private static final int LAYOUT_ACTIVITYSALESHIP = 14;

  private static final int LAYOUT_ACTIVITYSHIPEDIT = 17;

  private static final int LAYOUT_ACTIVITYSHIPS = 18;

  /**
   * Declared out of numeric order: the codes follow the alphabetical order of the layout file
   * names, so activity_s_order_detail gets 11 and sorts before activity_sale_address at 12.
   */
  private static final int LAYOUT_ACTIVITYSORDERDETAIL = 11;

  private static final int LAYOUT_FRAGMENTHISTORYORDER = 19;

  private static final int LAYOUT_FRAGMENTLIVEORDER = 20;

  private static final int LAYOUT_FRAGMENTSHIPNOTS = 21;

  private static final int LAYOUT_FRAGMENTSHIPS = 22;

  /**
   * Maps an R.layout resource id to one of the local codes above; sized for the 22 layouts
   * registered in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each of the 22 layouts is registered once, in the same order as its code, so every case
    // label in getDataBinder has exactly one resource id leading to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_order, LAYOUT_ACTIVITYHISTORYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_history_order, LAYOUT_ACTIVITYLIVEHISTORYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_order_confirm, LAYOUT_ACTIVITYLIVEORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_order_detail, LAYOUT_ACTIVITYLIVEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics_information, LAYOUT_ACTIVITYLOGISTICSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_negotiate, LAYOUT_ACTIVITYNEGOTIATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_history_order, LAYOUT_ACTIVITYNEWHISTORYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_order, LAYOUT_ACTIVITYNEWORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_detail, LAYOUT_ACTIVITYREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_order_detail, LAYOUT_ACTIVITYSORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sale_address, LAYOUT_ACTIVITYSALEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sale_refuse, LAYOUT_ACTIVITYSALEREFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sale_ship, LAYOUT_ACTIVITYSALESHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saleafter_apply_s, LAYOUT_ACTIVITYSALEAFTERAPPLYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saleafter_detail, LAYOUT_ACTIVITYSALEAFTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ship_edit, LAYOUT_ACTIVITYSHIPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ship_s, LAYOUT_ACTIVITYSHIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_order, LAYOUT_FRAGMENTHISTORYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_order, LAYOUT_FRAGMENTLIVEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ship_not_s, LAYOUT_FRAGMENTSHIPNOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ship_s, LAYOUT_FRAGMENTSHIPS);
  }

  /**
   * Builds the binding for a single root view: the resource id picks the case, and the view's tag
   * must equal that layout's expected tag string, or no binding is made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was never put, which is how layouts from
    // other modules are told apart.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours, so an untagged view from
      // another module still gets the plain null below rather than an exception.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is treated as a hard error, since there is no way
      // to confirm which variant was inflated.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.activity_payment maps to 9, lands on LAYOUT_ACTIVITYPAYMENT, and
      // builds ActivityPaymentBindingImpl only when the tag is exactly
      // "layout/activity_payment_0"; any other tag throws IllegalArgumentException naming the tag
      // that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORYORDER: {
          if ("layout/activity_history_order_0".equals(tag)) {
            return new ActivityHistoryOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEHISTORYORDER: {
          if ("layout/activity_live_history_order_0".equals(tag)) {
            return new ActivityLiveHistoryOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_history_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEORDERCONFIRM: {
          if ("layout/activity_live_order_confirm_0".equals(tag)) {
            return new ActivityLiveOrderConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_order_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEORDERDETAIL: {
          if ("layout/activity_live_order_detail_0".equals(tag)) {
            return new ActivityLiveOrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGISTICSINFORMATION: {
          if ("layout/activity_logistics_information_0".equals(tag)) {
            return new ActivityLogisticsInformationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_logistics_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEGOTIATE: {
          if ("layout/activity_negotiate_0".equals(tag)) {
            return new ActivityNegotiateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_negotiate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWHISTORYORDER: {
          if ("layout/activity_new_history_order_0".equals(tag)) {
            return new ActivityNewHistoryOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_history_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWORDER: {
          if ("layout/activity_new_order_0".equals(tag)) {
            return new ActivityNewOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDDETAIL: {
          if ("layout/activity_refund_detail_0".equals(tag)) {
            return new ActivityRefundDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSORDERDETAIL: {
          if ("layout/activity_s_order_detail_0".equals(tag)) {
            return new ActivitySOrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_s_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALEADDRESS: {
          if ("layout/activity_sale_address_0".equals(tag)) {
            return new ActivitySaleAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sale_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALEREFUSE: {
          if ("layout/activity_sale_refuse_0".equals(tag)) {
            return new ActivitySaleRefuseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sale_refuse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALESHIP: {
          if ("layout/activity_sale_ship_0".equals(tag)) {
            return new ActivitySaleShipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sale_ship is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALEAFTERAPPLYS: {
          if ("layout/activity_saleafter_apply_s_0".equals(tag)) {
            return new ActivitySaleafterApplySBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_saleafter_apply_s is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALEAFTERDETAIL: {
          if ("layout/activity_saleafter_detail_0".equals(tag)) {
            return new ActivitySaleafterDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_saleafter_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPEDIT: {
          if ("layout/activity_ship_edit_0".equals(tag)) {
            return new ActivityShipEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ship_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPS: {
          if ("layout/activity_ship_s_0".equals(tag)) {
            return new ActivityShipSBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ship_s is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYORDER: {
          if ("layout/fragment_history_order_0".equals(tag)) {
            return new FragmentHistoryOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEORDER: {
          if ("layout/fragment_live_order_0".equals(tag)) {
            return new FragmentLiveOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHIPNOTS: {
          if ("layout/fragment_ship_not_s_0".equals(tag)) {
            return new FragmentShipNotSBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ship_not_s is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHIPS: {
          if ("layout/fragment_ship_s_0".equals(tag)) {
            return new FragmentShipSBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ship_s is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // either returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose content is several root views; the tag check uses only the first
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array cannot carry a tag, so it yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, so later views in the array may be untagged without effect
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For every layout, known or not, this variant ends in null once the tag check passes; none of
    // the 22 cases is handled here.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root tag string into its R.layout id, with 0 meaning not
   * found.
   */
  @Override
  public int getLayoutId(String tag) {
    // Guarded because HashMap accepts a null key and would simply miss, but returning early keeps
    // the 0 result explicit.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_ship_s_0" yields R.layout.activity_ship_s; a tag without the
    // "_0" suffix, or from another module, yields null and then 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id back into its name, as listed in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so only 0 maps to "_all" and every other id,
    // including BR.click's 1, comes back null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the base-adapter library, the adapter library under com.chad and the
   * shared base module, so layouts and ids those modules own can be resolved through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the three mappers added below; a new list with fresh instances is built on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belromex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the table is only built when convertBrIdToString first touches
   * it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds a single entry, the catch-all property id 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also a nested holder, initialized on the first getLayoutId call; its 22 keys are the same tag
   * strings getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Keys end in "_0", the suffix on each tag in getDataBinder, so a tag accepted there always
      // resolves here to the same resource id that selected its case.
      sKeys.put("layout/activity_history_order_0", R.layout.activity_history_order);
      sKeys.put("layout/activity_live_history_order_0", R.layout.activity_live_history_order);
      sKeys.put("layout/activity_live_order_confirm_0", R.layout.activity_live_order_confirm);
      sKeys.put("layout/activity_live_order_detail_0", R.layout.activity_live_order_detail);
      sKeys.put("layout/activity_logistics_information_0", R.layout.activity_logistics_information);
      sKeys.put("layout/activity_negotiate_0", R.layout.activity_negotiate);
      sKeys.put("layout/activity_new_history_order_0", R.layout.activity_new_history_order);
      sKeys.put("layout/activity_new_order_0", R.layout.activity_new_order);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_refund_detail_0", R.layout.activity_refund_detail);
      sKeys.put("layout/activity_s_order_detail_0", R.layout.activity_s_order_detail);
      sKeys.put("layout/activity_sale_address_0", R.layout.activity_sale_address);
      sKeys.put("layout/activity_sale_refuse_0", R.layout.activity_sale_refuse);
      sKeys.put("layout/activity_sale_ship_0", R.layout.activity_sale_ship);
      sKeys.put("layout/activity_saleafter_apply_s_0", R.layout.activity_saleafter_apply_s);
      sKeys.put("layout/activity_saleafter_detail_0", R.layout.activity_saleafter_detail);
      sKeys.put("layout/activity_ship_edit_0", R.layout.activity_ship_edit);
      sKeys.put("layout/activity_ship_s_0", R.layout.activity_ship_s);
      sKeys.put("layout/fragment_history_order_0", R.layout.fragment_history_order);
      sKeys.put("layout/fragment_live_order_0", R.layout.fragment_live_order);
      sKeys.put("layout/fragment_ship_not_s_0", R.layout.fragment_ship_not_s);
      sKeys.put("layout/fragment_ship_s_0", R.layout.fragment_ship_s);
    }
  }
}
