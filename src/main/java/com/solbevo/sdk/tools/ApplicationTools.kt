/*
 * Gives global access to the running Application. The first call fetches it by reflection on
 * ActivityThread.currentApplication and caches it in a private field; later calls return the
 * cached instance.
 */
package com.solbevo.sdk.tools

import android.app.Application

object ApplicationTools {
    private var application: Application? = null

    /**
     * 获取Application
     * Returns: Application 实例
     */
    @JvmStatic
    fun getApplication(): Application {
        if (application == null) {
            val activityThread = Class.forName("android.app.ActivityThread")
            val method = activityThread.getMethod("currentApplication")
            application = method.invoke(null, *arrayOfNulls<Any>(0)) as Application
        }
        return application!!
    }
}
