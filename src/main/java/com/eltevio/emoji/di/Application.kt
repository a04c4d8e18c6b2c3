/*
 * Boots the app process: on create it stores the application context in a static field, then
 * starts Koin with three modules and logs only errors.
 */
package com.eltevio.emoji.di

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.multidex.MultiDexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class Application : MultiDexApplication() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, and work
     * launched here runs on the main thread.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()

        appContext = applicationContext

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@Application)
            modules(listOf(viewModelModule, retrofitModule, otherModule))
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var layoutInflater: LayoutInflater? = null

        /**
         * Reading this before onCreate has run throws, because it is lateinit.
         */
        lateinit var appContext: Context
    }
}
