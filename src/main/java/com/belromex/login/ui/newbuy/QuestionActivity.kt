/*
 * Walks the user through a questionnaire one question at a time, then submits the chosen answers.
 * The view model's question list arrives through an observer, which shows question 0. initQuestion
 * redraws the header, title, answer list and button label for any index, and stores each choice in
 * answerList at that question's index. The next button either moves forward or, on the last
 * question, turns answerList into JSON with Gson and sends it. A successful submit opens the buyer
 * main screen and finishes this activity.
 */
package com.belromex.login.ui.newbuy

import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.login.R
import com.belromex.login.adapter.QuestionAnswerAdapter
import com.belromex.login.bean.Answer
import com.belromex.login.bean.QuestionBean
import com.belromex.login.bean.RequestAnswerBean
import com.belromex.login.vm.LoginVM
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_login_question.*

class QuestionActivity : BaseVmActivity<LoginVM>() {
    var questionList: List<QuestionBean> = ArrayList()
    override fun layoutId(): Int = R.layout.activity_login_question

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .init()
        this.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        this.mViewModel.findQuest()
        this.btn_next.setOnClickListener {
            // Stops the user from moving on until the current question has an answer. With curPos
            // 2 and only two answers stored, 2 > 1, so a toast asks for a choice.
            if (curPos > answerList.size-1) {
                toast("请选择您的答案")
                return@setOnClickListener
            }
            var btnStr = btn_next.text.toString()
            // initQuestion sets the submit label only on the last index, so the label decides
            // whether to submit or move forward.
            if (btnStr.equals("提交")) {
                LogUtils.i(answerList)
                var json = Gson().toJson(answerList)
                this.mViewModel.answerQuest(json)
            } else {
                initQuestion(questionList[curPos + 1], curPos + 1)
            }
        }
    }

    private var curPos = 0

    private var answerList = ArrayList<RequestAnswerBean>()

    // Steps back to the previous question; on the first question the screen is not left
    override fun onBackPressed() {
        if (curPos != 0) {
            initQuestion(questionList[curPos - 1], curPos - 1)
        }
    }

    override fun createObserver() {
        mViewModel.getQuestionLiveData.observe(this, Observer {
            parseState(it, {
                var data = it
                questionList = data
                // Question 0 is always shown first once the list arrives.
                initQuestion(data[0], 0)
            })
        })

        mViewModel.answerQuestLiveData.observe(this, Observer {
            toast("提交成功")
            showMain()
        })
    }

    private fun showMain() {
        ARouter.getInstance().build("/bMain/buyerMain")
            .navigation()
        // Finishing this activity removes it from the back stack, so going back from the main
        // screen does not return here.
        finish()
        dismissLoading()
    }

    fun initQuestion(bean: QuestionBean, index: Int) {
        curPos = index
        // Index 0 acts as an intro screen, with no back arrow and no counter. Later questions
        // count out of size - 1, so with five questions, index 3 shows 3 of 4.
        if (index == 0) {
            this.toolbar.navigationIcon = null
            this.tv_top.visible()
            this.ll_index.gone()
        } else {
            this.toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
            this.tv_top.gone()
            this.ll_index.visible()
            this.tv_count.text = "问题" + (index)
            this.tv_total.text = "/" + (questionList.size - 1).toString()
        }
        this.tv_question.text = bean.title
        var myAdapter = QuestionAnswerAdapter(bean.itemList)
        this.rv_question.adapter = myAdapter
        if (index < questionList.size - 1) {
            this.btn_next.text = "下一步"
        } else {
            this.btn_next.text = "提交"
        }
        myAdapter.setOnItemClickListener { adapter, view, position ->
            myAdapter.setSel(position)

            // Pairs the question's questId with the chosen Answer's questId, passed as a string.
            var requestAnswerBean = RequestAnswerBean(bean.questId,
                (bean.itemList[position] as Answer).questId.toString())

            // Replaces the stored answer when the user returns to a question after going back, and
            // appends otherwise. Positions stay aligned because the next button will not leave an
            // unanswered question.
            if (answerList.size > index) {
                answerList.set(index, requestAnswerBean)
            } else {
                answerList.add(requestAnswerBean)
            }
        }
    }
}
