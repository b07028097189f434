/*
 * Shows the role list and sends the user to SEditRoleActivity to edit a role or add one. onResume
 * asks the view model for the list each time the screen comes back. The observer set in
 * createObserver puts the result into the adapter, so changes saved or deleted on the edit screen
 * show up on return. Tapping a row passes edit mode plus that role's id and name as extras.
 */
package com.belromex.steammanager.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.res.adapter.StringListAdapter
import com.belromex.res.divider.DividerNoLastItemDecoration
import com.belromex.steammanager.R
import com.belromex.steammanager.bean.RoleInfo
import com.belromex.steammanager.databinding.ActivitySAuthManagerBinding
import com.belromex.steammanager.vm.SAuthManagerVM

class SAuthManagerActivity :
    BaseActivity<SAuthManagerVM, ActivitySAuthManagerBinding>() {

    /**
     * Assigned in initRoleList during initView; the click listener and the list observer both use
     * it.
     */
    lateinit var adapter: StringListAdapter<RoleInfo>

    override fun layoutId(): Int {
        return R.layout.activity_s_auth_manager
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.colorPrimaryDark)
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        initRoleList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only once, so the list is fetched again after
        // SEditRoleActivity finishes.
        mViewModel.getRoleList()
    }

    private fun initRoleList() {
        adapter = StringListAdapter<RoleInfo>(R.layout.item_auth_view)
        val dividerItemDecoration = DividerNoLastItemDecoration(this@SAuthManagerActivity, DividerItemDecoration.VERTICAL);
        // A vertical divider drawn with gray_divider is added to the role list.
        var drawable: Drawable = ContextCompat.getDrawable(this, R.drawable.gray_divider)!!
        dividerItemDecoration.setDrawable(drawable!!)
        findViewById<RecyclerView>(R.id.sam_rv_role_list).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.sam_rv_role_list).adapter = adapter
        // The extra keys must match the ones SEditRoleActivity.initView reads. position indexes
        // adapter.data, which is the list the observer last set.
        adapter.setOnItemClickListener(OnItemClickListener { view, position ->
            startActivity(Intent(this,SEditRoleActivity::class.java)
                .putExtra("isEditMode",true)
                .putExtra("roleId",adapter.data[position].role_id)
                .putExtra("roleName",adapter.data[position].role_name))
        })
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.roleListLiveData.observe(this) {
            // On success the whole list is replaced, and every row is redrawn.
            parseState(it, { roleList ->
                adapter.setList(roleList)
                adapter.notifyDataSetChanged()
            })
        }
    }

    /**
     * No extras are sent, so the edit screen reads isEditMode as false and opens in add mode.
     */
    fun addNewRole(view: View) {
        startActivity(Intent(this,SEditRoleActivity::class.java))
    }
}
