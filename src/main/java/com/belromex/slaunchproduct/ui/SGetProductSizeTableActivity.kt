/*
 * Shows a size table with four size rows (S, M, L, XL) and five editable value columns, and
 * returns it as a list of ProductSizeInfo. initView fills the cells from the incoming
 * "productSize" list; submitSize reads all twenty cells back. Both walk the table column by
 * column, so list position num maps to column num / 4 + 1 and row num % 4 + 1; num 5 lands in
 * column 2, row M. This shared order keeps a round trip stable.
 */
package com.belromex.slaunchproduct.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.bean.ProductSizeInfo
import com.belromex.slaunchproduct.databinding.ActivitySProductSizeTableBinding
import java.util.ArrayList
import timber.log.Timber

class SGetProductSizeTableActivity :
    BaseActivity<BaseViewModel, ActivitySProductSizeTableBinding>() {

    override fun layoutId() = R.layout.activity_s_product_size_table

    /**
     * Indexed by j - 1, so its order must match the table's row order.
     */
    private val sizeList = arrayOf("S", "M", "L", "XL")
    private var productSizeList: ArrayList<ProductSizeInfo>? = null


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        // Without the extra this is null and the table keeps its layout defaults.
        productSizeList = intent.getParcelableArrayListExtra("productSize")
        productSizeList?.let {
            var num = 0
            // Fill the table column by column; row 0 of the table is the header
            for (i in 1..5) {
                for (j in 1..4) {
                    "行数：${j}, 列数：${i}".apply(Timber::d)
                    // Row index j counts from 1 and cell index i counts from 1, so row 0 and cell
                    // 0 of each row are never written.
                    val tableRow = findViewById<TableLayout>(R.id.spst_tablel_size_content).getChildAt(j) as TableRow
                    // Only list position is used; with fewer than twenty entries the later cells
                    // stay unchanged, and entries past twenty are ignored.
                    if (num < it.size){
                        (tableRow.getChildAt(i) as EditText)
                            .setText(it[num]
                                .property_value)
                        num++
                    }
                }
            }
        }
    }


    /**
     * 确定 >> 获得尺码表
     */
    fun submitSize(view: View) {
        // A fresh list each time, so repeated submits never append to old values.
        productSizeList = ArrayList()
        for(i in 1..5){
            for(j in 1..4){
                "行数：${j}, 列数：$i".apply(Timber::d)
                val tableRow = findViewById<TableLayout>(R.id.spst_tablel_size_content).getChildAt(j) as TableRow
                // Any empty cell aborts the whole submit with a toast; no result is set and the
                // screen stays open.
                if ((tableRow.getChildAt(i) as EditText).text.toString().isEmpty()){
                    ToastUtils.s(this, "请填写完整") ; return
                }
                // Each entry gets the row's size name, the column number i (1 to 5) and the cell
                // text.
                productSizeList?.add(
                    ProductSizeInfo(
                        sizeList[j-1],
                        i,
                        ((tableRow.getChildAt(i) as EditText).text.toString())
                    )
                )
            }
        }

        /**
         * 把尺码表传递回去
         */
        setResult(
            Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("productSize", productSizeList)
        )
        finish()
    }

}
