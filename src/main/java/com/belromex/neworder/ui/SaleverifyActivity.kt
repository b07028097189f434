package com.belromex.neworder.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * 买家确认收货后的售后核验页（买家端，extras: orderId、willId）。首个提交里没有它的界面，
 * 这里只有售后详情页启动的类。
 */
class SaleverifyActivity : AppCompatActivity()
