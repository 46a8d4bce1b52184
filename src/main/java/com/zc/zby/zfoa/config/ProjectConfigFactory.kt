/*
 * Process-wide registry from channel name to ConfigStrategy. register stores a strategy or
 * replaces an existing one, and getConfigStrategy returns null until that name is registered.
 * ConcurrentHashMap allows lookups and registrations from several threads.
 */
package com.zc.zby.zfoa.config

import java.util.concurrent.ConcurrentHashMap

object ProjectConfigFactory {

    private val hashMap: MutableMap<String, ConfigStrategy> = ConcurrentHashMap()

    @JvmStatic
    fun getConfigStrategy(channelName: String): ConfigStrategy? = hashMap[channelName]

    /**
     * 注册工程的配置策略
     */
    @JvmStatic
    fun register(channelName: String, configStrategy: ConfigStrategy){
        hashMap[channelName] = configStrategy
    }

}
