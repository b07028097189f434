/*
 * Lets the user pick product colors and sizes, enter stock for each color-size pair, and return
 * these choices to the caller. initView reads three things from the intent: the product kind, the
 * earlier specification groups and the earlier SKU rows. It fills the custom grids and the result
 * list from them, then asks GetProductSpecifyVM for the kind's system colors and sizes.
 * createObserver loads those into the selectable grids and re-checks entries named by the earlier
 * SKU rows. All grid adapters share one change listener, which rebuilds the result rows as every
 * chosen color paired with every chosen size, keeping stock already typed for pairs that remain.
 */
package com.belromex.slaunchproduct.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ProductKind
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.res.divider.DividerNoLastItemDecoration
import com.belromex.res.utils.toast
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.adapter.GridEditTextAdapter
import com.belromex.slaunchproduct.adapter.GridItemSelectorAdapter
import com.belromex.slaunchproduct.adapter.ProductSpecificAdapter
import com.belromex.slaunchproduct.bean.ProductSku
import com.belromex.slaunchproduct.bean.ProductSpecificResultInfo
import com.belromex.slaunchproduct.databinding.ActivitySProductSpecificationBinding
import com.belromex.slaunchproduct.listener.OnProductSpecificChangeListener
import com.belromex.slaunchproduct.vm.GetProductSpecifyVM
import timber.log.Timber

class SGetProductSpecificationActivity :BaseActivity<GetProductSpecifyVM,ActivitySProductSpecificationBinding>() {

    //一级表格适配器
    private lateinit var customColorAdapter: GridEditTextAdapter
    private lateinit var customSizeAdapter: GridEditTextAdapter

    //默认的颜色列表
    lateinit var defaultColorAdapter: GridItemSelectorAdapter

    //默认的尺寸列表
    lateinit var defaultSizeAdapter: GridItemSelectorAdapter

    //二级表格适配器
    private lateinit var productResultAdapter: ProductSpecificAdapter

    /**
     * Model id of the size group, where -1 means none has been seen yet. It is set from any
     * incoming or fetched group whose model_id is not 1, and submitProductSpecific leaves out the
     * size group while it is still -1.
     */
    private var sizeModelId: Int = -1

    /**
     * Specification groups passed in by the caller. Only their spec_id 0 entries are read here, as
     * the starting custom colors and sizes.
     */
    private var productSpecificInfo: ArrayList<ProductSpecificResultInfo>? = null

    /**
     * SKU rows passed in by the caller. They seed the result list and decide which fetched system
     * colors and sizes start checked.
     */
    var productSku: ArrayList<ProductSku>? = null

    private var isOpenPrice: Int = 0

    /**
     * initView dereferences this with !!, so opening the screen without the productKindInfo extra
     * throws.
     */
    private var productKind: ProductKind? = null

    override fun layoutId(): Int {
        return R.layout.activity_s_product_specification
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化沉浸式
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            keyboardEnable(true)
            init()
        }
        // Back from the toolbar finishes without calling setResult, so the caller gets no
        // selection.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        productKind = intent.getSerializableExtra("productKindInfo") as ProductKind?
        productSpecificInfo = intent.getParcelableArrayListExtra("productSpecificInfo")
        productSku = intent.getParcelableArrayListExtra("productSKU")

        // The custom grids and both selector adapters are built before initProductSpecificList,
        // and all of them before the fetch below. The shared change listener and the observer read
        // these lateinit adapters, so none may be touched before it is assigned.
        initCustomColorList()
        initDefaultColorList()
        initCustomSizeList()
        initDefaultSizeList()
        initProductSpecificList()

        // The class_id picks which system colors and sizes are fetched. The answer arrives through
        // colorAndSizeLiveData, observed in createObserver.
        mViewModel.getColorAndSize(productKind!!.class_id)
    }

    override fun createObserver() {
        super.createObserver()
        // Only a success handler is given to parseState, so a failed fetch leaves both selector
        // grids empty.
        mViewModel.colorAndSizeLiveData.observe(this, Observer {resultState ->
            parseState(resultState,{colorAndSizeList ->
                for (data in colorAndSizeList) {
                    // Model id 1 is the color group and every other model id is handled as sizes.
                    // If several non-color groups arrive, each replaces the size list and the last
                    // one's model id is kept.
                    if (data.model_id == 1) {
                        //添加颜色
                        Timber.d("获得颜色列表 "+data.spec_list.size)
                        defaultColorAdapter.setList(data.spec_list)
                        //设置勾选
                        productSku?.let {
                            for (sku in it) {
                                // index follows the position inside spec_list so the matching cell
                                // can be checked. For example, a SKU with color_id 7 against spec
                                // ids [3, 7, 9] checks position 1.
                                var index = 0
                                for (spec_list in data.spec_list) {
                                    if (sku.color_id == spec_list.spec_id) {
                                        defaultColorAdapter.setCheckedItem(index)
                                    }
                                    index++
                                }
                            }
                        }

                        // Redraws the grid after the checks set above.
                        defaultColorAdapter.notifyDataSetChanged()
                    } else {
                        // Kept for submitProductSpecific, replacing any value taken from the
                        // incoming specification groups.
                        sizeModelId = data.model_id
                        //添加尺寸
                        Timber.d("获得尺寸列表 "+data.spec_list.size)
                        defaultSizeAdapter.setList(data.spec_list)
                        //设置勾选
                        productSku?.let {
                            for (sku in it) {
                                var index = 0
                                for (spec_list in data.spec_list) {
                                    if (sku.size_id == spec_list.spec_id) {
                                        defaultSizeAdapter.setCheckedItem(index)
                                    }
                                    index++
                                }
                            }
                        }
                        defaultSizeAdapter.notifyDataSetChanged()
                    }
                }
            })
        })
    }

    /**
     * Shared by all four grid adapters and called on their edits or check changes. It rebuilds the
     * whole result list from scratch, and because it reads productResultAdapter it must not fire
     * before initProductSpecificList has run.
     */
    private val onProductSpecificChangeListener: OnProductSpecificChangeListener =
        object : OnProductSpecificChangeListener {
            override fun onChange() {
                val customColorList = customColorAdapter.data

                val customSizeList = customSizeAdapter.data

                val defaultColorList = defaultColorAdapter.data

                val defaultSizeList = defaultSizeAdapter.data

                // The current rows are read before they are replaced and serve as the lookup for
                // stock already entered. Typed values therefore survive a rebuild when the same
                // color-size pair is still chosen.
                val productStock = productResultAdapter.data
                // Rows are appended in four groups: custom color with custom size, custom color
                // with checked system size, checked system color with custom size, then checked
                // system color with checked system size. For example, custom color A, custom size
                // S, checked system color Red (id 3) and checked size M (id 5) give A/S, A/M,
                // Red/S and Red/M. Colors with no sizes chosen yield no rows.
                Timber.d("onChange: $productStock")


                //嵌套加组装
                val productSkuList = ArrayList<ProductSku>()

                //先组装自定义颜色
                for (color in customColorList) {
                    Timber.d("组装自定义颜色：$color")

                   for (size in customSizeList) {
                        Timber.d("自定义尺寸：$size")
                       //寻找对应stock_num
                        var SKU = ""
                       // Custom values carry no ids, so the old row is found by matching both
                       // names. The first match wins, and an unmatched pair gets an empty stock.
                       for (stock in productStock) {
                           if (color == stock.color_name && size == stock.size_name) {
                               Timber.d("对应上了："+ color + " + " + size)
                                SKU = stock.stock_num
                               Timber.d("SKU："+ SKU)
                               break
                           }
                       }
                       // Both sides are custom, so both ids are 0 and only the names identify the
                       // pair.
                       productSkuList.add(
                           ProductSku(
                           0,
                           color,
                           0,
                           size,
                           SKU
                       )
                       )
                       Timber.d("现在结果是：$productSkuList")
                   }

                    for (index in defaultSizeList.indices) {
                        if (defaultSizeAdapter.isCheck(index)) {
                            val item = defaultSizeList[index]
                            Timber.d("系统尺寸：$item")
                            //寻找stock_num
                            var SKU = ""
                            for (stock in productStock) {
                                // In this mixed pair the custom color still matches by name, and
                                // the system size matches by its spec_name rather than its id.
                                if (color == stock.color_name && item.spec_name == stock.size_name) {
                                    Timber.d("对应上了："+ color + " + " + item.spec_name)
                                    SKU = stock.stock_num
                                    Timber.d("SKU："+ SKU)
                                    break
                                }
                            }

                            productSkuList.add(
                                ProductSku(
                                    0,
                                    color,
                                    item.spec_id,
                                    item.spec_name,
                                    SKU
                                )
                            )
                            Timber.d("现在结果是：$productSkuList")
                        }
                    }
                }

                Timber.d("组装自己定义颜色完毕")

                //然后组装系统颜色
                for (index in defaultColorList.indices) {
                    if (defaultColorAdapter.isCheck(index)) {
                        val colorItem = defaultColorList[index]
                        Timber.d("组装系统颜色：${colorItem.spec_name}")

                        for (size in customSizeList) {
                            Timber.d("自定义尺寸：$size")
                            var SKU = ""
                            //寻找stock_num
                            for (stock in productStock) {
                                // The system color matches by id against color_id, while the
                                // custom size matches by name.
                                if (colorItem.spec_id == stock.color_id && size == stock.size_name) {
                                    Timber.d("对应上了："+ colorItem.spec_name + " + " + size)
                                    SKU = stock.stock_num
                                    Timber.d("SKU："+ SKU)
                                    break
                                }
                            }
                            productSkuList.add(
                                ProductSku(
                                    colorItem.spec_id,
                                    colorItem.spec_name,
                                    0,
                                    size,
                                    SKU
                                )
                            )
                            Timber.d("现在结果是：$productSkuList")
                        }

                        for (index2 in defaultSizeList.indices) {
                            if (defaultSizeAdapter.isCheck(index2)) {
                                val item = defaultSizeList[index2]
                                Timber.d("系统尺寸：${item.spec_name}")
                                var SKU = ""
                                //寻找stock_num

                                for (stock in productStock) {
                                    // Both sides are system entries, so the lookup compares ids
                                    // only and ignores names.
                                    if (colorItem.spec_id == stock.color_id && item.spec_id == stock.size_id) {
                                        Timber.d("对应上了："+ colorItem.spec_name + " + " + item.spec_name)
                                        SKU = stock.stock_num
                                        Timber.d("这个Item的价格是：，SKU："+ SKU)
                                        break
                                    }
                                }
                                Timber.d("SKU:"+ SKU)
                                productSkuList.add(
                                    ProductSku(
                                        colorItem.spec_id,
                                        colorItem.spec_name,
                                        item.spec_id,
                                        item.spec_name,
                                        SKU
                                    )
                                )
                                Timber.d("现在结果是：$productSkuList")
                            }
                        }
                    }
                }
                Timber.d("组装系统颜色完毕")
                Timber.d("最后的结果："+ productSkuList)
                // Replaces the result rows with the rebuilt list and redraws them.
                productResultAdapter.setList(productSkuList)
                productResultAdapter.notifyDataSetChanged()
            }
        }

    private fun initProductSpecificList() {
        productResultAdapter = ProductSpecificAdapter()
        //列表配置
        val divider = DividerNoLastItemDecoration(this@SGetProductSpecificationActivity,DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(this@SGetProductSpecificationActivity,R.drawable.gray_divider)!!)
        // Seeds the result list with the incoming SKU rows unchanged, so earlier stock values show
        // before any grid change triggers a rebuild.
        productSku?.let {
            Timber.d("返回来的值："+ it)
            productResultAdapter.setList(it)
        }
        findViewById<RecyclerView>(R.id.sps_rv_result).apply {
            // 添加分割线
            addItemDecoration(divider)
            adapter = productResultAdapter
        }
    }

    /**
     * 初始化默认颜色列表
     */
    private fun initDefaultColorList() {
        // 设置布局管理器
        val mLayoutManager: RecyclerView.LayoutManager =
            FullyGridLayoutManager(
                this,
                3, RecyclerView.VERTICAL, false
            )
        //配置属性
        findViewById<RecyclerView>(R.id.sps_rv_color).layoutManager = mLayoutManager
        //颜色
        findViewById<RecyclerView>(R.id.sps_rv_color).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(this, 10f),
            true
        )
        )
        // Check changes in this grid go to the shared listener, which rebuilds the result rows.
        defaultColorAdapter =
            GridItemSelectorAdapter(R.layout.item_color_view, 1, onProductSpecificChangeListener)
        //设置数据
        findViewById<RecyclerView>(R.id.sps_rv_color).adapter = defaultColorAdapter
        //设置点击事件
        findViewById<ImageButton>(R.id.sps_ib_color_more).setOnClickListener {
            // The arrow's rotation doubles as the expanded state. At 0 degrees a tap turns it to
            // 180 and shows every color; at any other angle a tap collapses the grid again.
            if (findViewById<ImageButton>(R.id.sps_ib_color_more).rotation == 0f) {
                findViewById<ImageButton>(R.id.sps_ib_color_more).rotation = 180f
                defaultColorAdapter.setShowAll(true)
            } else {
                findViewById<ImageButton>(R.id.sps_ib_color_more).rotation = 0f
                defaultColorAdapter.setShowAll(false)
            }
        }
    }

    /**
     * 初始化默认尺寸列表
     */
    private fun initDefaultSizeList() {
        // 设置布局管理器
        val mLayoutManager: RecyclerView.LayoutManager =
            FullyGridLayoutManager(
                this,
                3, RecyclerView.VERTICAL, false
            )
        //配置属性
        findViewById<RecyclerView>(R.id.sps_rv_size).layoutManager = mLayoutManager
        //尺寸
        findViewById<RecyclerView>(R.id.sps_rv_size).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(this, 10f),
            true
        )
        )

        defaultSizeAdapter =
            onProductSpecificChangeListener.let {
                GridItemSelectorAdapter(
                    R.layout.item_size_view,
                    2,
                    it
                )
            }
        //设置数据
        findViewById<RecyclerView>(R.id.sps_rv_size).adapter = defaultSizeAdapter
        //设置点击事件
        findViewById<ImageButton>(R.id.sps_ib_size_more).setOnClickListener {
            // Same rotation toggle as the color grid, applied to the size grid.
            if (findViewById<ImageButton>(R.id.sps_ib_size_more).rotation == 0f) {
                findViewById<ImageButton>(R.id.sps_ib_size_more).rotation = 180f
                defaultSizeAdapter.setShowAll(true)
            } else {
                findViewById<ImageButton>(R.id.sps_ib_size_more).rotation = 0f
                defaultSizeAdapter.setShowAll(false)
            }
        }
    }

    /**
     * 初始化自定义尺寸列表
     */
    private fun initCustomSizeList() {
        // 设置布局管理器
        val mLayoutManager: RecyclerView.LayoutManager =
            FullyGridLayoutManager(
                this,
                3, RecyclerView.VERTICAL, false
            )
        //配置属性
        findViewById<RecyclerView>(R.id.sps_rv_custom_size).layoutManager = mLayoutManager
        //尺寸
        findViewById<RecyclerView>(R.id.sps_rv_custom_size).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                0,
                false
            )
        )

        customSizeAdapter = onProductSpecificChangeListener.let {
            GridEditTextAdapter("自定义尺寸", it)
        }
        //设置数据
        productSpecificInfo?.let {
            for (data in it) {
                // Any group other than model 1 is taken as sizes and its model id is kept for
                // submission. Only its spec_id 0 entries, the custom ones, are copied, by their
                // input_value.
                if (data.model_id != 1) {
                    sizeModelId = data.model_id
                    data.spec_list.let { list ->
                        for (spec_data in list) {
                            if (spec_data.spec_id == 0) {
                                spec_data.input_value.let { value ->
                                    customSizeAdapter.data.add(value)
                                }

                            }
                        }
                    }
                }
            }
        }
        // Values were added straight to the adapter's data before it was attached here, and no
        // separate refresh is called.
        findViewById<RecyclerView>(R.id.sps_rv_custom_size).adapter = customSizeAdapter
    }

    /**
     * 初始化自定义颜色列表
     */
    private fun initCustomColorList() {
        // 设置布局管理器
        val mLayoutManager: RecyclerView.LayoutManager =
            FullyGridLayoutManager(
                this,
                3, RecyclerView.VERTICAL, false
            )
        //配置属性
        findViewById<RecyclerView>(R.id.sps_rv_custom_color).layoutManager = mLayoutManager
        //颜色
        findViewById<RecyclerView>(R.id.sps_rv_custom_color).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                0,
                false
            )
        )

        customColorAdapter = onProductSpecificChangeListener.let {
            GridEditTextAdapter("自定义颜色", it)
        }
        //设置数据
        productSpecificInfo?.let {
            for (data in it) {
                // Only the color group, model 1, is read. Its spec_id 0 entries are the custom
                // colors and are added by their input_value.
                if (data.model_id == 1) {
                    data.spec_list.let { list ->
                        for (spec_data in list) {
                            if (spec_data.spec_id == 0) {
                                spec_data.input_value.let { value ->
                                    customColorAdapter.data.add(value)
                                }
                            }
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.sps_rv_custom_color).adapter = customColorAdapter

    }

    /**
     * 批量录入库存对应的值
     */
    fun batchEntryData(view: View) {
        //显示弹窗,设置监听，确定的时候设置数据
        val dialog = BatchEntryDataFragment.newInstance().apply {
            // Writes the same stock value into every current row in place. Later rebuilds keep it
            // for pairs that remain, because onChange copies stock from matching old rows.
            setOnDataSetListener(object : BatchEntryDataFragment.OnDataSetListener{
                override fun onDataChange(sku: String) {
                    productResultAdapter.data.forEach {
                        it.stock_num = sku
                    }
                    productResultAdapter.notifyDataSetChanged()

                }

            })
        }
        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * 提交选择
     */
    fun submitProductSpecific(view: View) {
        val customColorList = customColorAdapter.data

        val customSizeList = customSizeAdapter.data

        val defaultColorList = defaultColorAdapter.data

        val defaultSizeList = defaultSizeAdapter.data

        //格式化数据
        var result = ArrayList<ProductSpecificResultInfo>().apply {
            //尺寸模型还需要判断是否有
            if (sizeModelId != -1) {
                // The size group is added only once a size model id is known. Custom sizes go
                // first with just input_value, then each checked system size follows with its name
                // and id.
                add(ProductSpecificResultInfo(sizeModelId,ArrayList<ProductSpecificResultInfo.RealData>().apply {
                        //先添加自定义的尺寸
                        for (custom in customSizeList) {
                            add(
                                ProductSpecificResultInfo.RealData(
                                    input_value = custom
                                )
                            )
                        }
                        defaultSizeList.forEachIndexed { index, info ->
                            if(defaultSizeAdapter.isCheck(index)) {
                                val spec_id = info.spec_id
                                val spec_name = info.spec_name
                                add(
                                    ProductSpecificResultInfo.RealData(
                                        input_value = spec_name,
                                        spec_id = spec_id
                                    )
                                )
                            }
                        }

                }))
            }

            //先添加自定义的颜色
            add(ProductSpecificResultInfo(1,ArrayList<ProductSpecificResultInfo.RealData>().apply {
                // The color group is always added under model id 1, even when no color is chosen.
                // Custom colors come first, then each checked system color with its name, code and
                // id.
                for (custom in customColorList) {
                    add(ProductSpecificResultInfo.RealData(
                        input_value = custom
                    ))
                }

                defaultColorList.forEachIndexed{ index, info ->
                    if(defaultColorAdapter.isCheck(index)) {
                        val spec_id = info.spec_id
                        val spec_name = info.spec_name
                        val spec_code = info.spec_code
                        add(ProductSpecificResultInfo.RealData(
                            input_value = spec_name,
                            spec_code = spec_code,
                            spec_id = spec_id
                        ))
                    }
                }
            }))

        }

        //检测规格
        val info = productResultAdapter.data
        // An empty result means no color was paired with a size, such as colors chosen but no
        // size. The user is prompted to choose specifications and nothing is returned.
        if (info == null || info.size == 0) {
            toast("请选择规格")
            return
        }

        //检查规格是否全部填写
        for (sku in info) {
            // Every row needs a non-empty stock value, and the first empty one stops submission
            // with a prompt.
            if (sku.stock_num.isNullOrEmpty()) {
                toast("请填写库存")
                return
            }
        }

        Timber.d(productResultAdapter.data.toString())

        //提交
        val intent = Intent()
        // Results go back under the same extra keys that initView reads, with RESULT_OK, and the
        // screen then closes.
        intent.putParcelableArrayListExtra("productSKU", productResultAdapter.data)
        intent.putParcelableArrayListExtra("productSpecificInfo", result)
        setResult(RESULT_OK, intent)
        finish()
    }
}
