/*
 * Supplies a fixed list of fragments to a view pager and titles each page from a three-entry label
 * array.
 */
package com.belromex.smanagerproduct.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ProductListPageAdapter(
    private val list: List<Fragment>,
    fm: FragmentManager,
    behavior: Int
) :
    FragmentStatePagerAdapter(fm, behavior) {

    private val titleList = arrayOf("出售中", "仓库中","会员商品")

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles exist only for positions 0 to 2, so the fragment list must hold at most three
        // entries.
        return titleList[position]
    }

}
