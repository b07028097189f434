/*
 * Base URLs for the main, material and logistics services, one per release, debug and dev-test
 * build; retrofitManager only chooses among the three release constants.
 */
package com.belromex.common.network

const val RELEASE_BASE_URL = "http://203.0.113.10:77/ApiService/"
const val DEBUG_BASE_URL = "http://203.0.113.10:8737/ApiService/"
const val DEV_TEST_BASE_URL = "http://203.0.113.10:8737/ApiService/"

//物料服务接口
const val MATERIAL_DEBUG_BASE_URL = "http://203.0.113.10:1803/ApiService/"
const val MATERIAL_RELEASE_BASE_URL = "http://203.0.113.10:1801/ApiService/"
const val MATERIAL_DEV_TEST_BASE_URL = "http://203.0.113.10:1803/ApiService/"

//物流服务接口
const val LOGISTICS_DEBUG_BASE_URL = "http://203.0.113.10:1802/ApiService/"
const val LOGISTICS_RELEASE_BASE_URL = "http://203.0.113.10:1802/ApiService/"
const val LOGISTICS_DEV_TEST_BASE_URL = "http://203.0.113.10:1802/ApiService/"
