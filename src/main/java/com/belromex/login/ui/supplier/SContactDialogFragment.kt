/*
 * Shows a contact dialog with three actions: copy a fixed WeChat ID to the clipboard, open the
 * dialer with a fixed number, or close. Each of the three actions dismisses the dialog.
 */
package com.belromex.login.ui.supplier

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.login.R

class SContactDialogFragment : DialogFragment(){

    companion object {
        @JvmStatic
        fun newInstance(): SContactDialogFragment {
            return SContactDialogFragment()
        }
    }

    private val weChat = "example_wechat_id"
    private val phoneNum = "4000000000"

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment adds the view to its window itself.
        return inflater.inflate(R.layout.fragment_contact_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView works here because onCreateView returned a non-null view, so it is the same
        // view that was passed in.
        requireView().findViewById<FrameLayout>(R.id.scd_fl_copy_wechat)
                .setOnClickListener {
                    copyToClipBoard(weChat)
                    // The toast runs before dismiss, while the fragment is still attached and
                    // requireContext cannot throw.
                    ToastUtils.s(requireContext(), "已复制")
                    dismiss()
                }
        requireView().findViewById<FrameLayout>(R.id.scd_fl_call)
                .setOnClickListener {
                    startActivity(
                            Intent(Intent.ACTION_DIAL)
                                    .apply {
                                        // ACTION_DIAL only fills in the number, and the user still
                                        // places the call, so no call permission is needed.
                                        data = Uri.parse("tel:$phoneNum")
                                    }
                    )
                    dismiss()
                }

        requireView().findViewById<Button>(R.id.scd_btn_close)
                .setOnClickListener {
                    dismiss()
                }
    }

    private fun copyToClipBoard(data:String){
        // getSystemService returns null when the service is missing, and the !! turns that into an
        // exception instead of a silent no-op.
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)!!
                .setPrimaryClip(ClipData.newPlainText("Label", data))
    }
}
