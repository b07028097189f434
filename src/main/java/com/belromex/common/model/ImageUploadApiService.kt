/*
 * Declares the Retrofit upload endpoints, where the raw file is the whole request body, the user
 * id goes in the path and the access token in the query. The video call also sends the file
 * extension as fileext, and both results come wrapped in ApiResponse.
 */
package com.belromex.common.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.bean.VideoUploadResult

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ImageUploadApiService {
    @Streaming
    @POST("IBase/UploadPcImg/{userid}")
    suspend fun uploadImageFile(
        @Path("userid") userId: String,
        @Query("access_token") access_token: String,
        @Body requestBody: RequestBody
    ): ApiResponse<ImageUploadResult>

    @Streaming
    @POST("IBase/UploadPcVideo/{userid}")
    suspend fun uploadVideoFile(
        @Path("userid") userId: String,
        @Query("access_token") access_token: String,
        @Query("fileext") fileext:String,
        @Body requestBody: RequestBody
    ): ApiResponse<VideoUploadResult>
}
