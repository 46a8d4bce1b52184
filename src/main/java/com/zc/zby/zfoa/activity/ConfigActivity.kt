/*
 * Lets a user who types a matching password choose which server environment the app uses and
 * toggle a handwriting-signature preference, storing both through SharedPreferencesUtils. initData
 * registers every listener once; a correct password reveals the settings panel and runs
 * initSetting, which checks the radio button for the stored type and so triggers the radio group
 * listener that fills and locks or unlocks the URL field. The scan button opens ScanActivity, and
 * onActivityResult copies the decoded text into the URL field. The save button works out the type
 * from the checked button, stores the custom URL first and the type second, and tells the user the
 * change applies after restarting the app.
 */
package com.zc.zby.zfoa.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.zc.zby.zfoa.R
import com.zc.zby.zfoa.Utils.Constants
import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.Utils.SharedPreferencesUtils
import com.zc.zby.zfoa.base.BaseActivity
import com.zc.zby.zfoa.base.BaseApplication
import com.zc.zby.zfoa.config.ConfigStrategy
import com.zc.zby.zfoa.weight.SwitchButton
import com.solbevo.sdk.tools.LogUtils
import com.solbevo.sdk.tools.ToastUtils

class ConfigActivity : BaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // Request code 1 is sent, but onActivityResult never checks requestCode, so any returned
        // result is treated as a scan.
        findViewById<Button>(R.id.btn_scan).setOnClickListener {
            val intent = Intent(this, ScanActivity::class.java)
            startActivityForResult(intent, 1)
        }

        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Exact, case-sensitive comparison of the untrimmed text with a fixed literal, so a
            // trailing space fails.
            if (findViewById<EditText>(R.id.et_config_pwd).text.toString() == "CONFIG_PASSWORD") {
                hidePwdView()
                showSettingView()
                // initSetting relies on the radio group listener, which is always registered by
                // the time this click can happen.
                initSetting()
                QMUIKeyboardHelper.hideKeyboard(findViewById<Button>(R.id.btn_confirm))

            } else {
                ToastUtils.show("密码错误")
            }
        }


        // Preset types lock the field and show configStrategy's URL for that type; custom unlocks
        // it, clears it, shows the scan button and opens the keyboard.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkId ->
            when(checkId){
                R.id.rbtn_local ->{
                    findViewById<EditText>(R.id.et_config_custom_url).isEnabled = false
                    // Turning focusable off also turns off focusable-in-touch-mode on Android,
                    // which is why the custom branch restores both.
                    findViewById<EditText>(R.id.et_config_custom_url).isFocusable = false
                    findViewById<Button>(R.id.btn_scan).visibility = View.GONE
                    val url = BaseApplication.configStrategy.getBaseHttpUrl(ConfigStrategy.TYPE_LOCAL)
                    findViewById<EditText>(R.id.et_config_custom_url).text = Editable.Factory.getInstance().newEditable(url)
                    QMUIKeyboardHelper.hideKeyboard(findViewById<RadioGroup>(R.id.radioGroup))
                }
                R.id.rbtn_debug ->{
                    findViewById<EditText>(R.id.et_config_custom_url).isEnabled = false
                    findViewById<EditText>(R.id.et_config_custom_url).isFocusable = false
                    findViewById<Button>(R.id.btn_scan).visibility = View.GONE
                    val url = BaseApplication.configStrategy.getBaseHttpUrl(ConfigStrategy.TYPE_DEBUG)
                    findViewById<EditText>(R.id.et_config_custom_url).text = Editable.Factory.getInstance().newEditable(url)
                    QMUIKeyboardHelper.hideKeyboard(findViewById<RadioGroup>(R.id.radioGroup))
                }
                R.id.rbtn_release ->{
                    findViewById<EditText>(R.id.et_config_custom_url).isEnabled = false
                    findViewById<EditText>(R.id.et_config_custom_url).isFocusable = false
                    findViewById<Button>(R.id.btn_scan).visibility = View.GONE
                    val url = BaseApplication.configStrategy.getBaseHttpUrl(ConfigStrategy.TYPE_RELEASE)
                    findViewById<EditText>(R.id.et_config_custom_url).text = Editable.Factory.getInstance().newEditable(url)
                    QMUIKeyboardHelper.hideKeyboard(findViewById<RadioGroup>(R.id.radioGroup))
                }
                R.id.rbtn_custom -> {
                    findViewById<EditText>(R.id.et_config_custom_url).isEnabled = true
                    findViewById<EditText>(R.id.et_config_custom_url).isFocusable = true
                    findViewById<EditText>(R.id.et_config_custom_url).isFocusableInTouchMode = true
                    findViewById<Button>(R.id.btn_scan).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.et_config_custom_url).text = Editable.Factory.getInstance().newEditable("")
                    QMUIKeyboardHelper.showKeyboard(findViewById<EditText>(R.id.et_config_custom_url), 100)
                }
            }
        }

        // Saved on every toggle, straight away and separately from the save button.
        findViewById<SwitchButton>(R.id.switchBtn).setOnCheckedChangeListener { view, isChecked ->
            SharedPreferencesUtils.setParam(this, Constants.ShouXie, isChecked)
        }

        findViewById<Button>(R.id.btn_setting).setOnClickListener {
            // Every branch overwrites this default; the final else also catches the case where no
            // button is checked, which then counts as custom and needs a URL.
            var type = ConfigStrategy.TYPE_LOCAL
            if (findViewById<RadioButton>(R.id.rbtn_local).isChecked) {
                type = ConfigStrategy.TYPE_LOCAL
            } else if (findViewById<RadioButton>(R.id.rbtn_debug).isChecked) {
                type = ConfigStrategy.TYPE_DEBUG
            } else if (findViewById<RadioButton>(R.id.rbtn_release).isChecked) {
                type = ConfigStrategy.TYPE_RELEASE
            } else {
                type = ConfigStrategy.TYPE_CUSTOM
            }

            if (type == ConfigStrategy.TYPE_CUSTOM) {
                // Only emptiness is checked; a blank-looking or malformed address is accepted.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_config_custom_url).text)) {
                    ToastUtils.show("请输入自定义URL")
                    return@setOnClickListener
                }
            }

            //先保存自定义URL
            if (type == ConfigStrategy.TYPE_CUSTOM) {
                // Saving a preset type leaves the stored custom URL untouched, so initSetting can
                // restore it when custom is picked again.
                SharedPreferencesUtils.setParam(this, Constants.EnvironmentURL, findViewById<EditText>(R.id.et_config_custom_url).text.toString())
            }

            // The type is written last, after the URL it may depend on.
            SharedPreferencesUtils.setParam(this, Constants.EnvironmentType, type)

            ToastUtils.show("设置成功,关闭应用再重新进入")
        }

    }

    override fun getLayoutId() = R.layout.activity_config

    override fun initToolBar() {
        toolbarTitle.text = "系统配置"
    }


    /**
     * Together with hidePwdView, this swaps the password form for the settings panel; the panel
     * stays hidden until then.
     */
    fun showSettingView() {

        findViewById<ConstraintLayout>(R.id.cl_config_main).visibility = View.VISIBLE
    }

    fun hidePwdView() {
        findViewById<ConstraintLayout>(R.id.cl_input_pwd).visibility = View.GONE
    }

    /**
     * Null data, such as the scanner being closed with back, is ignored silently; extras without
     * the success code show a failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null != data) {
            val bundle = data.extras
            if (bundle != null && bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                // A missing result string becomes an empty field.
                val result = bundle.getString(CodeUtils.RESULT_STRING) ?: ""
                findViewById<EditText>(R.id.et_config_custom_url).text = Editable.Factory.getInstance().newEditable(result)
                // Puts the cursor after the pasted text so editing continues at the end.
                findViewById<EditText>(R.id.et_config_custom_url).setSelection(findViewById<EditText>(R.id.et_config_custom_url).text.length)
                LogUtil.e("解析结果 $result")
            } else {
                ToastUtils.show("解析二维码失败")
            }
        }
    }

    /**
     * 设置初始数据
     */
    private fun initSetting() {
        //设置环境地址
        val type = SharedPreferencesUtils.getEnvironmentType(applicationContext)
        // The label shows the address that BaseApplication computes for the stored type,
        // separately from the editable field.
        findViewById<TextView>(R.id.tv_config_url).text = BaseApplication.application.getBaseUrl(type)
        // Checking a button here fires the group listener, so type 3 clears the URL field and the
        // stored custom address is put back into it afterwards. Values other than 0 to 3 leave
        // every button unchecked.
        if (type == ConfigStrategy.TYPE_LOCAL) {
            findViewById<RadioButton>(R.id.rbtn_local).isChecked = true
            findViewById<Button>(R.id.btn_scan).visibility = View.GONE
        } else if (type == ConfigStrategy.TYPE_DEBUG) {
            findViewById<RadioButton>(R.id.rbtn_debug).isChecked = true
            findViewById<Button>(R.id.btn_scan).visibility = View.GONE
        } else if (type == ConfigStrategy.TYPE_RELEASE) {
            findViewById<RadioButton>(R.id.rbtn_release).isChecked = true
            findViewById<Button>(R.id.btn_scan).visibility = View.GONE
        } else if (type == ConfigStrategy.TYPE_CUSTOM) {
            findViewById<RadioButton>(R.id.rbtn_custom).isChecked = true
            findViewById<Button>(R.id.btn_scan).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_config_custom_url).text = Editable.Factory.getInstance().newEditable(SharedPreferencesUtils.getEnvironmentUrl(this))
        }
        //手写签批设置
        val isShowShouXie = SharedPreferencesUtils.getParam(BaseApplication.getContext(), Constants.ShouXie, false) as Boolean
        LogUtils.e("手写签批设置 ： $isShowShouXie")
        findViewById<SwitchButton>(R.id.switchBtn).isChecked = isShowShouXie
    }
}
