/*
 * Holds a product detail payload that Gson fills from the JSON keys named in the SerializedName
 * annotations, and lets it be written to and rebuilt from an Android Parcel. Each class writes its
 * fields in a fixed order in writeToParcel, and its CREATOR reads them back in exactly that order,
 * so the two sides must always be changed together. Each list goes out as an int count followed by
 * each element's own writeToParcel output, and is rebuilt by calling the element type's CREATOR
 * directly. Only the nested ProductInfo goes through writeParcelable and readParcelable. Strings
 * are read back with !!, so a null written into any String field makes reading throw.
 */
package com.belromex.materialdetail.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.belromex.common.bean.ProductInfo

/**
 * The parcel layout follows the constructor order: imgList, modelList, product, propertyList,
 * livePicList, sizeList, videoList, skuList. Every list is stored as a count and then its
 * elements.
 */
data class ProductDetailInfo(
    @SerializedName("img_list")
    val imgList: MutableList<ProductImage>,
    @SerializedName("model_list")
    val modelList: ArrayList<ProductSpecification>,
    @SerializedName("product")
    val product: ProductInfo,
    @SerializedName("property_list")
    val propertyList: ArrayList<DesignFeature>,
    @SerializedName("realimg_list")
    val livePicList: ArrayList<ProductImage>,

    @SerializedName("size_list")
    val sizeList: ArrayList<Size>,

    @SerializedName("video_list")
    val videoList:ArrayList<ProductVideo>,
    @SerializedName("sku_list")
    val skuList:ArrayList<SkuImgBean>
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductDetailInfo> {

            override fun createFromParcel(parcel: Parcel): ProductDetailInfo {
                val imgList = mutableListOf<ProductImage>()
                with(parcel) {
                    // The range 0 until readInt() reads the count once, before the loop runs, so
                    // the element data that follows is never taken for a count. For example, a
                    // stored 2 leads to exactly two ProductImage reads.
                    for (i in 0 until readInt()) {
                        imgList.add(ProductImage.CREATOR.createFromParcel(this))
                    }
                    val modelList = ArrayList<ProductSpecification>()
                    for (i in 0 until readInt()) {
                        modelList.add(ProductSpecification.CREATOR.createFromParcel(this))
                    }
                    // product was written with writeParcelable, which stores its class name, so it
                    // has to be read with readParcelable and a class loader. The !! turns a null
                    // result into an exception.
                    val product = parcel.readParcelable<ProductInfo>(ProductDetailInfo::class.java.classLoader)!!
                    val feature = ArrayList<DesignFeature>()
                    for (i in 0 until readInt()) {
                        feature.add(DesignFeature.CREATOR.createFromParcel(this))
                    }
                    val liveList = ArrayList<ProductImage>()
                    for (i in 0 until readInt()) {
                        liveList.add(ProductImage.CREATOR.createFromParcel(this))
                    }
                    val sizeList = ArrayList<Size>()
                    for (i in 0 until readInt()) {
                        sizeList.add(Size.CREATOR.createFromParcel(this))
                    }
                    val videoList = ArrayList<ProductVideo>()
                    for (i in 0 until readInt()) {
                        videoList.add(ProductVideo.CREATOR.createFromParcel(this))
                    }
                    // skuList was written last, so it must be read last, after videoList.
                    val skuList = ArrayList<SkuImgBean>()
                    for (i in 0 until readInt()) {
                        skuList.add(SkuImgBean.CREATOR.createFromParcel(this))
                    }
                  // The arguments are given in the same order as the fields were read, which is
                  // also the constructor order.
                  return  ProductDetailInfo(imgList, modelList, product,feature,liveList,sizeList,videoList,skuList)
                }
            }

            // Parcelable.Creator needs this method to size typed arrays, and it returns one filled
            // with nulls.
            override fun newArray(size: Int): Array<ProductDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 means the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // For example, two images are written as the int 2 followed by two ProductImage
            // records of seven values each.
            writeInt(imgList.size)
            for (i in imgList) {
                // Elements are written with no class name and flags 0, so the reader must already
                // know their type. That is why createFromParcel calls ProductImage.CREATOR
                // directly.
                i.writeToParcel(this, 0)
            }
            writeInt(modelList.size)
            for (m in modelList) {
                m.writeToParcel(this, 0)
            }
            // Unlike the lists, product is written with its class name and receives the caller's
            // flags.
            parcel.writeParcelable(product, flags)

            writeInt(propertyList.size)
            for (property in propertyList) {
                property.writeToParcel(this,0)
            }
            writeInt(livePicList.size)
            for(livePic in livePicList){
                livePic.writeToParcel(this,0)
            }
            writeInt(sizeList.size)
            for(size in sizeList){
                size.writeToParcel(this,0)
            }   
            writeInt(videoList.size)
            for(video in videoList){
                video.writeToParcel(this,0)
            }
            // This must stay the final block, because createFromParcel reads skuList last.
            writeInt(skuList.size)
            for(bean in skuList){
                bean.writeToParcel(this,0)
            }
            
        }
    }
//------------商品VideoList  start------------
    data class ProductVideo(@SerializedName("video_id") val videoId:String,
        @SerializedName("img_height") val imgHeight:Int,
        @SerializedName("img_width") val imgWidth:Int,
        @SerializedName("video_img") val videoImg:String,
        @SerializedName("video_url") val videoUrl:String):Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is videoId, imgHeight, imgWidth, videoImg, videoUrl, and
         * createFromParcel expects exactly this sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(videoId)
            parcel.writeInt(imgHeight)
            parcel.writeInt(imgWidth)
            parcel.writeString(videoImg)
            parcel.writeString(videoUrl)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductVideo> {
                override fun createFromParcel(parcel: Parcel): ProductVideo {
                    return with(parcel) {
                        // Kotlin evaluates arguments from left to right, so the first readInt
                        // fills imgHeight and the second fills imgWidth, matching the write order.
                        ProductVideo(readString()!!, readInt(), readInt(), readString()!!, readString()!!)
                    }
                }

                override fun newArray(size: Int): Array<ProductVideo?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
//------------商品VideoList  end------------

//------------DesignFeature  start------------
    data class DesignFeature(
        @SerializedName("property_id") val propertyId: Int,
        @SerializedName("property_info") val propertyInfo: String,
        @SerializedName("property_name") val propertyName: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is propertyId, then propertyInfo, then propertyName.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(propertyId)
            parcel.writeString(propertyInfo)
            parcel.writeString(propertyName)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DesignFeature> {
                override fun createFromParcel(parcel: Parcel): DesignFeature {
                    return with(parcel) {
                        // Left-to-right argument evaluation keeps these reads aligned with
                        // writeToParcel.
                        DesignFeature(readInt(), readString()!!, readString()!!)
                    }
                }

                override fun newArray(size: Int): Array<DesignFeature?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }
//------------DesignFeature  end------------

  //------------模型 start------------
    data class ProductSpecification(
        @SerializedName("model_id") val modelId: Int,
        @SerializedName("model_name") val modelName: String,
        @SerializedName("spec_list") val specList: ArrayList<Spec>
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each model is written as its id and name, followed by its nested spec list in
         * count-then-elements form.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(modelId)
                writeString(modelName)
                // This count lets createFromParcel know how many Spec records come before the next
                // model or the next block in the outer parcel.
                writeInt(specList.size)
                for (i in specList) {
                    i.writeToParcel(this, 0)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductSpecification> {
                override fun createFromParcel(parcel: Parcel): ProductSpecification {
                    val modelId = parcel.readInt()
                    val modelName = parcel.readString()!!
                    val specList = ArrayList<ProductSpecification.Spec>()
                    // If the count were wrong, the reads that follow would shift into the next
                    // model's data.
                    for (i in 0 until parcel.readInt()) {
                        specList.add(Spec.CREATOR.createFromParcel(parcel))
                    }
                    return ProductSpecification(modelId, modelName, specList)
                }

                override fun newArray(size: Int): Array<ProductSpecification?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A single spec inside a model. Its write order is specCode, specId, specImg, specName.
         */
        data class Spec(
            @SerializedName("spec_code") val specCode: String,
            @SerializedName("spec_id") val specId: Int,
            @SerializedName("spec_img") val specImg: String,
            @SerializedName("spec_name") val specName: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(specCode)
                    writeInt(specId)
                    writeString(specImg)
                    writeString(specName)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Spec> {
                    override fun createFromParcel(parcel: Parcel): Spec {
                        return with(parcel) {
                            // These four reads must line up, one for one, with the four writes in
                            // writeToParcel.
                            Spec(readString()!!, readInt(), readString()!!, readString()!!)
                        }
                    }

                    override fun newArray(size: Int): Array<Spec?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
 //------------模型 end------------
//------------图片 start------------
    data class ProductImage(
        val isVideo:Boolean = false,
        @SerializedName("img_desc") val imgDesc: String,
        @SerializedName("img_height") val imgHeight: Int,
        @SerializedName("img_width") val imgWidth: Int,
        @SerializedName("source_img") val sourceImg: String,
        @SerializedName("thumb_img") val thumbImg: String,
        var isSel:Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The two Boolean fields are stored as the int 1 or 0, between the five payload fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(if(isVideo) 1 else 0)
                writeString(imgDesc)
                writeInt(imgHeight)
                writeInt(imgWidth)
                writeString(sourceImg)
                writeString(thumbImg)
                // isSel is a var, so a selection set before writing is carried into the rebuilt
                // object.
                writeInt(if(isSel) 1 else 0)
            }

        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductImage> {
                override fun createFromParcel(parcel: Parcel): ProductImage {
                    return with(parcel) {
                        // readInt() != 0 turns the stored 1 or 0 back into a Boolean, and any
                        // nonzero value counts as true.
                        ProductImage(
                            readInt() != 0,
                            readString()!!,
                            readInt(),
                            readInt(),
                            readString()!!,
                            readString()!!,
                            readInt() != 0
                        )
                    }
                }

                override fun newArray(size: Int): Array<ProductImage?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
 //------------图片 end------------

      //------------size  start------------
    data class Size constructor(@SerializedName("elmt_list") val elmtList:ArrayList<Elmt>,
                          @SerializedName("pty_id") val ptyId:Int,
                          @SerializedName("pty_name") val ptyName:String):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The element list is written first, and ptyId and ptyName come after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel){
                writeInt(elmtList.size)
                for(elmt in elmtList){
                    elmt.writeToParcel(this,0)
                }
                writeInt(ptyId)
                writeString(ptyName)
            }
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Size> {
                override fun createFromParcel(parcel: Parcel): Size {
                    return with(parcel){
                        val elmtList = arrayListOf<Elmt>()
                        for( i in 0 until readInt()){
                            elmtList.add(Elmt.CREATOR.createFromParcel(this))
                        }
                        // elmtList is fully read before this call, so the readInt here gets ptyId
                        // and not a list value. Moving these reads would break the order.
                        Size(elmtList,readInt(),readString()!!)
                    }
                }

                override fun newArray(size: Int): Array<Size?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * A single entry of a Size group. Its write order is elmtId, elmtName, elmtValue.
         */
        data class Elmt(@SerializedName("elmt_id") val elmtId:Int,
                        @SerializedName("elmt_name") val elmtName:String,
                        @SerializedName("elmt_value") val elmtValue:String):Parcelable{
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel){
                    writeInt(elmtId)
                    writeString(elmtName)
                    writeString(elmtValue)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Elmt> {
                    override fun createFromParcel(parcel: Parcel): Elmt {
                        return with(parcel){
                            // The int comes first, then the two strings, mirroring writeToParcel.
                            Elmt(readInt(),readString()!!,readString()!!)
                        }
                    }

                    override fun newArray(size: Int): Array<Elmt?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }
    }
     //------------size  end------------
}
