package com.zc.zby.zfoa.kotlin

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

class MainActivity : AppCompatActivity() {
    // Created on first use; the ViewModelStore is not available before onCreate
    private val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including recreation after rotation, and reuses the same
        // view model.
        viewModel.translate("Hello world")
    }
}
