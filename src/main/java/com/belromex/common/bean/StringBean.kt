/*
 * Wraps a name whose displayed text subclasses can change by overriding getString.
 */
package com.belromex.common.bean

open class StringBean{

    var name:String = ""

    constructor(name: String){
        this.name = name
    }

    constructor(){

    }

    open fun getString():String{
        return name
    }
    /**
     * JvmName keeps this getter's default JVM name from clashing with getString().
     */
    val string: String @JvmName("string") get() = getString()

}
