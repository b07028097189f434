/*
 * Counts down on the after-sale detail screen. On each tick it writes the remaining time to
 * tv_timer as hours, minutes and seconds, and it finishes the activity when the time runs out.
 */
package com.belromex.neworder.ui

import android.os.CountDownTimer
import android.widget.TextView

import com.belromex.neworder.R

class SaleafterDetailActivityTimer(private val activity:SaleafterDetailActivity,private val seconds:Long,millisInFuture:Long, countDownInterval:Long) :
    CountDownTimer(millisInFuture,countDownInterval){
    override fun onTick(millisUntilFinished: Long) {
        // For example, 3,725,000 ms gives 1 hour, then 2 minutes from the remaining 125,000 ms,
        // then 5 seconds from the last 5,000 ms.
        val hours=millisUntilFinished/(60*60*1000)
        val minutes=(millisUntilFinished-hours*(60*60*1000))/(60*1000)
        val secondsSurplus=(millisUntilFinished-hours*(60*60*1000)-minutes*(60*1000))/1000
        activity.findViewById<TextView>(R.id.tv_timer).text="还剩: $hours"+"小时"+minutes+"分"+secondsSurplus+"秒"
    }

    override fun onFinish() {
        activity.finish()
    }
}
