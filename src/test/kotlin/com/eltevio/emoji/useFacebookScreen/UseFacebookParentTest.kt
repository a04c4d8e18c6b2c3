/*
 * Checks that the learnFacebook entry in the options screen navigates to useFacebookParent, and
 * that its slider holds exactly one page, of type useFacebookFragment1.
 */
package com.eltevio.emoji.useFacebookScreen

import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.keyboardScreen.sliderPages
import com.eltevio.emoji.optionsScreen.click
import com.eltevio.emoji.optionsScreen.launchOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UseFacebookParentTest : AppTest() {

    @Test
    fun learnFacebookOpensTheMessengerPages() = launchOptions().use { scenario ->
        click(scenario, R.id.learnFacebook)
        assertEquals(R.id.useFacebookParent, scenario.nav().currentDestination?.id)
        // single() also fails if the slider has zero pages or several.
        assertTrue(sliderPages(scenario).single() is useFacebookFragment1)
    }
}
