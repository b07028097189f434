/*
 * A dialog docked at the bottom of the screen that lets the user pick one hourly time from 12:00
 * to 22:00 on a wheel that does not wrap, and hands the chosen string to a listener. newInstance
 * stores the listener in the companion object, not in the arguments. That makes it shared by every
 * instance, and each call replaces the previous one. onViewCreated builds the list and wires the
 * cancel and confirm buttons. onStart then makes the window transparent and full width.
 */
package com.belromex.slogisticsservermain.ui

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
import com.belromex.slogisticsservermain.R

class OrderTimeFragment : DialogFragment() {

    companion object {
        /**
         * Read only when confirm is tapped; because it lives in the companion it outlives any
         * single dialog.
         */
        var mSelectListener: OnSelectListener? = null
        fun newInstance(listener: OnSelectListener): OrderTimeFragment {
            var bundle = Bundle()
            mSelectListener = listener
            var fragment = OrderTimeFragment()
            // The bundle stays empty; nothing reaches the dialog through its arguments.
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_time, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onViewCreated(view, savedInstanceState)
        // Eleven entries: index 0 is "12:00" and index 10 is "22:00". The confirm handler indexes
        // this same list with the wheel position.
        var strList = mutableListOf<String>()
        strList.add("12:00")
        strList.add("13:00")
        strList.add("14:00")
        strList.add("15:00")
        strList.add("16:00")
        strList.add("17:00")
        strList.add("18:00")
        strList.add("19:00")
        strList.add("20:00")
        strList.add("21:00")
        strList.add("22:00")

        var adapter = ArrayWheelAdapter(strList) //设置轮播数据
        requireView().findViewById<WheelView>(R.id.wheel).adapter = adapter
        requireView().findViewById<WheelView>(R.id.wheel).isCyclic = false //是否开启循环滚动

        requireView().findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (mSelectListener != null) {
                // currentItem is the wheel's selected index into strList, so position 3 yields
                // "15:00".
                mSelectListener!!.select(strList[requireView().findViewById<WheelView>(R.id.wheel).currentItem])
            }
            dismiss()
        }
    }

    interface OnSelectListener {
        fun select(item: String)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are changed here because the dialog's window exists by onStart; the !!
        // assumes the fragment is shown as a dialog.
        val dialogWindow = dialog!!.window
        val p = dialogWindow!!.attributes
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Bottom gravity with MATCH_PARENT width makes the dialog span the screen along its lower
        // edge, over a transparent window background.
        p.gravity = Gravity.BOTTOM
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = p
    }

}
