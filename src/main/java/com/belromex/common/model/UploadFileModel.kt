/*
 * Uploads a local image or video file as the raw request body, signed with the user-id token from
 * BaseModel. Each upload has one overload that reads the user id from storage and one that takes
 * it directly. Both read userid and access_token back out of the built map, which always holds
 * both keys, so the !! lookups cannot fail there. Images get an image/ content type with a jpeg
 * fallback, while videos get a video/ type from the extension, which is also sent as fileext.
 */
package com.belromex.common.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.bean.VideoUploadResult
import com.belromex.common.network.retrofitManager

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class UploadFileModel : BaseModel() {
    /**
     * The image service interface also declares the video endpoint, so this one instance serves
     * both upload kinds.
     */
    private val apiService = retrofitManager.create(ImageUploadApiService::class.java)
    /**
     * 上传文件[图片]
     * @param filePath String
     * @return ApiResponse<ImageUploadResult>
     */
    suspend fun uploadImage(filePath: String): ApiResponse<ImageUploadResult> {
        val requestMap = buildUserTokenRequestMap()
        val file = File(filePath)
        val requestBody = file.asRequestBody(
            ("image/" + getFilePrefix(filePath)).toMediaType()
        )
        return apiService.uploadImageFile(requestMap["userid"]!!, requestMap["access_token"]!!, requestBody)
    }

    /**
     * 上传文件[图片]
     * @param filePath String
     * @param userId String
     * @return ApiResponse<ImageUploadResult>
     */
    suspend fun uploadImage(filePath: String, userId: String): ApiResponse<ImageUploadResult> {
        val requestMap = buildUserTokenRequestMap(userId)
        val file = File(filePath)
        val requestBody = file.asRequestBody(
            ("image/" + getFilePrefix(filePath)).toMediaType()
        )
        return apiService.uploadImageFile(requestMap["userid"]!!, requestMap["access_token"]!!, requestBody)
    }

    /**
     * 上传文件[视频]
     * @param filePath String
     * @return ApiResponse<VideoUploadResult>
     */
    suspend fun uploadVideo(filePath: String): ApiResponse<VideoUploadResult> {
        val requestMap = buildUserTokenRequestMap()
        val prefix = File(filePath).extension
        val file = File(filePath)
        // toMediaTypeOrNull returns null for an invalid type; a path with no extension yields
        // "video/", and the body is then sent with no content type.
        val requestBody = file.asRequestBody(("video/" + prefix).toMediaTypeOrNull())
        return apiService.uploadVideoFile(requestMap["userid"]!!, requestMap["access_token"]!!, prefix, requestBody)
    }

    /**
     * 上传文件[视频]
     * @param filePath String
     * @param userId String
     * @return ApiResponse<VideoUploadResult>
     */
    suspend fun uploadVideo(filePath: String, userId: String): ApiResponse<VideoUploadResult> {
        val requestMap = buildUserTokenRequestMap(userId)
        val prefix = File(filePath).extension
        val file = File(filePath)
        val requestBody = file.asRequestBody(("video/" + prefix).toMediaTypeOrNull())
        return apiService.uploadVideoFile(
            requestMap["userid"]!!,
            requestMap["access_token"]!!,
            prefix,
            requestBody
        )
    }

    /**
     * 获取文件后缀名，为空时返回jpeg
     * @param filePath String
     * @return String
     */
    private fun getFilePrefix(filePath: String): String {
        // For "a/b.png" lastIndexOf gives 3 and startPos 4, so "png" is used; for "photo" it gives
        // -1, startPos is 0 and the result is "jpeg". A dot only in a folder name, as in
        // "a.d/photo", passes this check, but the extension is empty, so it also falls back to
        // "jpeg".
        val startPos = filePath.lastIndexOf(".") + 1
        val prefix = if (startPos == 0) "" else File(filePath).extension
        return if (prefix.isEmpty()) "jpeg" else prefix
    }
}
