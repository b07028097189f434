package com.belromex.ssalemanager.bean

/**
 * The flag is an Int, so compare it with 1 rather than treating it as a Boolean.
 */
data class ShopBriefInfo (

        // 是否包邮 1 是 0 否
        val is_ship : Int
)
