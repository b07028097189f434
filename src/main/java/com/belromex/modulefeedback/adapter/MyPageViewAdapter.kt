/*
 * Pager adapter that shows one QuestionFragment per title and passes the page index to it as a
 * string. The default behavior resumes only the visible fragment.
 */
package com.belromex.modulefeedback.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.belromex.modulefeedback.ui.QuestionFragment

class MyPageViewAdapter(var titleList: MutableList<String>, fm: FragmentManager, behavior: Int = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) : FragmentStatePagerAdapter(fm, behavior) {


    override fun getItem(position: Int): Fragment {
        return QuestionFragment.newInstance(position.toString())
    }


    /**
     * The page count comes from titleList, so titles and pages stay one-to-one.
     */
    override fun getCount(): Int {
        return titleList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {

        return titleList[position]
    }

}
