/*
 * Holds a mutable reference to one activity's currentPage property; get and set read and write
 * that receiver's field directly.
 */
package com.belromex.scustommananger.ui

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SCustomManagerMainActivityInitView5(activity: SCustomManagerMainActivity) : MutablePropertyReference0(activity) {
    /**
     * If currentPage has not been initialized, reading the lateinit throws.
     */
    override fun get(): Any = (this.receiver as SCustomManagerMainActivity).currentPage

    /**
     * A null value fails the non-null assertion before anything is assigned.
     */
    override fun set(value: Any?) {
        (this.receiver as SCustomManagerMainActivity).currentPage = (value as String?)!!
    }

    /**
     * name, owner and signature describe the property for reflection, and the signature names its
     * JVM getter.
     */
    override val name: String
        get() = "currentPage"
    override val owner: KDeclarationContainer
        get() = Reflection.getOrCreateKotlinClass(SCustomManagerMainActivity::class.java)
    override val signature: String
        get() = "getCurrentPage()Ljava/lang/String;"
}
