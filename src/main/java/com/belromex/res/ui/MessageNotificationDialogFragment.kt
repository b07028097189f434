/*
 * Asks the user to turn on notifications. One button just closes the dialog. The other opens this
 * app's details page in system settings, where notification access can be changed, and then closes
 * the dialog.
 */
package com.belromex.res.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belromex.res.R

class MessageNotificationDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): MessageNotificationDialogFragment {
            val args = Bundle()
            val fragment = MessageNotificationDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title bar is requested off here, before the content view is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_fragment_message_notification, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            //                跳转到设置中开启通知权限
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The package: URI carrying this app's package name selects which app's details page
            // Settings opens.
            val uri = Uri.parse("package:" + requireContext().packageName)
            intent.data = uri
            startActivity(intent)
            // dismissAllowingStateLoss lets the dismissal go through without throwing if state has
            // already been saved while Settings launches.
            dismissAllowingStateLoss()
        }
    }

}
