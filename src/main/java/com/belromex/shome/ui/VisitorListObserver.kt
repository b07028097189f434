/*
 * Observes the visitor-list LiveData and passes each ResultState to the activity's parseState,
 * with a new VisitorListCallback that forwards the parsed list to initList.
 */
package com.belromex.shome.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.shome.bean.VisitorBean

internal class VisitorListObserver(val activity: VisitorListActivity) :
    Observer<ResultState<MutableList<VisitorBean>>> {
    override fun onChanged(it: ResultState<MutableList<VisitorBean>>) {
        activity.parseState(it, VisitorListCallback(this))
    }
}
