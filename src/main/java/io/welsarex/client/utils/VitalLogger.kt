/*
 * The library's logger: one shared instance that writes through android.util.Log under one tag.
 */
package io.welsarex.client.utils

import android.util.Log

class VitalLogger private constructor() {

    fun logI(message: String) {
        Log.i(TAG, message)
    }

    fun logE(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }

    companion object {
        private const val TAG = "vital-logger"

        private val instance = VitalLogger()

        fun getOrCreate(): VitalLogger = instance
    }
}
