/*
 * Sends text to the translation endpoint with Retrofit's asynchronous enqueue and publishes the
 * joined result to the translation LiveData for observers. Failures are only logged, so observers
 * keep the previous value.
 */
package com.zc.zby.zfoa.kotlin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zc.zby.zfoa.Utils.LogUtil
import com.zc.zby.zfoa.kotlin.ext.getRetrofit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Translates text through the translation service (getRetrofit()) and keeps the last translation
 * in [translation].
 */
class MainViewModel : ViewModel() {

    val translation = MutableLiveData<String>()

    fun translate(text: String) {
        getRetrofit().create(TranslateService::class.java).translate(text)
            .enqueue(object : Callback<TranslateResult> {
                override fun onResponse(call: Call<TranslateResult>, response: Response<TranslateResult>) {
                    val result = response.body()
                    // A non-2xx reply gives a null body, so it takes the logging branch, as does a
                    // nonzero errorCode.
                    if (result != null && result.errorCode == 0) {
                        // The segment lists are flattened and every tgt is concatenated in order,
                        // with a null tgt counted as empty. For example, [[a, b], [c]] with tgt
                        // "Hi", " there" and "!" posts "Hi there!". A null translateResult posts
                        // null. postValue works from any thread.
                        translation.postValue(result.translateResult?.flatten()?.joinToString("") { it.tgt ?: "" })
                    } else {
                        LogUtil.e("翻译失败 ${response.code()} ${result?.errorCode}")
                    }
                }

                override fun onFailure(call: Call<TranslateResult>, t: Throwable) {
                    LogUtil.e("翻译失败 $t")
                }
            })
    }
}

interface TranslateService {
    /**
     * doctype and type are fixed here, and Retrofit appends the text as query parameter i, e.g.
     * translate?doctype=json&type=AUTO&i=hello.
     */
    @GET("translate?doctype=json&type=AUTO")
    fun translate(@Query("i") text: String): Call<TranslateResult>
}

class TranslateResult {
    var errorCode: Int = 0
    var translateResult: List<List<Item>>? = null

    class Item {
        var tgt: String? = null
    }
}
