/*
 * Creates, edits or deletes a role together with its permission tree. initView reads the mode from
 * intent extras. Edit mode loads the current permissions of the role identified by roleId, and add
 * mode loads the plain permission list. Either result comes through authFunInfoListLiveData, and
 * getEntity turns it into expanded two-level nodes for AuthFunAdapter. saveRole turns that tree
 * back into AuthFunSubmit entries for the view model. Save and delete results both show a toast
 * and close the screen on success, or show the error message otherwise.
 */
package com.belromex.steammanager.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.isEmpty
import com.belromex.steammanager.R
import com.belromex.steammanager.adapter.AuthFunAdapter
import com.belromex.steammanager.bean.AuthFunInfo
import com.belromex.steammanager.bean.AuthFunSubmit
import com.belromex.steammanager.bean.FirstNode
import com.belromex.steammanager.bean.SecondNode
import com.belromex.steammanager.databinding.ActivitySEditRoleBinding
import com.belromex.steammanager.vm.SEditRoleVM

class SEditRoleActivity :
    BaseActivity<SEditRoleVM, ActivitySEditRoleBinding>() {

    /**
     * Set once in initView from the extras; saveRole uses it to choose between editRole and
     * saveRole.
     */
    private var isEditMode = false
    /**
     * Stays -1 in add mode, where the delete button is hidden, so delRole is only reachable with
     * an id taken from the extras.
     */
    private var roleId = -1
    var adapter = AuthFunAdapter()

    override fun layoutId(): Int {
        return R.layout.activity_s_edit_role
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

        // These keys match the ones SAuthManagerActivity puts on a row click; with no extras the
        // default false selects add mode.
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        if (isEditMode) {
            findViewById<TextView>(R.id.ser_txt_title).text = "编辑角色"
            findViewById<Button>(R.id.ser_btn_del).visibility = View.VISIBLE
            roleId = intent.getIntExtra("roleId", -1)
            findViewById<EditText>(R.id.ser_ed_role_name).setText(intent.getStringExtra("roleName"))
            mViewModel.getRoleAuthList(roleId)
        } else {
            findViewById<TextView>(R.id.ser_txt_title).text = "添加角色"
            findViewById<Button>(R.id.ser_btn_del).visibility = View.GONE
            mViewModel.getAuthList()
        }
        findViewById<RecyclerView>(R.id.ser_rv_auth_fun_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.ser_rv_auth_fun_list).adapter = adapter
    }

    override fun createObserver() {
        super.createObserver()
        // Both loading paths end here, and the adapter content is replaced with the rebuilt tree.
        mViewModel.authFunInfoListLiveData.observe(this) {
            parseState(it, { authFunInfoList ->
                adapter.setList(getEntity(authFunInfoList))
            })
        }

        mViewModel.saveAuthResultListLiveData.observe(this) {
            parseState(it, {
                ToastUtils.s(this, "保存成功")
                finish()
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        }

        mViewModel.deleteAuthResultListLiveData.observe(this) {
            parseState(it, {
                ToastUtils.s(this, "删除成功")
                finish()
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        }
    }

    /**
     * Each AuthFunInfo becomes one FirstNode holding a SecondNode for each entry in its
     * child_list, in the same order. Every FirstNode starts expanded, so its children show at
     * once. For example, two modules with 3 and 0 children give two top nodes, and the first one
     * holds three children.
     */
    fun getEntity(authFunInfoList: List<AuthFunInfo>): MutableList<BaseNode> {
        val list = ArrayList<BaseNode>()
        authFunInfoList.forEach { authFun ->
            val mlist = ArrayList<BaseNode>()
            authFun.child_list.forEach {
                mlist.add(SecondNode(authFunChild = it))
            }
            list.add(FirstNode(mlist, authFun).apply {
                isExpanded = true
            })
        }
        return list
    }

    fun delRole(view: View) {
        // Sends the roleId taken from the extras; the screen closes only after the delete observer
        // reports success.
        mViewModel.deleteRole(roleId)
    }

    fun saveRole(view: View) {
        // Checked before anything is built, so no request is sent without a role name.
        if (findViewById<EditText>(R.id.ser_ed_role_name).isEmpty()) {
            ToastUtils.s(this, "请输入角色名")
            return
        }
        // Flatten the module tree into submit entries: each module followed by its children
        val submitList = ArrayList<AuthFunSubmit>()
        // Only FirstNode entries are handled, and children are read through childNode. Any
        // SecondNode entries that appear in adapter.data are skipped, so each child is added once.
        // For example, a module with two children adds three entries.
        adapter.data.forEach {
            if (it is FirstNode) {
                submitList.add(
                    AuthFunSubmit(
                        it.authFunInfo.is_auth,
                        it.authFunInfo.module_id
                    )
                )
                it.childNode?.forEach { child ->
                    if (child is SecondNode) {
                        submitList.add(
                            AuthFunSubmit(
                                child.authFunChild.is_auth,
                                child.authFunChild.module_id
                            )
                        )
                    }
                }
            }
        }
        // Edit mode also sends roleId so the existing role is updated; add mode sends only the
        // name and the list.
        if (isEditMode) {
            mViewModel.editRole(
                roleId,
                findViewById<EditText>(R.id.ser_ed_role_name).text.toString(),
                submitList
            )
        } else {
            mViewModel.saveRole(
                findViewById<EditText>(R.id.ser_ed_role_name).text.toString(),
                submitList
            )
        }
    }
}
