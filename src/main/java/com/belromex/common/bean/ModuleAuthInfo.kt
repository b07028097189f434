/*
 * Holds a permission tree read from JSON by Gson: a root object with one group per business area,
 * each found by its JSON key. Every group has an integer is_auth flag, and six of the eight groups
 * also hold a nested SubModule whose fields are AuthState leaves, each with its own is_auth flag.
 * Only the SubModule and AuthState classes implement Serializable; the root and the group classes
 * do not.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ModuleAuthInfo(
        @SerializedName("customer_mag")
        val customerMag: ModuleAuthInfo.CustomerMag,
        @SerializedName("cycle_mag")
        val circleMag: CircleMag,
        @SerializedName("order_mag")
        val orderMag: OrderMag,
        @SerializedName("product_mag")
        val productMag: ProductMag,
        @SerializedName("sale_mag")
        val saleMag: SaleMag,
        @SerializedName("store_mag")
        val storeMag: StoreMag,
        @SerializedName("team_mag")
        val teamMag: TeamMag,
        @SerializedName("payorder_mag")
        val payorderMag: PayorderMag
) {
    /**
     * Gson builds these classes without running their constructors, so if a key is absent from the
     * JSON, a non-null property such as subModule is left null at runtime.
     */
    data class CustomerMag(
            @SerializedName("is_auth")
            val isAuth: Int,
            @SerializedName("sub_moudle")
            val subModule: SubModule
    ){
        /**
         * Every group reads its nested object from the key sub_moudle, spelled exactly as in the
         * server JSON, so that spelling must stay unchanged.
         */
        data class SubModule(
                @SerializedName("customer_del")
                val customerDel: AuthState,
                @SerializedName("customer_edit")
                val customerEdit: AuthState,
                @SerializedName("customer_vip")
                val customerVip: AuthState
        ): Serializable
    }

    data class CircleMag(
            @SerializedName("is_auth")
            val isAuth: Int,
            @SerializedName("sub_moudle")
            val subModule: SubModule
    ){
        data class SubModule(
                @SerializedName("cycle_add")
                val circleAdd: AuthState,
                @SerializedName("cycle_del")
                val circleDel: AuthState,
                @SerializedName("cycle_edit")
                val circleEdit: AuthState
        ): Serializable
    }

    /**
     * Order and pay-order permissions have no sub-module, so only the group-level flag exists for
     * them.
     */
    data class OrderMag(@SerializedName("is_auth")
                        val isAuth: Int)

    data class PayorderMag(@SerializedName("is_auth")
                           val isAuth: Int)

    data class ProductMag(
            @SerializedName("is_auth")
            val isAuth: Int,
            @SerializedName("sub_moudle")
            val subModule: SubModule
    ){
        /**
         * Several property names here differ from their keys. For example, product_down fills
         * demoteProductFromVip and product_aide fills publishHelper, so look up the key when
         * matching a property to server data.
         */
        data class SubModule(
                @SerializedName("product_add")
                val publishProduct: AuthState,
                @SerializedName("product_aide")
                val publishHelper: AuthState,
                @SerializedName("product_all")
                val showAllProduct: AuthState,
                @SerializedName("product_del")
                val deleteProduct: AuthState,
                @SerializedName("product_down")
                val demoteProductFromVip: AuthState,
                @SerializedName("product_on")
                val takeProductOnMarket: AuthState,
                @SerializedName("product_up")
                val upgradeProductToVip: AuthState
        ): Serializable
    }

    data class SaleMag(
            @SerializedName("is_auth")
            val isAuth: Int,
            @SerializedName("sub_moudle")
            val subModule: SubModule
    ){
        data class SubModule(
                @SerializedName("sale_act")
                val saleAct: AuthState,
                @SerializedName("sale_live")
                val saleLive: AuthState,
                @SerializedName("sale_put")
                val salePut: AuthState
        ): Serializable
    }

    data class StoreMag(
            @SerializedName("is_auth")
            val isAuth: Int,
            @SerializedName("sub_moudle")
            val subModule: SubModule
    ){
        data class SubModule(
                @SerializedName("store_make")
                val storeMake: AuthState,
                @SerializedName("store_sort")
                val storeSort: AuthState
        ): Serializable
    }

    data class TeamMag(
            @SerializedName("is_auth")
            val isAuth: Int,
            @SerializedName("sub_moudle")
            val subModule: SubModule
    ){
        data class SubModule(
                @SerializedName("team_add")
                val teamAdd: AuthState,
                @SerializedName("team_all")
                val teamAll: AuthState,
                @SerializedName("team_auth")
                val teamAuth: AuthState,
                @SerializedName("team_del")
                val teamDel: AuthState,
                @SerializedName("team_edit")
                val teamEdit: AuthState
        ): Serializable
    }

    /**
     * A single permission leaf whose flag is an Int rather than a Boolean, so callers compare it
     * with the server's numeric value.
     */
    data class AuthState(
            @SerializedName("is_auth")
            val isAuth: Int
    ): Serializable {
        /**
         * A Kotlin property named isAuth already gets a JVM getter called isAuth(), so this
         * function is renamed to isAuthOf on the JVM to avoid a signature clash. From Kotlin it is
         * still called as isAuth() and returns the same field.
         */
        @JvmName("isAuthOf") fun isAuth() = isAuth
    }
}
