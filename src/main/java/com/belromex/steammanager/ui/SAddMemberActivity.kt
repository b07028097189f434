/*
 * Shows a screen for adding a team member or editing an existing one. Intent extras set the mode,
 * the permission flags and, when editing, the member whose data fills the form. The click handlers
 * check the input and the permissions, then call the view model. The observers in createObserver
 * react to its results: they show the role picker, or show a toast and close the screen. initView
 * must run before any handler, because it assigns the lateinit permission field.
 */
package com.belromex.steammanager.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.steammanager.R
import com.belromex.steammanager.bean.MemberInfo
import com.belromex.steammanager.bean.RoleInfo
import com.belromex.steammanager.databinding.ActivitySAddMemberBinding
import com.belromex.steammanager.vm.SAddMemberVM

class SAddMemberActivity :
    BaseActivity<SAddMemberVM, ActivitySAddMemberBinding>() {
    override fun layoutId() = R.layout.activity_s_add_member
    /**
     * Read once from the intent. It sets the title, whether the delete button shows, whether a
     * password is required, and whether saving calls editMember or addNewMember.
     */
    private var isEditMode = false
    private var memberInfo: MemberInfo? = null

    /**
     * Null means no role has been chosen, and addNewMember refuses to save in that case. It is set
     * from the picker dialog, or prefilled when editing.
     */
    var roleInfo :RoleInfo?=null
    private lateinit var teamRuleInfo:ModuleAuthInfo.TeamMag.SubModule

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        val toolbarTest = findViewById<Toolbar>(R.id.toolbar)
        toolbarTest.setNavigationOnClickListener {
            onBackPressed()
        }
        // Precondition: the launching intent must carry a "ruleInfo" extra of this type. The cast
        // is non-null, so a missing extra makes it throw.
        teamRuleInfo = intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.TeamMag.SubModule
        isEditMode = intent.getBooleanExtra("isEditMode",false)
        if (isEditMode){
            findViewById<TextView>(R.id.sdm_txt_title).text = "编辑成员"
            findViewById<Button>(R.id.sdm_btn_del).visibility = View.VISIBLE
            memberInfo = intent.getSerializableExtra("memberInfo") as MemberInfo?
            findViewById<EditText>(R.id.sdm_ed_name).setText(memberInfo?.user_name)
            findViewById<EditText>(R.id.sdm_ed_phone).setText(memberInfo?.mobile)
            findViewById<TextView>(R.id.sdm_txt_role_name).text = memberInfo?.role_name
            findViewById<EditText>(R.id.sdm_ed_pwd).setText(memberInfo?.password)
            // This prefill lets an edit save without picking a role again. For example, a member
            // whose role_id is null becomes RoleInfo("", 0, ""), which is non-null and so passes
            // the role check.
            roleInfo = RoleInfo("", memberInfo?.role_id ?: 0, memberInfo?.role_name ?: "")
        }else{
            findViewById<TextView>(R.id.sdm_txt_title).text = "添加成员"
            findViewById<Button>(R.id.sdm_btn_del).visibility = View.GONE
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Fires after getRoleList. Each success builds a new dialog, and picking an entry stores
        // that list item in roleInfo, updates the label and closes the dialog.
        mViewModel.roleListLiveData.observe(this){
            parseState(it,{
                val roleInfoListDialogFragment = RoleInfoListDialogFragment.newInstance(it)
                roleInfoListDialogFragment.setOnItemClickListener(object :OnItemClickListener{
                    override fun onItemClick(v: View?, position: Int) {
                        // Here "it" is the role list captured from the success lambda, and
                        // position indexes into it.
                        roleInfo = it[position]
                        findViewById<TextView>(R.id.sdm_txt_role_name).text = it[position].role_name
                        roleInfoListDialogFragment.dismiss()
                    }

                })
                roleInfoListDialogFragment.show(supportFragmentManager,"dialog")
            })
        }
        // On success it shows a toast and finishes. On failure it shows the error message and
        // keeps the form open for another try.
        mViewModel.addNewMemberResultLiveData.observe(this){
            parseState(it,{
                ToastUtils.s(this,"保存成功")
                finish()
            },{
                ToastUtils.s(this,it.errorMsg)
            })
        }
        mViewModel.deleteMemberResultLiveData.observe(this){
            parseState(it,{
                ToastUtils.s(this,"删除成功")
                finish()
            },{
                ToastUtils.s(this,it.errorMsg)
            })
        }
    }
    /**
     * Checks run in order: name, phone, role, then password, and the first failure shows a toast
     * and returns. A password is required only when adding, but any non-empty password needs at
     * least 6 characters. So in edit mode "" passes and "123" is rejected.
     */
    fun addNewMember(view: View){
        if (findViewById<EditText>(R.id.sdm_ed_name).text.isEmpty()){
            ToastUtils.s(this,"请输入姓名")
            return
        }
        if (findViewById<EditText>(R.id.sdm_ed_phone).text.isEmpty()){
            ToastUtils.s(this,"请输入手机号")
            return
        }
        if (roleInfo == null){
            ToastUtils.s(this,"请选择角色")
            return
        }
        if (!isEditMode){
            if (findViewById<EditText>(R.id.sdm_ed_pwd).text.isEmpty()){
                ToastUtils.s(this,"请输入密码")
                return
            }
        }
        if (findViewById<EditText>(R.id.sdm_ed_pwd).text.isNotEmpty()){
            if (findViewById<EditText>(R.id.sdm_ed_pwd).text.length < 6){
                ToastUtils.s(this,"密码不能少于6位")
                return
            }
        }
        if (isEditMode){
            // Saving goes ahead only when isAuth() returns 1. Any other value shows the
            // no-permission toast and sends no request.
            if (teamRuleInfo.teamEdit.isAuth() == 1){
                mViewModel.editMember(
                    findViewById<EditText>(R.id.sdm_ed_name).text.toString(),
                    findViewById<EditText>(R.id.sdm_ed_phone).text.toString(),
                    roleInfo?.role_id ?:0,
                    memberInfo?.user_id ?: 0,
                    findViewById<EditText>(R.id.sdm_ed_pwd).text.toString()
                )
            }else{
                ToastUtils.s(this,getString(R.string.public_no_auth_note))
            }
        }else{
            if (teamRuleInfo.teamAdd.isAuth() == 1){
                mViewModel.addNewMember(
                    findViewById<EditText>(R.id.sdm_ed_name).text.toString(),
                    findViewById<EditText>(R.id.sdm_ed_phone).text.toString(),
                    roleInfo?.role_id ?:0,
                    findViewById<EditText>(R.id.sdm_ed_pwd).text.toString()
                )
            }else{
                ToastUtils.s(this,getString(R.string.public_no_auth_note))
            }
        }
    }
    /**
     * Does nothing when memberInfo is null, as in add mode, where the button is hidden.
     */
    fun delMember(view: View){
        if (teamRuleInfo.teamDel.isAuth() == 1) {
            memberInfo?.let {
                mViewModel.deleteMember(it.user_id)
            }
        }else{
            ToastUtils.s(this,getString(R.string.public_no_auth_note))
        }
    }
    /**
     * Only starts the fetch. The dialog is shown by the roleListLiveData observer.
     */
    fun getRoleList(view: View){
        mViewModel.getRoleList()
    }
}
