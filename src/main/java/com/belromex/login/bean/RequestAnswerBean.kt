package com.belromex.login.bean

/**
 * quest_id is required. answer is always a String, whatever the question's type.
 */
data class RequestAnswerBean(
    val quest_id: Int, //问题ID 必传
    val answer: String  //答案
)
