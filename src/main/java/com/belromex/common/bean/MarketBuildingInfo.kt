/*
 * Models a market's building tree for Gson: the market holds buildings, and each building holds
 * floors. Every level extends StringBean and overrides getString to return its own display name,
 * so callers can read a market, building, floor or gate through one call.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

data class MarketBuildingInfo(
        @SerializedName("build_list")
        val buildList: MutableList<Build>,
        @SerializedName("market_id")
        val marketId: Int,
        @SerializedName("market_name")
        val marketName: String
):StringBean(){
    /**
     * The parentId key is ParentId in PascalCase, unlike the snake_case keys around it, so the
     * JSON must use that exact casing to fill it.
     */
    data class Build(
            @SerializedName("build_id")
            val buildId: Int,
            @SerializedName("build_name")
            val buildName: String,
            @SerializedName("floor_list")
            val floorList: MutableList<Floor>,
            @SerializedName("ParentId")
            val parentId: Int
    ):StringBean(){
        data class Gate(
                @SerializedName("gate_id")
                val gateId: Int,
                @SerializedName("gate_no")
                val gateNo: String
        ):StringBean(){
            /**
             * A gate shows its gateNo, not its numeric gateId.
             */
            override fun getString() =gateNo
        }

        /**
         * Floor maps ParentId with the same casing as Build.
         */
        data class Floor(
                @SerializedName("floor_id")
                val floorId: Int,
                @SerializedName("floor_name")
                val floorName: String,
            @SerializedName("ParentId")
            val parentId: Int
        ):StringBean(){
            override fun getString() =floorName
        }

        override fun getString()= buildName
    }

    override fun getString()=marketName
}
