/*
 * Carries one editable text value, Serializable so Java serialization can write it.
 */
package com.belromex.common.bean

import java.io.Serializable

data class TextBean(var content: String = "") : Serializable
