/*
 * Returns "1" when appContext reports isSupplierCommonApp, otherwise "0", as a string code.
 */
package com.belromex.login.utils

import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isSupplierCommonApp

object AppTypeUtils {
    fun getAppType(): String {
        return if(appContext.isSupplierCommonApp){
            "1"
        }else{
            "0"
        }
    }
}
