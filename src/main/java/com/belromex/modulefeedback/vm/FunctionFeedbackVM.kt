/*
 * Runs the feedback requests for the UI. The type-list request writes its result state straight
 * into feedbackTypeInfoListLiveData. Submission uploads each selected picture on the IO
 * dispatcher, joins the returned image ids with "|", and sends them with the type, text and phone
 * number. On success an empty string is posted to feedbackResultLiveData as a completion signal;
 * on failure only a toast is shown.
 */
package com.belromex.modulefeedback.vm

import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.modulefeedback.bean.FeedbackTypeInfo
import com.belromex.modulefeedback.model.ServiceModel
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class FunctionFeedbackVM : BaseViewModel()  {
    private val model = ServiceModel()
    private val uploadFileModel = UploadFileModel()
    val feedbackTypeInfoListLiveData =  MutableLiveData<ResultState<List<FeedbackTypeInfo>>>()
    val feedbackResultLiveData = MutableLiveData<String>()

    fun getFeedbackTypeList(){
        request({
            model.getFeedbackTypeList()
        }, feedbackTypeInfoListLiveData)
    }

    /**
     * A null or an empty selectPicList both end up submitting an empty id string.
     */
    fun submitFeedback(typeId:Int, feedbackContent:String, phoneNum:String,  selectPicList:List<LocalMedia>?){
        request({
            withContext(Dispatchers.IO){
                // Images are uploaded one after another; each upload is awaited before the next starts
                val img_ids = selectPicList?.map {
                    // If the Uri cannot be resolved to a file path, the LocalMedia path itself is
                    // uploaded instead.
                    var fileAbsolutePath = FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(it.path))
                    Timber.d("图片真实地址：$fileAbsolutePath")
                    val deferred = async {
                        uploadFileModel.uploadImage(fileAbsolutePath ?: it.path)
                    }
                    deferred.await().responseData.img_id.toString()
                }?.toList()?.joinToString("|")
                model.submitFeedback(typeId, feedbackContent, phoneNum, img_ids ?: "")
            }
        },{
            feedbackResultLiveData.postValue("")
        },{
            ToastUtils.s(appContext, it.errorMsg)
        },true,"正在上传反馈信息...")
    }
}
