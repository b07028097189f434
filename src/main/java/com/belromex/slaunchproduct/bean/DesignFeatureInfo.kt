/*
 * Lets a design feature, made of a property id and a list of element ids, travel through Android
 * Parcels. writeToParcel writes the element count, then each element, then the property id.
 * createFromParcel reads back in that same order, so the two must change together.
 */
package com.belromex.slaunchproduct.bean

import android.os.Parcel
import android.os.Parcelable

data class DesignFeatureInfo(val element_list: MutableList<Element>,val property_id:Int) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so that reading knows how many elements follow. For example,
        // elements 5 and 9 with property 3 write 2, 5, 9, 3.
        dest.writeInt(element_list.size)
        element_list.forEach { it.writeToParcel(dest, 0) }
        dest.writeInt(property_id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DesignFeatureInfo> {
            // Named arguments are evaluated in the order written, so the list is read before
            // property_id, matching the write order.
            override fun createFromParcel(source: Parcel) = DesignFeatureInfo(
                element_list = mutableListOf<Element>().also { list ->
                    val size = source.readInt()
                    repeat(size) {
                        list += Element.CREATOR.createFromParcel(source)
                    }
                },
                property_id = source.readInt()
            )

            override fun newArray(size: Int): Array<DesignFeatureInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    data class Element(val element_id:Int):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each element takes exactly one int, which is what the outer reader expects per element.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(element_id)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Element> {
                override fun createFromParcel(source: Parcel) = Element(
                    element_id = source.readInt())
                override fun newArray(size: Int): Array<Element?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
