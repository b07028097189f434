/*
 * Fills the SAuthActivity form with saved store registration data when a ResultState arrives. On
 * success, each of the four image slots is loaded with Glide, kept on the activity as a LocalMedia
 * with the remote path, and shown together with its two side controls. The contract images then go
 * to the adapter, the text fields are set, and the gate, phone and city values are restored. On
 * failure the error message is shown in a toast.
 */
package com.belromex.login.ui.supplier

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.visible
import com.belromex.base.state.ResultState
import com.belromex.common.utils.PictureSelectorWrapper
import com.belromex.login.R
import com.belromex.login.bean.ProvinceCityInfo
import com.belromex.login.bean.StoreNumInfo
import com.belromex.login.bean.StoreRegInfo

class StoreRegInfoObserver(private val activity: SAuthActivity) : Observer<ResultState<StoreRegInfo>> {
    override fun onChanged(value: ResultState<StoreRegInfo>) {
        activity.parseState(value, {
            // The placeholder shows until Glide finishes loading the remote image.
            Glide.with(activity).load(it.businessImg).placeholder(R.drawable.ic_default_image)
                .into(activity.findViewById<ImageView>(R.id.sa_iv_business_id))
            // The activity field now holds a non-null value with the uploaded URL even though no
            // picker ran, so chooseModel and mimeType are set by hand.
            activity.businessIdPic = LocalMedia()
                .apply { path = it.businessImg;chooseModel = 1;mimeType = "image/jpeg" }
            activity.findViewById<ImageView>(R.id.sa_fl_upload_business_id_right).visible()
            activity.findViewById<ImageView>(R.id.sa_fl_upload_business_id_left).visible()
            activity.findViewById<ImageView>(R.id.sa_iv_business_id).visible()
            Glide.with(activity).load(it.idCardFrontImg).placeholder(R.drawable.ic_default_image)
                .into(activity.findViewById<ImageView>(R.id.sa_iv_id_card_front))
            activity.idCardFront = LocalMedia()
                .apply { path = it.idCardFrontImg;chooseModel = 1;mimeType = "image/jpeg" }
            activity.findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_right).visible()
            activity.findViewById<ImageView>(R.id.sa_fl_upload_id_card_front_left).visible()
            activity.findViewById<ImageView>(R.id.sa_iv_id_card_front).visible()
            Glide.with(activity).load(it.idCardBakeImg).placeholder(R.drawable.ic_default_image)
                .into(activity.findViewById<ImageView>(R.id.sa_iv_id_card_back))
            activity.idCardBack = LocalMedia()
                .apply { path = it.idCardBakeImg;chooseModel = 1;mimeType = "image/jpeg" }
            activity.findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_right).visible()
            activity.findViewById<ImageView>(R.id.sa_fl_upload_id_card_back_left).visible()
            activity.findViewById<ImageView>(R.id.sa_iv_id_card_back).visible()
            // The face-id slot is filled from shopImg, not from a face field.
            Glide.with(activity).load(it.shopImg).placeholder(R.drawable.ic_default_image)
                .into(activity.findViewById<ImageView>(R.id.sa_iv_face_id))
            activity.faceId = LocalMedia()
                .apply { path = it.shopImg;chooseModel = 1;mimeType = "image/jpeg" }
            activity.findViewById<ImageView>(R.id.sa_fl_upload_face_id_right).visible()
            activity.findViewById<ImageView>(R.id.sa_fl_upload_face_id_left).visible()
            activity.findViewById<ImageView>(R.id.sa_iv_face_id).visible()


            // contractImgs becomes a list of LocalMedia items. If adapter is still null, the list
            // is dropped and nothing is shown.
            val tempList = PictureSelectorWrapper.convertUrl2LocalMedias(it.contractImgs)
            activity.adapter?.setList(tempList.toMutableList())
            // notifyDataSetChanged makes the adapter redraw every row after the list is replaced.
            activity.adapter?.notifyDataSetChanged()

            activity.findViewById<EditText>(R.id.sa_ed_store_name).setText(it.merchantName)
            activity.findViewById<EditText>(R.id.sa_ed_corporate).setText(it.realName)
            activity.findViewById<TextView>(R.id.sa_txt_city).setText(it.cityName)
            activity.findViewById<TextView>(R.id.sa_txt_store_address).setText(it.shopFloor)
            // Gate id and number are kept on the activity as a StoreNumInfo, while only shopFloor
            // is put into the address text.
            activity.storeNumInfo = StoreNumInfo(it.gateId, it.gateNo)
            activity.findViewById<EditText>(R.id.sa_ed_ps).setText(it.shopDesc)
            // The phone number is stored on the activity, with no view set from it.
            activity.phoneNum = it.mobile
            // The city is rebuilt from its id and name, so the stored selection matches the city
            // text set above.
            activity.cityInfo = ProvinceCityInfo.City(it.cityId, it.cityName)


        }, {
            // For the error case only errorMsg is shown, and the form keeps whatever it already
            // held.
            ToastUtils.s(activity, it.errorMsg)
        })
    }
}
