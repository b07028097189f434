package com.belromex.supplier.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * Entry activity that receives WeChat callbacks and hands them to the Umeng share SDK.
 */
class WXEntryActivity : WXCallbackActivity() {

}
