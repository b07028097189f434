/*
 * Holds a question title, which starts as an empty string.
 */
package com.belromex.modulefeedback.bean

data class QuestionBean(
    var title: String = ""
)
