/*
 * Shows an input panel for writing an opinion, either typed or filled by holding a speak button
 * that drives speech recognition through TranslateSynthlnUtil. Call openInput before use to set
 * the length limits and choose the mode. While the button is held, a WithoutLeakHandler ticks a
 * ring progress bar every 100 ms with NEXT messages until release or the limit sends STOP, and
 * other messages put their text into the edit field. The send button passes the current text to
 * the callback from setSendClick, and onLayout tracks the keyboard state from the view's bottom
 * edge.
 */
package com.zc.zby.zfoa.weight

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.audio.TranslateSynthlnUtil
import com.zc.zby.zfoa.kotlin.ext.ViewClickDelay

import java.lang.ref.WeakReference

class OpinionInputView(context: Context, attr: AttributeSet? = null) : LinearLayout(context, attr) {
    private lateinit var mIvClose: ImageView
    private lateinit var mIvDelete: ImageView
    private lateinit var mEditContent: EditText
    private lateinit var mTvSendBtn: TextView
    private lateinit var mTvSpeak: TextView
    private lateinit var mClSpeak: ConstraintLayout
    private lateinit var mCircleProgressBar: QMUIProgressBar

    companion object {
        const val STOP = 0x10000
        const val NEXT = 0x10001

        /**
         * Holds the view only through a WeakReference, so delayed messages still queued do not
         * keep a detached view alive; the no-argument Handler binds to the looper of the thread
         * that builds the view.
         */
        private class WithoutLeakHandler(inputView: OpinionInputView) :
                Handler() {
            private val mView: WeakReference<OpinionInputView>

            init {
                mView = WeakReference(inputView)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val view = mView.get()
                view?.let {
                    // Any what value other than STOP and NEXT is treated as a recognition result,
                    // and its obj is turned into text and shown.
                    when (msg.what) {
                        // Dropping the queued NEXT ends the tick chain and leaves the ring at the
                        // value it reached.
                        STOP -> removeMessages(NEXT)
                        NEXT -> {
                            // Each NEXT adds one tick and queues the next one 100 ms later, so the
                            // limit of speakMaxLength * 10 ticks equals speakMaxLength seconds;
                            // with 10, 100 ticks take about 10 s.
                            if (view.progress < speakMaxLength * 10) {
                                view.progress++
                                sendEmptyMessageDelayed(NEXT, 100)
                            } else {
                                // At the limit the recording ends as on a lift.
                                TranslateSynthlnUtil.getInstance().stop()
                                sendEmptyMessage(STOP)
                            }
                        }
                        else -> view.showResult(msg.obj.toString())
                    }
                }
            }
        }

        /**
         * Kept in the companion, so it is shared by every OpinionInputView and each openInput call
         * overwrites it for all of them.
         */
        var speakMaxLength: Int = 60
    }

    /**
     * Bottom edge recorded on the first layout; later layouts compare against it to detect the
     * keyboard.
     */
    var bottomY: Int = 0
    var keyboard = false
    var isSpeak: Boolean = false
    var maxContentLength: Int = 100
    private var progressHandler: Handler? = null

    init {
        // Created before the speech utility is set up, because init hands this handler to that
        // utility.
        progressHandler = WithoutLeakHandler(this)
        val mInflate =
                LayoutInflater.from(context).inflate(R.layout.view_opinion_input, this)
        findView(mInflate)
        TranslateSynthlnUtil.getInstance()
            .init(context, progressHandler)

        mIvClose.setOnClickListener {
            QMUIKeyboardHelper.hideKeyboard(it)
            visibility = GONE
        }
        /***
         * 发表意见
         */
        mTvSendBtn.setOnClickListener {
            // 防止重复点击：同一控件在间隔时间内的再次点击被忽略
            if (mTvSendBtn.hashCode() != ViewClickDelay.hash) {
                // A click whose hash differs from the shared one always passes and starts a new
                // interval.
                ViewClickDelay.hash = mTvSendBtn.hashCode()
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
            } else {
                // A repeat click on the same button within SPACE_TIME milliseconds of the last
                // accepted one is dropped without updating the time.
                if (System.currentTimeMillis() - ViewClickDelay.lastClickTime <= ViewClickDelay.SPACE_TIME) {
                    return@setOnClickListener
                }
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
            }
            btnClickListener?.invoke(mEditContent.text.toString())
            QMUIKeyboardHelper.hideKeyboard(this.mTvSendBtn)
        }
        /***
         * 清空数据
         */
        mIvDelete.setOnClickListener {
            // In voice mode clearing also empties the ring.
            mEditContent.setText("")
            if (isSpeak) {
                mCircleProgressBar.setProgress(0)
            }
        }
        /***
         * 语音识别
         */
        mTvSpeak.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtil.e("*************ACTION_DOWN*****************")
                        TranslateSynthlnUtil.getInstance().start()
                        mTvSpeak.setBackgroundResource(R.drawable.speak_bg_press)
                        // Each hold is a new recording, so the ring starts again from zero.
                        mCircleProgressBar.setProgress(0, false)
                        progressHandler?.sendEmptyMessage(NEXT)
                    }

                    // A cancel (a parent took the gesture) ends the hold as a lift does.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        LogUtil.e("*************UP*****************")
                        TranslateSynthlnUtil.getInstance().stop()
                        mTvSpeak.setBackgroundResource(R.drawable.speak_bg_normal)
                        progressHandler?.sendEmptyMessage(STOP)
                    }
                }
                // Returning true consumes the gesture, so this view keeps getting the up or cancel
                // event after the down.
                return true
            }

        })
    }

    private fun findView(mInflate: View) {
        mIvClose = mInflate.findViewById(R.id.iv_close_input)
        mEditContent = mInflate.findViewById(R.id.editText)
        mIvDelete = mInflate.findViewById(R.id.iv_delete)
        mTvSendBtn = mInflate.findViewById(R.id.bt_ok)
        mClSpeak = mInflate.findViewById(R.id.cl_speak)
        mCircleProgressBar = mInflate.findViewById(R.id.circleProgressBar)
        mTvSpeak = mInflate.findViewById(R.id.bt_speak)
    }

    fun getEditText(): EditText {
        return this.mEditContent
    }

    /**
     * Shortcut to the ring's progress, which the handler reads and increments on each tick.
     */
    var progress: Int
        get() = mCircleProgressBar.progress
        set(value) {
            mCircleProgressBar.progress = value
        }

    override fun onDetachedFromWindow() {
        // Clears every pending tick before the speech utility is released.
        progressHandler?.removeCallbacksAndMessages(null)
        if (TranslateSynthlnUtil.getInstance() != null) {
            TranslateSynthlnUtil.getInstance().release()
        }
        super.onDetachedFromWindow()
    }

    override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The baseline comes from the first layout, before any keyboard shrinks the window.
        if (isFirstRun) {
            isFirstRun = false
            bottomY = bottom
        }
        // 比较view原始bottom与当前bottom，差值超过预设值视为键盘展开
        if (bottomY - bottom > 300) {//键盘展开事件
            // Example: a first bottom of 1800 and a current bottom of 1100 give 700, above 300, so
            // the keyboard counts as shown; smaller shifts count as hidden.
            keyboard = true
            LogUtil.e("键盘展开  $bottom")
        } else {//键盘隐藏事件
            keyboard = false
            LogUtil.e("键盘关闭  $bottom")
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        LogUtil.e("onTouchEvents")
        return super.onTouchEvent(event)
    }

    var isFirstRun = true
    var tempContentStr = ""

    /**
     * 打开界面
     * @param isSpeak 是否显示语音输入
     * @param maxLength 最大输入字符[默认50字]
     * @param speakLength 语音输入最大值[默认10s]
     */
    fun openInput(
            isSpeak: Boolean,
            maxLength: Int = 50,
            speakLength: Int = 10
    ) {
        this.isSpeak = isSpeak
        speakMaxLength = speakLength
        maxContentLength = maxLength
        // This LengthFilter replaces any earlier filters, so typed and recognised text alike is
        // cut at maxLength characters.
        mEditContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        // The ring's maximum uses the same units as the ticks, ten per second; speakLength 10
        // gives 100.
        mCircleProgressBar.setMaxValue(speakMaxLength * 10)
        if (isSpeak) {
            mEditContent.hint = "按住说话时间为${speakMaxLength}s"
            mClSpeak.visibility = View.VISIBLE
        } else {
            mEditContent.hint = "请输入意见"
            mClSpeak.visibility = View.GONE
            // Only typing mode raises the keyboard at once; voice mode waits for the speak button.
            QMUIKeyboardHelper.showKeyboard(mEditContent, true)
        }
        this.visibility = View.VISIBLE
    }

    /**
     * Receives the current edit text each time a send click passes the repeat check; while null,
     * sends do nothing.
     */
    var btnClickListener: ((inputStr: String) -> Unit)? = null

    fun setSendClick(clickListener: (inputStr: String) -> Unit) {
        btnClickListener = clickListener
    }

    fun showResult(result: String) {
        mEditContent.setText(result)
        // Puts the cursor at the end of the new text so further typing appends to the result.
        mEditContent.setSelection(mEditContent.length())
    }
}
