/*
 * Shows a wheel picker of product kinds at the bottom of the screen and reports the chosen
 * ProductKind to a listener. newInstance puts the list into the arguments bundle and the listener
 * into a field. onViewCreated maps each kind to its class_name for the wheel, and confirm maps the
 * wheel's currentItem back to the same index in the list. Create the dialog through newInstance,
 * because the view code casts the "list" argument without a null check.
 */
package com.belromex.modulesliveanchor.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.belromex.common.bean.ProductKind
import com.belromex.modulesliveanchor.R

class LiveCategoryListDialogFragment : DialogFragment() {

    private var selectListener: OnSelectListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requesting a window feature has to happen before content is set, which is why it runs in
        // onCreateView rather than onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_live_categorylist, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // nameList is built in the same order as list, which is what lets a wheel position index
        // list directly.
        var list = arguments?.getSerializable("list") as ArrayList<ProductKind>
        var nameList = mutableListOf<String>()
        for (data in list) {
            nameList.add(data.class_name)
        }
        var adapter = ArrayWheelAdapter<String>(nameList)
        var wheel: WheelView = requireView().findViewById(R.id.wheel)
        wheel.adapter = adapter
        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss();
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (selectListener != null) {
                val wheel: WheelView = requireView().findViewById(R.id.wheel)
                // The wheel position is used as a list index, for example picking the third name
                // yields list[2].
                selectListener?.select(list[wheel.currentItem])
            }
            // Dismisses whether or not a listener was set.
            dismiss();
        }
    }


    interface OnSelectListener {
        fun select(inf: ProductKind)
    }

    companion object {
        /**
         * Not read by the dialog; each instance reports to the listener passed to its own
         * newInstance call.
         */
        var mSelectListener: OnSelectListener? = null

        fun newInstance(
            list: ArrayList<ProductKind>,
            listener: OnSelectListener
        ): LiveCategoryListDialogFragment {
            var args = Bundle();
            args.putSerializable("list", list);
            var categoryListFragment = LiveCategoryListDialogFragment();
            categoryListFragment.arguments = args
            // The listener lives only in this field and not in the arguments, so an instance
            // rebuilt by the framework has no listener, and confirm then only dismisses.
            categoryListFragment.selectListener = listener
            return categoryListFragment
        }
    }

    override fun onStart() {
        super.onStart()
        val lp: WindowManager.LayoutParams = dialog!!.window!!.attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //可以设置弹窗的位置
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = lp
    }
}
