package com.belromex.common.bean

import java.io.Serializable

/**
 * 直播间观众（StartLiveBean.userList 的条目）
 */
class User : Serializable
