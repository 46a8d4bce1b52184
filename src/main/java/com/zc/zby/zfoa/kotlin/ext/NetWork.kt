/*
 * Builds one Retrofit instance with Gson conversion when the file loads; a system property can
 * override the base URL.
 */
package com.zc.zby.zfoa.kotlin.ext

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private val BASE_URL = System.getProperty("translate.base.url", "http://fanyi.youdao.com/")
private val retrofit: Retrofit =
    Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(BASE_URL).build()

fun getRetrofit():Retrofit{
    return retrofit
}
