/*
 * Declares MaterialInfoBean as an empty class with no properties or behavior.
 */
package com.belromex.common.bean

class MaterialInfoBean
