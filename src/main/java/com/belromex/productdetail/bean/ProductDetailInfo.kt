/*
 * Holds a product detail response that Gson fills from the JSON keys in the annotations, and that
 * can be passed through an Android Parcel. The outer class gathers image, specification, feature,
 * live picture, size, video and act lists around one ProductInfo, and each nested class describes
 * one kind of list entry. Parcelling is written by hand: writeToParcel puts fields into the parcel
 * in a fixed order, and each Parcel constructor reads them back in that same order, so any added,
 * removed or reordered field must change both sides together. Most lists are stored as an int
 * count followed by each element's fields written inline, while product and act entries go through
 * writeParcelable and carry their own class header.
 */
package com.belromex.productdetail.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.belromex.common.bean.ProductInfo

/**
 * The Parcel constructor passes its values to this primary constructor by position, so the
 * parameter order here, the read order and the write order in writeToParcel must all agree.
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
    val videoList: ArrayList<ProductVideo>,

    @SerializedName("act_list")
    val actList: ArrayList<ProductInfo.ActBean>

) : Parcelable {
    /**
     * The suppression covers the unchecked cast of the act list at the end of this constructor.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        arrayListOf<ProductImage>().apply {
            // Each list block reads the count that writeToParcel wrote and then exactly that many
            // elements. A count of 0 adds nothing, and any count below 1 also makes 1..size empty,
            // so no element is read.
            when (val size = parcel.readInt()) {
                0 -> {

                }
                else -> {
                    for (i in 1..size) {
                        // The element CREATOR is called directly, with no class header read first,
                        // to match the inline writeToParcel on the write side. Reading with
                        // readParcelable here would consume the wrong bytes and shift every later
                        // read.
                        val element = ProductImage.createFromParcel(parcel)
                        add(element)
                    }
                }
            }
        },
        arrayListOf<ProductSpecification>().apply {
            when (val size = parcel.readInt()) {
                0 -> {

                }
                else -> {
                    for (i in 1..size) {
                        val element = ProductSpecification.createFromParcel(parcel)
                        add(element)
                    }
                }
            }
        },
        parcel.readParcelable(ProductDetailInfo::class.java.classLoader)!!,
        arrayListOf<DesignFeature>().apply {
            when (val size = parcel.readInt()) {
                0 -> {

                }
                else -> {
                    for (i in 1..size) {
                        val element = DesignFeature.createFromParcel(parcel)
                        add(element)
                    }
                }
            }
        },
        arrayListOf<ProductImage>().apply {
            when (val size = parcel.readInt()) {
                0 -> {

                }
                else -> {
                    for (i in 1..size) {
                        val element = ProductImage.createFromParcel(parcel)
                        add(element)
                    }
                }
            }
        },
        arrayListOf<Size>().apply {
            when (val size = parcel.readInt()) {
                0 -> {

                }
                else -> {
                    for (i in 1..size) {
                        val element = Size.createFromParcel(parcel)
                        add(element)
                    }
                }
            }
        },
        arrayListOf<ProductVideo>().apply {
            when (val size = parcel.readInt()) {
                0 -> {

                }
                else -> {
                    for (i in 1..size) {
                        val element = ProductVideo.createFromParcel(parcel)
                        add(element)
                    }
                }
            }
        },
        // null entries are kept as read
        arrayListOf<ProductInfo.ActBean?>().apply {
            // The list is built with nullable elements and then cast to
            // ArrayList<ProductInfo.ActBean>. JVM generics are erased, so the cast always succeeds
            // at runtime, and a null element only fails later, at the point where it is used as
            // non-null.
            when (val size = parcel.readInt()) {
                0 -> {

                }
                else -> {
                    for (i in 1..size) {
                        // Unlike the other lists, every act entry carries its own class header, so
                        // it is read with readParcelable and resolved through this class's loader.
                        val element = parcel.readParcelable<ProductInfo.ActBean>(
                            ProductDetailInfo::class.java.classLoader
                        )
                        add(element)
                    }
                }
            }
        } as ArrayList<ProductInfo.ActBean>
    ) {
    }

    /**
     * Example trace: with two images, an empty model list and no other entries, the parcel holds
     * 2, then the seven fields of each image, then 0, then the product, then 0 for each of the
     * remaining five lists.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The count goes before the elements so that the reader knows how many element records
            // follow. For an empty list, the when branch for 0 writes nothing more.
            writeInt(imgList.size)
            when (imgList.size) {
                0 -> {

                }
                else -> {
                    imgList.forEach {
                        // Nested elements receive flags 0, while product and act entries receive
                        // the caller's flags. None of the nested writeToParcel methods shown read
                        // their flags.
                        it.writeToParcel(parcel, 0)
                    }
                }
            }
            writeInt(modelList.size)
            when (modelList.size) {
                0 -> {

                }
                else -> {
                    modelList.forEach {
                        it.writeToParcel(parcel, 0)
                    }
                }
            }
            // writeParcelable writes the class name followed by the contents. It sits third,
            // between modelList and propertyList, which is the same place the constructor reads
            // it.
            writeParcelable(product, flags)
            writeInt(propertyList.size)
            when (propertyList.size) {
                0 -> {

                }
                else -> {
                    propertyList.forEach {
                        it.writeToParcel(parcel, 0)
                    }
                }
            }
            writeInt(livePicList.size)
            when (livePicList.size) {
                0 -> {

                }
                else -> {
                    livePicList.forEach {
                        it.writeToParcel(parcel, 0)
                    }
                }
            }
            writeInt(sizeList.size)
            when (sizeList.size) {
                0 -> {

                }
                else -> {
                    sizeList.forEach {
                        it.writeToParcel(parcel, 0)
                    }
                }
            }
            writeInt(videoList.size)
            when (videoList.size) {
                0 -> {

                }
                else -> {
                    videoList.forEach {
                        it.writeToParcel(parcel, 0)
                    }
                }
            }
            // Each act entry goes through writeParcelable, so it carries its own header, matching
            // readParcelable in the constructor.
            writeInt(actList.size)
            when (actList.size) {
                0 -> {

                }
                else -> {
                    actList.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
        }
    }

    /**
     * 0 means none of these fields holds a file descriptor. The nested types return the same
     * value.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Android finds the rebuilding logic through a static field named CREATOR. Naming the
     * companion object CREATOR exposes it that way for this class and for each nested type below.
     */
    companion object CREATOR : Parcelable.Creator<ProductDetailInfo> {
        override fun createFromParcel(parcel: Parcel): ProductDetailInfo {
            return ProductDetailInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested length for the framework to fill.
         */
        override fun newArray(size: Int): Array<ProductDetailInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One gallery or live picture entry. isVideo has no SerializedName, so Gson matches it to the
     * JSON key of the same name. isSel is mutable selection state and is parcelled along with the
     * other fields.
     */
    data class ProductImage(
        val isVideo: Boolean = false,
        @SerializedName("img_desc")
        val imgDesc: String,
        @SerializedName("img_height")
        val imgHeight: Int,
        @SerializedName("img_width")
        val imgWidth: Int,
        @SerializedName("source_img")
        val sourceImg: String,
        @SerializedName("thumb_img")
        val thumbImg: String,
        var isSel: Boolean=false
    ) : Parcelable {
        /**
         * Reads in write order: video flag, description, height, width, source, thumbnail,
         * selection. Each flag counts as true for any nonzero int, and each !! throws if a null
         * string sits in that slot.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Booleans are stored as ints, with 1 for true and 0 for false.
            parcel.writeInt(if (isVideo) 1 else 0)
            parcel.writeString(imgDesc)
            parcel.writeInt(imgHeight)
            parcel.writeInt(imgWidth)
            parcel.writeString(sourceImg)
            parcel.writeString(thumbImg)
            parcel.writeInt(if (isSel) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductImage> {
            override fun createFromParcel(parcel: Parcel): ProductImage {
                return ProductImage(parcel)

            }

            override fun newArray(size: Int): Array<ProductImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One video entry with its cover image and dimensions. All five fields are non-null, so the
     * Parcel constructor asserts each string.
     */
    data class ProductVideo(
        @SerializedName("video_id")
        val videoId: String,
        @SerializedName("img_height")
        val imgHeight: Int,
        @SerializedName("img_width")
        val imgWidth: Int,
        @SerializedName("video_img")
        val videoImg: String,
        @SerializedName("video_url")
        val videoUrl: String
    ) : Parcelable {
        /**
         * Order is id, height, width, cover image, URL, which is the same sequence writeToParcel
         * uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(videoId)
            parcel.writeInt(imgHeight)
            parcel.writeInt(imgWidth)
            parcel.writeString(videoImg)
            parcel.writeString(videoUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProductVideo> {
            override fun createFromParcel(parcel: Parcel): ProductVideo {
                return ProductVideo(parcel)
            }

            override fun newArray(size: Int): Array<ProductVideo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Groups a list of Elmt entries under one pty id and name. The list is parcelled first, as a
     * count followed by the entries inline.
     */
    data class Size(
        @SerializedName("elmt_list")
        val elmtList: ArrayList<Elmt>,
        @SerializedName("pty_id")
        val ptyId: Int,
        @SerializedName("pty_name")
        val ptyName: String
    ) : Parcelable {
        /**
         * The Elmt list is read before ptyId and ptyName because writeToParcel writes it first.
         * Reading the int first would take the list count as the id.
         */
        constructor(parcel: Parcel) : this(
            arrayListOf<Elmt>().apply {
                when (val size = parcel.readInt()) {
                    0 -> {

                    }
                    else -> {
                        for (i in 1..size) {
                            val element = Elmt.createFromParcel(parcel)
                            add(element)
                        }
                    }
                }
            },
            parcel.readInt(),
            parcel.readString()!!
        ) {
        }

        /**
         * Writes the count and the inline Elmt records, then ptyId and ptyName, in the order the
         * Parcel constructor expects.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(elmtList.size)
                when (elmtList.size) {
                    0 -> {

                    }
                    else -> {
                        elmtList.forEach {
                            it.writeToParcel(parcel, 0)
                        }
                    }
                }
                writeInt(ptyId)
                writeString(ptyName)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One entry inside a Size, holding an int id followed by a name string and a value string.
         */
        data class Elmt(
            @SerializedName("elmt_id")
            val elmtId: Int,
            @SerializedName("elmt_name")
            val elmtName: String,
            @SerializedName("elmt_value")
            val elmtValue: String
        ) : Parcelable {
            /**
             * Reads the int, then the two strings, exactly as writeToParcel writes them.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(elmtId)
                parcel.writeString(elmtName)
                parcel.writeString(elmtValue)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Elmt> {
                override fun createFromParcel(parcel: Parcel): Elmt {
                    return Elmt(parcel)
                }

                override fun newArray(size: Int): Array<Elmt?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Size> {
            override fun createFromParcel(parcel: Parcel): Size {
                return Size(parcel)
            }

            override fun newArray(size: Int): Array<Size?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One design feature, with its property id, info text and name.
     */
    data class DesignFeature(
        @SerializedName("property_id")
        val propertyId: Int,
        @SerializedName("property_info")
        val propertyInfo: String,
        @SerializedName("property_name")
        val propertyName: String
    ) : Parcelable {
        /**
         * Reads id, info, name in that order. Swapping the two string reads would silently
         * exchange info and name, because both are strings and no error would be raised.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(propertyId)
                writeString(propertyInfo)
                writeString(propertyName)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DesignFeature> {
            override fun createFromParcel(parcel: Parcel): DesignFeature {
                return DesignFeature(parcel)
            }

            override fun newArray(size: Int): Array<DesignFeature?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One model, with its id, name and list of Spec entries. The spec list is parcelled last, as a
     * count followed by the entries inline.
     */
    data class ProductSpecification(
        @SerializedName("model_id")
        val modelId: Int,
        @SerializedName("model_name")
        val modelName: String,
        @SerializedName("spec_list")
        val specList: ArrayList<Spec>
    ) : Parcelable {
        /**
         * Reads the id and name first, then the spec count and that many Spec records through
         * Spec's CREATOR. A count of 0 or below leaves the list empty.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            arrayListOf<Spec>().apply {
                when (val size = parcel.readInt()) {
                    0 -> {

                    }
                    else -> {
                        for (i in 1..size) {
                            val element = Spec.createFromParcel(parcel)
                            add(element)
                        }
                    }
                }
            }
        ) {
        }

        /**
         * Mirrors the constructor: id, name, count, then each spec written inline with flags 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(modelId)
                writeString(modelName)
                writeInt(specList.size)
                when (specList.size) {
                    0 -> {

                    }
                    else -> {
                        specList.forEach { spec ->
                            spec.writeToParcel(parcel, 0)
                        }
                    }
                }
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One specification option within a model, holding its code, id, image and name.
         */
        data class Spec(
            @SerializedName("spec_code")
            val specCode: String,
            @SerializedName("spec_id")
            val specId: Int,
            @SerializedName("spec_img")
            val specImg: String,
            @SerializedName("spec_name")
            val specName: String
        ) : Parcelable {
            /**
             * The types read are string, int, string, string, in the same order writeToParcel
             * writes code, id, image and name.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            ) {
            }

            /**
             * The write order must stay in step with the Parcel constructor above, because nothing
             * in the parcel marks where one field ends and the next begins.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.apply {
                    writeString(specCode)
                    writeInt(specId)
                    writeString(specImg)
                    writeString(specName)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Spec> {
                override fun createFromParcel(parcel: Parcel): Spec {
                    return Spec(parcel)
                }

                override fun newArray(size: Int): Array<Spec?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This is the entry point that ProductSpecification's Parcel constructor does not use for
         * specs. It serves callers that rebuild a ProductSpecification on its own, while specs
         * inside a model are read through Spec.createFromParcel.
         */
        companion object CREATOR : Parcelable.Creator<ProductSpecification> {
            override fun createFromParcel(parcel: Parcel): ProductSpecification {
                return ProductSpecification(parcel)
            }

            override fun newArray(size: Int): Array<ProductSpecification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
