/*
 * Declares AppUtils, an empty singleton object that holds no members.
 */
package com.belromex.common.utils

object AppUtils
