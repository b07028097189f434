/*
 * Holds one product record as read from JSON and shown in list and detail screens. Gson fills the
 * constructor properties, the object passes between screens as Parcelable or Serializable, and
 * itemType lets a multi-type adapter choose a layout. Mutable properties such as is_collect,
 * isSelect and img_height carry screen state on the same object. Function-style accessors with
 * @JvmName expose some flags as calls. The hand-written equals and hashCode cover every
 * constructor property, so changing that state also changes equality and hashing.
 */
package com.belromex.common.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class ProductInfo(
    val brand_name: String = "",//品牌名称
    val good_num: Int = 0,//好评率
    var img_height: Int = 0,//详情图片的高度
    val weight: String = "",//商品的重量
    val length: String = "",//长度
    val composition: String = "",//成份
    val unit_name: String = "",//单位
    val purpose: String = "",//用途
    val technology: String = "",//工艺
    val shop_desc: String = "",//店铺描述
    var img_list: ArrayList<ProductPic> = arrayListOf(),
    @SerializedName("img_width")//图片的宽度
    var imt_width: Int = 0,
    val is_vip: Int = 0,//是否会员专属
    var is_show: Int = 0,//是否显示过期时间
    val is_act: Int = 0,//是否有活动
    val material_name: String = "",//材质，如涤纶、棉等
    val product_desc: String = "",//商品描述
    var product_id: Int = 0,//商品id
    var product_img: String = "",//商品图片
    val product_psn: String = "",//商品货号
    val product_intro: String = "",//商品简介
    var product_title: String = "",//商品标题
    val sell_price: String = "",//发售价
    val sell_time: String = "",
    val shop_floor: String = "",//档口号
    var shop_name: String = "",//店铺名
    val show_time: String = "",
    val head_img: String = "",
    var main_label: String = "",//标签
    var sub_label: String = "",//更多标签
    val is_open: Int = 0,//是否上线
    var is_collect: Int = 0,//是否收藏
    var shop_id: Int = 0,//店铺id
    var type_name: String = "",//商品类型名称，如：卫衣、牛仔等
    var is_top: Boolean = false,//是否置顶
    var product_type: Int = 0,
    //商品视频列表
    var video_list: ArrayList<VideoList> = arrayListOf(),
    override var itemType: Int = 0,
    var is_new: Boolean = false,//是否是新品
    var isSelect: Boolean = false,//是否选中
    var sale_num: Int = 0,//销量
    var index_id: Int = 0,
    var index: Int = 0,
    val batch_num: Int = 1

) : Serializable, Parcelable, MultiItemEntity {

    // @JvmName gives this function the JVM name isTopOf, while Kotlin callers write is_top() with
    // parentheses to reach it instead of the property.
    @JvmName("isTopOf") fun is_top() = is_top

    // Holds one detail image with its original and thumbnail address. It has no defaults, so each
    // of the four values must be supplied when it is built.
    @Parcelize
    data class ProductPic(
        val img_id: Int,//商品详情图片id
        val product_id: Int,//商品id
        val source_img: String,//商品详情原始图片
        val thumb_img: String//商品详情缩略图片
    ) : Serializable, Parcelable

    // Holds one video entry as a cover image and a playback URL; both are required, non-null
    // strings.
    @Parcelize
    data class VideoList(
        val video_img: String,
        val video_url: String
    ) : Serializable, Parcelable

    // The act_id, act_name and act_type JSON keys map onto camel-case properties. Unlike the other
    // nested types, it is only Parcelable and not Serializable.
    @Parcelize
    data class ActBean(
        @SerializedName("act_id") var actId: Int = 0,
        @SerializedName("act_name") var actName: String = "",
        @SerializedName("act_type") var actType: Int = 0
    ) : Parcelable

    // 调用处按函数读取 is_vip()/is_show()/is_act()
    @JvmName("isVipValue")
    fun is_vip(): Int = is_vip

    // Returns the raw Int flag; callers compare it to a number themselves, since nothing here
    // turns it into a Boolean.
    @JvmName("isShowValue")
    fun is_show(): Int = is_show

    // Like is_show(), this returns the stored Int as is, and its @JvmName keeps a distinct name on
    // the JVM.
    @JvmName("isActValue")
    fun is_act(): Int = is_act

    // 详情页按函数读写收藏状态 is_collect()/set_collect()
    @JvmName("isCollectValue")
    fun is_collect(): Int = is_collect

    // This is the only shown writer of is_collect besides direct property access.
    @JvmName("setCollectValue")
    fun set_collect(value: Int) {
        // is_collect is part of hashCode, so after this call the object's hash changes; if it was
        // already a key in a HashSet or HashMap, look-ups for it will miss.
        is_collect = value
    }

    // The string stops at video_list and omits is_top, itemType, is_new, isSelect, sale_num,
    // index_id, index and batch_num. Two objects can therefore print the same yet be unequal.
    override fun toString(): String {
        return "ProductInfo(brand_name='$brand_name', good_num=$good_num, img_height=$img_height, weight='$weight', length='$length', composition='$composition', unit_name='$unit_name', purpose='$purpose', technology='$technology', shop_desc='$shop_desc', img_list=$img_list, imt_width=$imt_width, is_vip=$is_vip, is_show=$is_show, is_act=$is_act, material_name='$material_name', product_desc='$product_desc', product_id=$product_id, product_img='$product_img', product_psn='$product_psn', product_intro='$product_intro', product_title='$product_title', sell_price='$sell_price', sell_time='$sell_time', shop_floor='$shop_floor', shop_name='$shop_name', show_time='$show_time', head_img='$head_img', main_label='$main_label', sub_label='$sub_label', is_open=$is_open, is_collect=$is_collect, shop_id=$shop_id, type_name='$type_name', product_type=$product_type, video_list=$video_list)"
    }


    // This override replaces the data-class equals and checks all constructor properties,
    // including UI state. For example, a copy whose only difference is isSelect = true is not
    // equal to the original.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also rejects null, so equals(null) returns false.
        if (other !is ProductInfo) return false

        if (brand_name != other.brand_name) return false
        if (good_num != other.good_num) return false
        if (img_height != other.img_height) return false
        if (weight != other.weight) return false
        if (length != other.length) return false
        if (composition != other.composition) return false
        if (unit_name != other.unit_name) return false
        if (purpose != other.purpose) return false
        if (technology != other.technology) return false
        if (shop_desc != other.shop_desc) return false
        // List equality compares ProductPic elements in order through their data-class equals, so
        // the same images in a different order count as different.
        if (img_list != other.img_list) return false
        if (imt_width != other.imt_width) return false
        if (is_vip != other.is_vip) return false
        if (is_show != other.is_show) return false
        if (is_act != other.is_act) return false
        if (material_name != other.material_name) return false
        if (product_desc != other.product_desc) return false
        if (product_id != other.product_id) return false
        if (product_img != other.product_img) return false
        if (product_psn != other.product_psn) return false
        if (product_intro != other.product_intro) return false
        if (product_title != other.product_title) return false
        if (sell_price != other.sell_price) return false
        if (sell_time != other.sell_time) return false
        if (shop_floor != other.shop_floor) return false
        if (shop_name != other.shop_name) return false
        if (show_time != other.show_time) return false
        if (head_img != other.head_img) return false
        if (main_label != other.main_label) return false
        if (sub_label != other.sub_label) return false
        if (is_open != other.is_open) return false
        if (is_collect != other.is_collect) return false
        if (shop_id != other.shop_id) return false
        if (type_name != other.type_name) return false
        if (is_top != other.is_top) return false
        if (product_type != other.product_type) return false
        // VideoList elements are compared by value in order, just like img_list.
        if (video_list != other.video_list) return false
        if (itemType != other.itemType) return false
        if (is_new != other.is_new) return false
        if (isSelect != other.isSelect) return false
        if (sale_num != other.sale_num) return false
        if (index_id != other.index_id) return false
        if (index != other.index) return false
        if (batch_num != other.batch_num) return false



        // true is reached only when all 44 property checks above pass.
        return true
    }

    // Folds the same properties that equals checks, in the same order, with the factor 31. As a
    // result, equal objects always produce equal hashes.
    override fun hashCode(): Int {
        // Starts from brand_name's hash; an empty string gives 0. With good_num 5, the next line
        // yields 31*0+5 = 5.
        var result = brand_name?.hashCode() ?: 0
        // Int properties are added directly, without hashing. If img_height is 2, the result after
        // the next line is 31*5+2 = 157.
        result = 31 * result + good_num
        result = 31 * result + img_height
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + (composition?.hashCode() ?: 0)
        result = 31 * result + (unit_name?.hashCode() ?: 0)
        result = 31 * result + (purpose?.hashCode() ?: 0)
        result = 31 * result + (technology?.hashCode() ?: 0)
        result = 31 * result + (shop_desc?.hashCode() ?: 0)
        result = 31 * result + (img_list?.hashCode() ?: 0)
        result = 31 * result + imt_width
        result = 31 * result + is_vip
        result = 31 * result + is_show
        result = 31 * result + is_act
        result = 31 * result + (material_name?.hashCode() ?: 0)
        result = 31 * result + (product_desc?.hashCode() ?: 0)
        result = 31 * result + product_id
        result = 31 * result + (product_img?.hashCode() ?: 0)
        result = 31 * result + (product_psn?.hashCode() ?: 0)
        result = 31 * result + (product_intro?.hashCode() ?: 0)
        result = 31 * result + (product_title?.hashCode() ?: 0)
        result = 31 * result + (sell_price?.hashCode() ?: 0)
        result = 31 * result + (sell_time?.hashCode() ?: 0)
        result = 31 * result + (shop_floor?.hashCode() ?: 0)
        result = 31 * result + (shop_name?.hashCode() ?: 0)
        result = 31 * result + (show_time?.hashCode() ?: 0)
        result = 31 * result + (head_img?.hashCode() ?: 0)
        result = 31 * result + (main_label?.hashCode() ?: 0)
        result = 31 * result + (sub_label?.hashCode() ?: 0)
        result = 31 * result + is_open
        result = 31 * result + is_collect
        result = 31 * result + shop_id
        result = 31 * result + (type_name?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (if (is_top) 1 else 0)
        result = 31 * result + product_type
        result = 31 * result + (video_list?.hashCode() ?: 0)
        result = 31 * result + itemType
        result = 31 * result + (if (is_new) 1 else 0)
        // isSelect is included, so toggling the selection changes the hash just as it changes
        // equals.
        result = 31 * result + (if (isSelect) 1 else 0)
        result = 31 * result + sale_num
        result = 31 * result + index_id
        result = 31 * result + index
        result = 31 * result + batch_num
        // Int arithmetic wraps on overflow with no error, so large or negative results are normal.
        return result
    }
}
