package com.belromex.common.bean

/**
 * 版本更新信息，字段与更新库解析的 JSON 同名（UpdateAppHttpUtil 原样转成 JSON 交给它）
 */
data class UpdateInfo(
    val update: String,
    val new_version: String,
    val apk_file_url: String,
    val update_log: String,
    val target_size: String,
    val new_md5: String,
    val constraint: Boolean
)
