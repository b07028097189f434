/*
 * Shows one page of a question list. newInstance stores the page index in the arguments, and
 * onViewCreated gives the RecyclerView a QuestionAdapter over a new empty list, so the page starts
 * with no rows.
 */
package com.belromex.modulefeedback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belromex.modulefeedback.R
import com.belromex.modulefeedback.adapter.QuestionAdapter

/**
 * 常见问题的一页：MyPageViewAdapter 按页序号（"0".."4"）创建，列出该类的问题
 */
class QuestionFragment : Fragment() {

    companion object {
        fun newInstance(index: String): QuestionFragment {
            val fragment = QuestionFragment()
            // Arguments survive system recreation of the fragment, which a constructor parameter
            // would not.
            fragment.arguments = Bundle().apply { putString("index", index) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_question).adapter = QuestionAdapter(mutableListOf())
    }
}
