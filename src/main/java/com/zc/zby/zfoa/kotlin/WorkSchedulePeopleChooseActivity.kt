/*
 * Shows a searchable list of names, indexed by letter and built from a fixed string array.
 * initData turns each name into a SortModel whose letter comes from the first character of its
 * pinyin, sorts the models with PinyinComparator and hands them to PeopleSortAdapter. Each edit in
 * the search box reruns filterData, which gives the adapter the matching subset. Touching a
 * SideBarView letter scrolls the list to the first row of that section and shows the letter in an
 * overlay.
 */
package com.zc.zby.zfoa.kotlin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.PinyinComparator
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.home.adapter.PeopleSortAdapter
import com.zc.zby.zfoa.model.SortModel
import com.zc.zby.zfoa.weight.SideBarView

import java.util.Collections
import java.util.Locale

import net.sourceforge.pinyin4j.PinyinHelper

class WorkSchedulePeopleChooseActivity : BaseActivity(), SideBarView.LetterTouchListener {
    private var mAdater: PeopleSortAdapter? = null
    /**
     * The full sorted list. filterData only reads it and never shrinks it, so clearing the search
     * brings every name back.
     */
    private var mDataList: MutableList<SortModel>? = null
    private val mComparator = PinyinComparator()

    /**
     * A letter is the uppercased first pinyin character. A name whose pinyin starts with "x" gets
     * "X", "bd" gets "B", and anything whose first character is not A–Z gets "#".
     */
    private fun filledData(data: List<String>): ArrayList<SortModel> {
        val mSortList: ArrayList<SortModel> = ArrayList()
        for (element in data) {
            val sortModel = SortModel().apply {
                name = element
            }
            //汉字转换成拼音
            val sortString: String? = getPinyin(element)
            // Names must be non-empty, because substring(0, 1) needs at least one character.
            val pinyin = sortString!!.substring(0, 1).uppercase(Locale.getDefault())
            // 正则表达式，判断首字母是否是英文字母
            sortModel.letter = if (pinyin.matches(Regex("[A-Z]"))) {
                pinyin
            } else {
                "#"
            }
            mSortList.add(sortModel)
        }
        return mSortList
    }

    private fun filterData(filterStr: String) {
        mDataList?.let {
            // Nothing to filter until initData has built a non-empty list.
            if (it.size == 0) {
                return
            }
            var mFilterDateList: MutableList<SortModel> = ArrayList()
            if ("" == filterStr) {
                // An empty query hands the adapter the full list itself, not a copy.
                mFilterDateList = it
            } else {
                mFilterDateList.clear()
                for (sortModel in it) {
                    val name = sortModel.name
                    // Matches a raw substring anywhere in the name, or a prefix of its pinyin. The
                    // pinyin carries pinyin4j tone digits such as "ma3", so "ma" matches, and the
                    // comparison is case-sensitive.
                    if (name.indexOf(filterStr) != -1 || getPinyin(name)!!.startsWith(filterStr)) {
                        mFilterDateList.add(sortModel)
                    }
                }
            }
            mAdater?.initData(mFilterDateList)
        }
    }

    private fun initListener() {
        findViewById<SideBarView>(R.id.sidebar).setLetterTouchListener(this)
        findViewById<EditText>(R.id.et_content_people).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.i("TAG","onTextChanged")

                filterData(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


    }

    /**
     * Each character in the CJK range U+4E00–U+9FA5 is replaced by the first reading pinyin4j
     * returns, with its tone digit. Other characters are copied unchanged, so "bd" stays "bd".
     */
    fun getPinyin(name: String): String? {
        val chars = name.toCharArray()
        val sb = StringBuilder()
        for (i in chars.indices) {
            val s: String = Character.toString(chars[i])
            if (s.matches(Regex("[\\u4E00-\\u9FA5]"))) {
                sb.append(
                    PinyinHelper.toHanyuPinyinStringArray(
                        chars[i]
                    )[0]
                )
            }else{
                sb.append(chars[i])
            }
        }
        return sb.toString()
    }
    override fun initData() {
        val mStringArray = arrayOf(
            "a",
            "bd",
            "ced",
            "de",
            "as",
            "李明远",
            "秋雅",
            "夏洛",
            "马冬梅",
            "大春",
            "袁华",
            "我",
            "你",
            "啊",
            "王一帆",
            "哈哈",
            "赵小川",
            "嘿"
        )
        var mStringList = ArrayList<String>()
        for (i in 0 until mStringArray.size) {
            mStringList.add(mStringArray[i])
        }
        mDataList = filledData(mStringList)


        // Sorts the list in place with PinyinComparator before it reaches the adapter.
        Collections.sort<SortModel>(mDataList, mComparator)
        mAdater = PeopleSortAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.colorLine)
            )
        )
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdater
        mAdater?.initData(mDataList)
    }
    override fun getLayoutId(): Int = R.layout.activity_work_schedule_people_choose
    override fun initToolBar() {
        findViewById<TextView>(R.id.tv_title).text = "人员选择"
    }
    override fun initViews(savedInstanceState: Bundle?) {
        initListener()


    }

    /**
     * The adapter gets the letter's char code. A result of -1 means no row belongs to that
     * section, so the list does not move.
     */
    override fun setLetter(letter: String?) {
        if (mAdater != null && letter != null) {
            findViewById<TextView>(R.id.tv_letter_show)?.text = letter
            val position: Int = mAdater!!.getPositionForSection(letter[0].code)
            if (position != -1) {
                val mLayoutManager: LinearLayoutManager =
                    findViewById<RecyclerView>(R.id.recycler_view)?.getLayoutManager() as LinearLayoutManager
                // An offset of 0 puts the section's first row at the top of the visible list.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Called by the SideBarView registered in initListener to show or hide the large letter
     * overlay.
     */
    override fun setLetterVisibility(visibility: Int) {
        findViewById<TextView>(R.id.tv_letter_show)?.visibility = visibility
    }


}
