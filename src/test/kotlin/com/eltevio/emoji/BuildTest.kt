package com.eltevio.emoji

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun appResourcesResolve() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Emoji", context.getString(R.string.app_name))
    }
}
