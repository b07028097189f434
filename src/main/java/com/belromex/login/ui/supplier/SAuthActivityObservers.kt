package com.belromex.login.ui.supplier

/*
 * SAuthActivity.createObserver/imLogin 用的名字对应到已有的观察者类
 */

typealias CityInfoObserver = SAuthActivityProvinceObserver
typealias StoreAddressInfoObserver = SAuthActivityStoreAddressObserver
typealias StoreAuthObserver = SAuthActivityShopIdObserver
typealias StoreInfoObserver = SAuthActivityStoreInfoObserver
typealias StoreNumInfoObserver = SAuthActivityStoreNumObserver
typealias StoreRegInfoObserver = SAuthStateObserver
typealias ImLoginCallBack = SAuthImLoginCallback
