/*
 * Builds the ordered list of entries for the main screen: 137 emoji entries, each tagged with a
 * pack string, plus three banner entries. Each emoji's favorite and locked flags come from
 * LocalStorage whenever a saved copy exists. While either of two shared-preference flags reads
 * false, every emoji is written back to storage; otherwise the ApplicationHelper checks unlock the
 * matching packs in both the list and storage. The result puts unlocked emojis first, with the
 * banners spliced in after the eighteenth, then the locked ones. A separate method schedules
 * Gboard sticker indexing three seconds after it is called.
 */
package com.eltevio.emoji.mainScreen

import android.content.Context
import android.os.Handler
import androidx.lifecycle.ViewModel
import com.eltevio.emoji.gboard.StickerIndexingService
import com.eltevio.emoji.gifScreen.gifViewModel
import com.eltevio.emoji.mainScreen.model.AdItem
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.eltevio.emoji.utils.LocalStorage

/**
 * Holds the Context, the LocalStorage and the gifViewModel passed in. All emoji state goes through
 * localStorage.storage by way of the two storage helpers. The context serves resource lookups,
 * shared-preference reads and writes, the ApplicationHelper checks and the delayed indexing job.
 * Nothing is cached between calls, so each mockData call rebuilds the whole list from storage and
 * from the preference flags.
 */
class mainViewModel(private val context: Context, private val localStorage: LocalStorage, private val gifViewModel: gifViewModel) : ViewModel() {


    // builds the emoji list; each emoji's favorite and locked state is read from storage
    // if the emojy is not in storage yet it gets the default state (not favorite, locked unless free)
    fun mockData(): List<TimelineItem> {
        // Collects every entry in build order: emojis 1 to 6, the three banners, then emojis 7 to
        // 137, which makes 140 entries. The split into unlocked and locked near the end reorders
        // them before they are returned.
        val emojyList = ArrayList<TimelineItem>()

        // Each emoji costs two storage reads, one for the favorite flag and one for the locked
        // flag. The elvis default applies only when getEmojy returns null, so a saved emoji keeps
        // the flags it was last written with, and the defaults here never replace saved values.
        val tuckeremoji1_is_favorite = readEmojyDataFromStorage("tuckeremoji1")?.isFavorite?: false
        // Paid emojis default to locked. With nothing saved, tuckeremoji1 is built with favorite
        // false and locked true.
        val tuckeremoji1_is_locked = readEmojyDataFromStorage("tuckeremoji1")?.isLocked?: true
        // The arguments are, in order: name, favorite, locked, a boolean that is false for every
        // paid emoji and true only for tuckeremoji88 to tuckeremoji108, and the pack string that
        // the unlock branches further down compare against. tuckeremoji1 to tuckeremoji40 carry
        // pack40, forty emojis in all.
        val emojyItem1 = EmojyItem("tuckeremoji1", tuckeremoji1_is_favorite, tuckeremoji1_is_locked, false, "pack40")
        // The seeding branch writes the emojyItemN variables, while the unlock branch changes the
        // item it reaches through each wrapper's emojyItem, and the final split sorts the wrappers
        // by viewType.
        val timelineItem1 = TimelineItem(emojyItem1)

        val tuckeremoji2_is_favorite = readEmojyDataFromStorage("tuckeremoji2")?.isFavorite?: false
        val tuckeremoji2_is_locked = readEmojyDataFromStorage("tuckeremoji2")?.isLocked?: true
        val emojyItem2 = EmojyItem("tuckeremoji2", tuckeremoji2_is_favorite, tuckeremoji2_is_locked, false, "pack40")
        val timelineItem2 = TimelineItem(emojyItem2)

        val tuckeremoji3_is_favorite = readEmojyDataFromStorage("tuckeremoji3")?.isFavorite?: false
        val tuckeremoji3_is_locked = readEmojyDataFromStorage("tuckeremoji3")?.isLocked?: true
        val emojyItem3 = EmojyItem("tuckeremoji3", tuckeremoji3_is_favorite, tuckeremoji3_is_locked, false, "pack40")
        val timelineItem3 = TimelineItem(emojyItem3)


        val tuckeremoji4_is_favorite = readEmojyDataFromStorage("tuckeremoji4")?.isFavorite?: false
        val tuckeremoji4_is_locked = readEmojyDataFromStorage("tuckeremoji4")?.isLocked?: true
        val emojyItem4 = EmojyItem("tuckeremoji4", tuckeremoji4_is_favorite, tuckeremoji4_is_locked,false, "pack40")
        val timelineItem4 = TimelineItem(emojyItem4)

        val tuckeremoji5_is_favorite = readEmojyDataFromStorage("tuckeremoji5")?.isFavorite?: false
        val tuckeremoji5_is_locked = readEmojyDataFromStorage("tuckeremoji5")?.isLocked?: true
        val emojyItem5 = EmojyItem("tuckeremoji5", tuckeremoji5_is_favorite, tuckeremoji5_is_locked, false, "pack40")
        val timelineItem5 = TimelineItem(emojyItem5)

        val tuckeremoji6_is_favorite = readEmojyDataFromStorage("tuckeremoji6")?.isFavorite?: false
        val tuckeremoji6_is_locked = readEmojyDataFromStorage("tuckeremoji6")?.isLocked?: true
        val emojyItem6 = EmojyItem("tuckeremoji6", tuckeremoji6_is_favorite, tuckeremoji6_is_locked, false, "pack40")
        val timelineItem6 = TimelineItem(emojyItem6)

        val tuckeremoji7_is_favorite = readEmojyDataFromStorage("tuckeremoji7")?.isFavorite?: false
        val tuckeremoji7_is_locked = readEmojyDataFromStorage("tuckeremoji7")?.isLocked?: true
        val emojyItem7 = EmojyItem("tuckeremoji7", tuckeremoji7_is_favorite, tuckeremoji7_is_locked, false, "pack40")
        val timelineItem7 = TimelineItem(emojyItem7)

        val tuckeremoji8_is_favorite = readEmojyDataFromStorage("tuckeremoji8")?.isFavorite?: false
        val tuckeremoji8_is_locked = readEmojyDataFromStorage("tuckeremoji8")?.isLocked?: true
        val emojyItem8 = EmojyItem("tuckeremoji8", tuckeremoji8_is_favorite, tuckeremoji8_is_locked, false, "pack40")
        val timelineItem8 = TimelineItem(emojyItem8)

        val tuckeremoji9_is_favorite = readEmojyDataFromStorage("tuckeremoji9")?.isFavorite?: false
        val tuckeremoji9_is_locked = readEmojyDataFromStorage("tuckeremoji9")?.isLocked?: true
        val emojyItem9 = EmojyItem("tuckeremoji9", tuckeremoji9_is_favorite, tuckeremoji9_is_locked, false, "pack40")
        val timelineItem9 = TimelineItem(emojyItem9)

        val tuckeremoji10_is_favorite = readEmojyDataFromStorage("tuckeremoji10")?.isFavorite?: false
        val tuckeremoji10_is_locked = readEmojyDataFromStorage("tuckeremoji10")?.isLocked?: true
        val emojyItem10 = EmojyItem("tuckeremoji10", tuckeremoji10_is_favorite, tuckeremoji10_is_locked, false, "pack40")
        val timelineItem10 = TimelineItem(emojyItem10)

        val tuckeremoji11_is_favorite = readEmojyDataFromStorage("tuckeremoji11")?.isFavorite?: false
        val tuckeremoji11_is_locked = readEmojyDataFromStorage("tuckeremoji11")?.isLocked?: true
        val emojyItem11 = EmojyItem("tuckeremoji11", tuckeremoji11_is_favorite, tuckeremoji11_is_locked, false, "pack40")
        val timelineItem11 = TimelineItem(emojyItem11)

        val tuckeremoji12_is_favorite = readEmojyDataFromStorage("tuckeremoji12")?.isFavorite?: false
        val tuckeremoji12_is_locked = readEmojyDataFromStorage("tuckeremoji12")?.isLocked?: true
        val emojyItem12 = EmojyItem("tuckeremoji12", tuckeremoji12_is_favorite, tuckeremoji12_is_locked, false, "pack40")
        val timelineItem12 = TimelineItem(emojyItem12)

        val tuckeremoji13_is_favorite = readEmojyDataFromStorage("tuckeremoji13")?.isFavorite?: false
        val tuckeremoji13_is_locked = readEmojyDataFromStorage("tuckeremoji13")?.isLocked?: true
        val emojyItem13 = EmojyItem("tuckeremoji13", tuckeremoji13_is_favorite, tuckeremoji13_is_locked, false, "pack40")
        val timelineItem13 = TimelineItem(emojyItem13)

        val tuckeremoji14_is_favorite = readEmojyDataFromStorage("tuckeremoji14")?.isFavorite?: false
        val tuckeremoji14_is_locked = readEmojyDataFromStorage("tuckeremoji14")?.isLocked?: true
        val emojyItem14 = EmojyItem("tuckeremoji14", tuckeremoji14_is_favorite, tuckeremoji14_is_locked, false, "pack40")
        val timelineItem14 = TimelineItem(emojyItem14)

        val tuckeremoji15_is_favorite = readEmojyDataFromStorage("tuckeremoji15")?.isFavorite?: false
        val tuckeremoji15_is_locked = readEmojyDataFromStorage("tuckeremoji15")?.isLocked?: true
        val emojyItem15 = EmojyItem("tuckeremoji15", tuckeremoji15_is_favorite, tuckeremoji15_is_locked, false, "pack40")
        val timelineItem15 = TimelineItem(emojyItem15)

        val tuckeremoji16_is_favorite = readEmojyDataFromStorage("tuckeremoji16")?.isFavorite?: false
        val tuckeremoji16_is_locked = readEmojyDataFromStorage("tuckeremoji16")?.isLocked?: true
        val emojyItem16 = EmojyItem("tuckeremoji16", tuckeremoji16_is_favorite, tuckeremoji16_is_locked, false, "pack40")
        val timelineItem16 = TimelineItem(emojyItem16)

        val tuckeremoji17_is_favorite = readEmojyDataFromStorage("tuckeremoji17")?.isFavorite?: false
        val tuckeremoji17_is_locked = readEmojyDataFromStorage("tuckeremoji17")?.isLocked?: true
        val emojyItem17 = EmojyItem("tuckeremoji17", tuckeremoji17_is_favorite, tuckeremoji17_is_locked, false, "pack40")
        val timelineItem17 = TimelineItem(emojyItem17)

        val tuckeremoji18_is_favorite = readEmojyDataFromStorage("tuckeremoji18")?.isFavorite?: false
        val tuckeremoji18_is_locked = readEmojyDataFromStorage("tuckeremoji18")?.isLocked?: true
        val emojyItem18 = EmojyItem("tuckeremoji18", tuckeremoji18_is_favorite, tuckeremoji18_is_locked, false, "pack40")
        val timelineItem18 = TimelineItem(emojyItem18)

        val tuckeremoji19_is_favorite = readEmojyDataFromStorage("tuckeremoji19")?.isFavorite?: false
        val tuckeremoji19_is_locked = readEmojyDataFromStorage("tuckeremoji19")?.isLocked?: true
        val emojyItem19 = EmojyItem("tuckeremoji19", tuckeremoji19_is_favorite, tuckeremoji19_is_locked, false, "pack40")
        val timelineItem19 = TimelineItem(emojyItem19)

        val tuckeremoji20_is_favorite = readEmojyDataFromStorage("tuckeremoji20")?.isFavorite?: false
        val tuckeremoji20_is_locked = readEmojyDataFromStorage("tuckeremoji20")?.isLocked?: true
        val emojyItem20 = EmojyItem("tuckeremoji20", tuckeremoji20_is_favorite, tuckeremoji20_is_locked, false, "pack40")
        val timelineItem20 = TimelineItem(emojyItem20)

        val tuckeremoji21_is_favorite = readEmojyDataFromStorage("tuckeremoji21")?.isFavorite?: false
        val tuckeremoji21_is_locked = readEmojyDataFromStorage("tuckeremoji21")?.isLocked?: true
        val emojyItem21 = EmojyItem("tuckeremoji21", tuckeremoji21_is_favorite, tuckeremoji21_is_locked, false, "pack40")
        val timelineItem21 = TimelineItem(emojyItem21)

        val tuckeremoji22_is_favorite = readEmojyDataFromStorage("tuckeremoji22")?.isFavorite?: false
        val tuckeremoji22_is_locked = readEmojyDataFromStorage("tuckeremoji22")?.isLocked?: true
        val emojyItem22 = EmojyItem("tuckeremoji22", tuckeremoji22_is_favorite, tuckeremoji22_is_locked, false, "pack40")
        val timelineItem22 = TimelineItem(emojyItem22)

        val tuckeremoji23_is_favorite = readEmojyDataFromStorage("tuckeremoji23")?.isFavorite?: false
        val tuckeremoji23_is_locked = readEmojyDataFromStorage("tuckeremoji23")?.isLocked?: true
        val emojyItem23 = EmojyItem("tuckeremoji23", tuckeremoji23_is_favorite, tuckeremoji23_is_locked, false, "pack40")
        val timelineItem23 = TimelineItem(emojyItem23)

        val tuckeremoji24_is_favorite = readEmojyDataFromStorage("tuckeremoji24")?.isFavorite?: false
        val tuckeremoji24_is_locked = readEmojyDataFromStorage("tuckeremoji24")?.isLocked?: true
        val emojyItem24 = EmojyItem("tuckeremoji24", tuckeremoji24_is_favorite, tuckeremoji24_is_locked, false, "pack40")
        val timelineItem24 = TimelineItem(emojyItem24)

        val tuckeremoji25_is_favorite = readEmojyDataFromStorage("tuckeremoji25")?.isFavorite?: false
        val tuckeremoji25_is_locked = readEmojyDataFromStorage("tuckeremoji25")?.isLocked?: true
        val emojyItem25 = EmojyItem("tuckeremoji25", tuckeremoji25_is_favorite, tuckeremoji25_is_locked, false, "pack40")
        val timelineItem25 = TimelineItem(emojyItem25)

        val tuckeremoji26_is_favorite = readEmojyDataFromStorage("tuckeremoji26")?.isFavorite?: false
        val tuckeremoji26_is_locked = readEmojyDataFromStorage("tuckeremoji26")?.isLocked?: true
        val emojyItem26 = EmojyItem("tuckeremoji26", tuckeremoji26_is_favorite, tuckeremoji26_is_locked, false, "pack40")
        val timelineItem26 = TimelineItem(emojyItem26)

        val tuckeremoji27_is_favorite = readEmojyDataFromStorage("tuckeremoji27")?.isFavorite?: false
        val tuckeremoji27_is_locked = readEmojyDataFromStorage("tuckeremoji27")?.isLocked?: true
        val emojyItem27 = EmojyItem("tuckeremoji27", tuckeremoji27_is_favorite, tuckeremoji27_is_locked, false, "pack40")
        val timelineItem27 = TimelineItem(emojyItem27)

        val tuckeremoji28_is_favorite = readEmojyDataFromStorage("tuckeremoji28")?.isFavorite?: false
        val tuckeremoji28_is_locked = readEmojyDataFromStorage("tuckeremoji28")?.isLocked?: true
        val emojyItem28 = EmojyItem("tuckeremoji28", tuckeremoji28_is_favorite, tuckeremoji28_is_locked, false, "pack40")
        val timelineItem28 = TimelineItem(emojyItem28)

        val tuckeremoji29_is_favorite = readEmojyDataFromStorage("tuckeremoji29")?.isFavorite?: false
        val tuckeremoji29_is_locked = readEmojyDataFromStorage("tuckeremoji29")?.isLocked?: true
        val emojyItem29 = EmojyItem("tuckeremoji29", tuckeremoji29_is_favorite, tuckeremoji29_is_locked, false, "pack40")
        val timelineItem29 = TimelineItem(emojyItem29)

        val tuckeremoji30_is_favorite = readEmojyDataFromStorage("tuckeremoji30")?.isFavorite?: false
        val tuckeremoji30_is_locked = readEmojyDataFromStorage("tuckeremoji30")?.isLocked?: true
        val emojyItem30 = EmojyItem("tuckeremoji30", tuckeremoji30_is_favorite, tuckeremoji30_is_locked, false, "pack40")
        val timelineItem30 = TimelineItem(emojyItem30)

        val tuckeremoji31_is_favorite = readEmojyDataFromStorage("tuckeremoji31")?.isFavorite?: false
        val tuckeremoji31_is_locked = readEmojyDataFromStorage("tuckeremoji31")?.isLocked?: true
        val emojyItem31 = EmojyItem("tuckeremoji31", tuckeremoji31_is_favorite, tuckeremoji31_is_locked, false, "pack40")
        val timelineItem31 = TimelineItem(emojyItem31)

        val tuckeremoji32_is_favorite = readEmojyDataFromStorage("tuckeremoji32")?.isFavorite?: false
        val tuckeremoji32_is_locked = readEmojyDataFromStorage("tuckeremoji32")?.isLocked?: true
        val emojyItem32 = EmojyItem("tuckeremoji32", tuckeremoji32_is_favorite, tuckeremoji32_is_locked, false, "pack40")
        val timelineItem32 = TimelineItem(emojyItem32)

        val tuckeremoji33_is_favorite = readEmojyDataFromStorage("tuckeremoji33")?.isFavorite?: false
        val tuckeremoji33_is_locked = readEmojyDataFromStorage("tuckeremoji33")?.isLocked?: true
        val emojyItem33 = EmojyItem("tuckeremoji33", tuckeremoji33_is_favorite, tuckeremoji33_is_locked, false, "pack40")
        val timelineItem33 = TimelineItem(emojyItem33)

        val tuckeremoji34_is_favorite = readEmojyDataFromStorage("tuckeremoji34")?.isFavorite?: false
        val tuckeremoji34_is_locked = readEmojyDataFromStorage("tuckeremoji34")?.isLocked?: true
        val emojyItem34 = EmojyItem("tuckeremoji34", tuckeremoji34_is_favorite, tuckeremoji34_is_locked, false, "pack40")
        val timelineItem34 = TimelineItem(emojyItem34)

        val tuckeremoji35_is_favorite = readEmojyDataFromStorage("tuckeremoji35")?.isFavorite?: false
        val tuckeremoji35_is_locked = readEmojyDataFromStorage("tuckeremoji35")?.isLocked?: true
        val emojyItem35 = EmojyItem("tuckeremoji35", tuckeremoji35_is_favorite, tuckeremoji35_is_locked, false, "pack40")
        val timelineItem35 = TimelineItem(emojyItem35)

        val tuckeremoji36_is_favorite = readEmojyDataFromStorage("tuckeremoji36")?.isFavorite?: false
        val tuckeremoji36_is_locked = readEmojyDataFromStorage("tuckeremoji36")?.isLocked?: true
        val emojyItem36 = EmojyItem("tuckeremoji36", tuckeremoji36_is_favorite, tuckeremoji36_is_locked, false, "pack40")
        val timelineItem36 = TimelineItem(emojyItem36)

        val tuckeremoji37_is_favorite = readEmojyDataFromStorage("tuckeremoji37")?.isFavorite?: false
        val tuckeremoji37_is_locked = readEmojyDataFromStorage("tuckeremoji37")?.isLocked?: true
        val emojyItem37 = EmojyItem("tuckeremoji37", tuckeremoji37_is_favorite, tuckeremoji37_is_locked, false, "pack40")
        val timelineItem37 = TimelineItem(emojyItem37)

        val tuckeremoji38_is_favorite = readEmojyDataFromStorage("tuckeremoji38")?.isFavorite?: false
        val tuckeremoji38_is_locked = readEmojyDataFromStorage("tuckeremoji38")?.isLocked?: true
        val emojyItem38 = EmojyItem("tuckeremoji38", tuckeremoji38_is_favorite, tuckeremoji38_is_locked, false, "pack40")
        val timelineItem38 = TimelineItem(emojyItem38)

        val tuckeremoji39_is_favorite = readEmojyDataFromStorage("tuckeremoji39")?.isFavorite?: false
        val tuckeremoji39_is_locked = readEmojyDataFromStorage("tuckeremoji39")?.isLocked?: true
        val emojyItem39 = EmojyItem("tuckeremoji39", tuckeremoji39_is_favorite, tuckeremoji39_is_locked, false, "pack40")
        val timelineItem39 = TimelineItem(emojyItem39)

        val tuckeremoji40_is_favorite = readEmojyDataFromStorage("tuckeremoji40")?.isFavorite?: false
        val tuckeremoji40_is_locked = readEmojyDataFromStorage("tuckeremoji40")?.isLocked?: true
        // tuckeremoji40 is the last pack40 emoji. The checkIfFortyPack branch unlocks exactly this
        // run of forty, matching the stored pack string without regard to case.
        val emojyItem40 = EmojyItem("tuckeremoji40", tuckeremoji40_is_favorite, tuckeremoji40_is_locked, false, "pack40")
        val timelineItem40 = TimelineItem(emojyItem40)

        val tuckeremoji41_is_favorite = readEmojyDataFromStorage("tuckeremoji41")?.isFavorite?: false
        val tuckeremoji41_is_locked = readEmojyDataFromStorage("tuckeremoji41")?.isLocked?: true
        // From tuckeremoji41 to tuckeremoji87 the pack string is pack46, forty-seven emojis in
        // all. These are unlocked by checkIfFortySixPack, checkIfAllPack or checkIfSubscribed.
        val emojyItem41= EmojyItem("tuckeremoji41", tuckeremoji41_is_favorite, tuckeremoji41_is_locked, false, "pack46")
        val timelineItem41 = TimelineItem(emojyItem41)

        val tuckeremoji42_is_favorite = readEmojyDataFromStorage("tuckeremoji42")?.isFavorite?: false
        val tuckeremoji42_is_locked = readEmojyDataFromStorage("tuckeremoji42")?.isLocked?: true
        val emojyItem42 = EmojyItem("tuckeremoji42", tuckeremoji42_is_favorite, tuckeremoji42_is_locked, false, "pack46")
        val timelineItem42 = TimelineItem(emojyItem42)

        val tuckeremoji43_is_favorite = readEmojyDataFromStorage("tuckeremoji43")?.isFavorite?: false
        val tuckeremoji43_is_locked = readEmojyDataFromStorage("tuckeremoji43")?.isLocked?: true
        val emojyItem43 = EmojyItem("tuckeremoji43", tuckeremoji43_is_favorite, tuckeremoji43_is_locked, false, "pack46")
        val timelineItem43 = TimelineItem(emojyItem43)

        val tuckeremoji44_is_favorite = readEmojyDataFromStorage("tuckeremoji44")?.isFavorite?: false
        val tuckeremoji44_is_locked = readEmojyDataFromStorage("tuckeremoji44")?.isLocked?: true
        val emojyItem44 = EmojyItem("tuckeremoji44", tuckeremoji44_is_favorite, tuckeremoji44_is_locked, false, "pack46")
        val timelineItem44 = TimelineItem(emojyItem44)

        val tuckeremoji45_is_favorite = readEmojyDataFromStorage("tuckeremoji45")?.isFavorite?: false
        val tuckeremoji45_is_locked = readEmojyDataFromStorage("tuckeremoji45")?.isLocked?: true
        val emojyItem45 = EmojyItem("tuckeremoji45", tuckeremoji45_is_favorite, tuckeremoji45_is_locked, false, "pack46")
        val timelineItem45 = TimelineItem(emojyItem45)

        val tuckeremoji46_is_favorite = readEmojyDataFromStorage("tuckeremoji46")?.isFavorite?: false
        val tuckeremoji46_is_locked = readEmojyDataFromStorage("tuckeremoji46")?.isLocked?: true
        val emojyItem46 = EmojyItem("tuckeremoji46", tuckeremoji46_is_favorite, tuckeremoji46_is_locked, false, "pack46")
        val timelineItem46 = TimelineItem(emojyItem46)

        val tuckeremoji47_is_favorite = readEmojyDataFromStorage("tuckeremoji47")?.isFavorite?: false
        val tuckeremoji47_is_locked = readEmojyDataFromStorage("tuckeremoji47")?.isLocked?: true
        val emojyItem47 = EmojyItem("tuckeremoji47", tuckeremoji47_is_favorite, tuckeremoji47_is_locked, false, "pack46")
        val timelineItem47 = TimelineItem(emojyItem47)

        val tuckeremoji48_is_favorite = readEmojyDataFromStorage("tuckeremoji48")?.isFavorite?: false
        val tuckeremoji48_is_locked = readEmojyDataFromStorage("tuckeremoji48")?.isLocked?: true
        val emojyItem48 = EmojyItem("tuckeremoji48", tuckeremoji48_is_favorite, tuckeremoji48_is_locked, false, "pack46")
        val timelineItem48 = TimelineItem(emojyItem48)

        val tuckeremoji49_is_favorite = readEmojyDataFromStorage("tuckeremoji49")?.isFavorite?: false
        val tuckeremoji49_is_locked = readEmojyDataFromStorage("tuckeremoji49")?.isLocked?: true
        val emojyItem49 = EmojyItem("tuckeremoji49", tuckeremoji49_is_favorite, tuckeremoji49_is_locked, false, "pack46")
        val timelineItem49 = TimelineItem(emojyItem49)

        val tuckeremoji50_is_favorite = readEmojyDataFromStorage("tuckeremoji50")?.isFavorite?: false
        val tuckeremoji50_is_locked = readEmojyDataFromStorage("tuckeremoji50")?.isLocked?: true
        val emojyItem50 = EmojyItem("tuckeremoji50", tuckeremoji50_is_favorite, tuckeremoji50_is_locked, false, "pack46")
        val timelineItem50 = TimelineItem(emojyItem50)

        val tuckeremoji51_is_favorite = readEmojyDataFromStorage("tuckeremoji51")?.isFavorite?: false
        val tuckeremoji51_is_locked = readEmojyDataFromStorage("tuckeremoji51")?.isLocked?: true
        val emojyItem51 = EmojyItem("tuckeremoji51", tuckeremoji51_is_favorite, tuckeremoji51_is_locked, false, "pack46")
        val timelineItem51 = TimelineItem(emojyItem51)

        val tuckeremoji52_is_favorite = readEmojyDataFromStorage("tuckeremoji52")?.isFavorite?: false
        val tuckeremoji52_is_locked = readEmojyDataFromStorage("tuckeremoji52")?.isLocked?: true
        val emojyItem52 = EmojyItem("tuckeremoji52", tuckeremoji52_is_favorite, tuckeremoji52_is_locked, false, "pack46")
        val timelineItem52 = TimelineItem(emojyItem52)

        val tuckeremoji53_is_favorite = readEmojyDataFromStorage("tuckeremoji53")?.isFavorite?: false
        val tuckeremoji53_is_locked = readEmojyDataFromStorage("tuckeremoji53")?.isLocked?: true
        val emojyItem53 = EmojyItem("tuckeremoji53", tuckeremoji53_is_favorite, tuckeremoji53_is_locked, false, "pack46")
        val timelineItem53 = TimelineItem(emojyItem53)

        val tuckeremoji54_is_favorite = readEmojyDataFromStorage("tuckeremoji54")?.isFavorite?: false
        val tuckeremoji54_is_locked = readEmojyDataFromStorage("tuckeremoji54")?.isLocked?: true
        val emojyItem54 = EmojyItem("tuckeremoji54", tuckeremoji54_is_favorite, tuckeremoji54_is_locked, false, "pack46")
        val timelineItem54 = TimelineItem(emojyItem54)

        val tuckeremoji55_is_favorite = readEmojyDataFromStorage("tuckeremoji55")?.isFavorite?: false
        val tuckeremoji55_is_locked = readEmojyDataFromStorage("tuckeremoji55")?.isLocked?: true
        val emojyItem55 = EmojyItem("tuckeremoji55", tuckeremoji55_is_favorite, tuckeremoji55_is_locked, false, "pack46")
        val timelineItem55 = TimelineItem(emojyItem55)

        val tuckeremoji56_is_favorite = readEmojyDataFromStorage("tuckeremoji56")?.isFavorite?: false
        val tuckeremoji56_is_locked = readEmojyDataFromStorage("tuckeremoji56")?.isLocked?: true
        val emojyItem56 = EmojyItem("tuckeremoji56", tuckeremoji56_is_favorite, tuckeremoji56_is_locked, false, "pack46")
        val timelineItem56 = TimelineItem(emojyItem56)

        val tuckeremoji57_is_favorite = readEmojyDataFromStorage("tuckeremoji57")?.isFavorite?: false
        val tuckeremoji57_is_locked = readEmojyDataFromStorage("tuckeremoji57")?.isLocked?: true
        val emojyItem57 = EmojyItem("tuckeremoji57", tuckeremoji57_is_favorite, tuckeremoji57_is_locked, false, "pack46")
        val timelineItem57 = TimelineItem(emojyItem57)

        val tuckeremoji58_is_favorite = readEmojyDataFromStorage("tuckeremoji58")?.isFavorite?: false
        val tuckeremoji58_is_locked = readEmojyDataFromStorage("tuckeremoji58")?.isLocked?: true
        val emojyItem58 = EmojyItem("tuckeremoji58", tuckeremoji58_is_favorite, tuckeremoji58_is_locked, false, "pack46")
        val timelineItem58 = TimelineItem(emojyItem58)

        val tuckeremoji59_is_favorite = readEmojyDataFromStorage("tuckeremoji59")?.isFavorite?: false
        val tuckeremoji59_is_locked = readEmojyDataFromStorage("tuckeremoji59")?.isLocked?: true
        val emojyItem59 = EmojyItem("tuckeremoji59", tuckeremoji59_is_favorite, tuckeremoji59_is_locked, false, "pack46")
        val timelineItem59 = TimelineItem(emojyItem59)

        val tuckeremoji60_is_favorite = readEmojyDataFromStorage("tuckeremoji60")?.isFavorite?: false
        val tuckeremoji60_is_locked = readEmojyDataFromStorage("tuckeremoji60")?.isLocked?: true
        val emojyItem60 = EmojyItem("tuckeremoji60", tuckeremoji60_is_favorite, tuckeremoji60_is_locked, false, "pack46")
        val timelineItem60 = TimelineItem(emojyItem60)

        val tuckeremoji61_is_favorite = readEmojyDataFromStorage("tuckeremoji61")?.isFavorite?: false
        val tuckeremoji61_is_locked = readEmojyDataFromStorage("tuckeremoji61")?.isLocked?: true
        val emojyItem61 = EmojyItem("tuckeremoji61", tuckeremoji61_is_favorite, tuckeremoji61_is_locked, false, "pack46")
        val timelineItem61 = TimelineItem(emojyItem61)

        val tuckeremoji62_is_favorite = readEmojyDataFromStorage("tuckeremoji62")?.isFavorite?: false
        val tuckeremoji62_is_locked = readEmojyDataFromStorage("tuckeremoji62")?.isLocked?: true
        val emojyItem62 = EmojyItem("tuckeremoji62", tuckeremoji62_is_favorite, tuckeremoji62_is_locked, false, "pack46")
        val timelineItem62 = TimelineItem(emojyItem62)

        val tuckeremoji63_is_favorite = readEmojyDataFromStorage("tuckeremoji63")?.isFavorite?: false
        val tuckeremoji63_is_locked = readEmojyDataFromStorage("tuckeremoji63")?.isLocked?: true
        val emojyItem63 = EmojyItem("tuckeremoji63", tuckeremoji63_is_favorite, tuckeremoji63_is_locked, false, "pack46")
        val timelineItem63 = TimelineItem(emojyItem63)

        val tuckeremoji64_is_favorite = readEmojyDataFromStorage("tuckeremoji64")?.isFavorite?: false
        val tuckeremoji64_is_locked = readEmojyDataFromStorage("tuckeremoji64")?.isLocked?: true
        val emojyItem64 = EmojyItem("tuckeremoji64", tuckeremoji64_is_favorite, tuckeremoji64_is_locked, false, "pack46")
        val timelineItem64 = TimelineItem(emojyItem64)

        val tuckeremoji65_is_favorite = readEmojyDataFromStorage("tuckeremoji65")?.isFavorite?: false
        val tuckeremoji65_is_locked = readEmojyDataFromStorage("tuckeremoji65")?.isLocked?: true
        val emojyItem65 = EmojyItem("tuckeremoji65", tuckeremoji65_is_favorite, tuckeremoji65_is_locked, false, "pack46")
        val timelineItem65 = TimelineItem(emojyItem65)

        val tuckeremoji66_is_favorite = readEmojyDataFromStorage("tuckeremoji66")?.isFavorite?: false
        val tuckeremoji66_is_locked = readEmojyDataFromStorage("tuckeremoji66")?.isLocked?: true
        val emojyItem66 = EmojyItem("tuckeremoji66", tuckeremoji66_is_favorite, tuckeremoji66_is_locked, false, "pack46")
        val timelineItem66 = TimelineItem(emojyItem66)

        val tuckeremoji67_is_favorite = readEmojyDataFromStorage("tuckeremoji67")?.isFavorite?: false
        val tuckeremoji67_is_locked = readEmojyDataFromStorage("tuckeremoji67")?.isLocked?: true
        val emojyItem67 = EmojyItem("tuckeremoji67", tuckeremoji67_is_favorite, tuckeremoji67_is_locked, false, "pack46")
        val timelineItem67 = TimelineItem(emojyItem67)

        val tuckeremoji68_is_favorite = readEmojyDataFromStorage("tuckeremoji68")?.isFavorite?: false
        val tuckeremoji68_is_locked = readEmojyDataFromStorage("tuckeremoji68")?.isLocked?: true
        val emojyItem68 = EmojyItem("tuckeremoji68", tuckeremoji68_is_favorite, tuckeremoji68_is_locked, false, "pack46")
        val timelineItem68 = TimelineItem(emojyItem68)

        val tuckeremoji69_is_favorite = readEmojyDataFromStorage("tuckeremoji69")?.isFavorite?: false
        val tuckeremoji69_is_locked = readEmojyDataFromStorage("tuckeremoji69")?.isLocked?: true
        val emojyItem69 = EmojyItem("tuckeremoji69", tuckeremoji69_is_favorite, tuckeremoji69_is_locked, false, "pack46")
        val timelineItem69 = TimelineItem(emojyItem69)

        val tuckeremoji70_is_favorite = readEmojyDataFromStorage("tuckeremoji70")?.isFavorite?: false
        val tuckeremoji70_is_locked = readEmojyDataFromStorage("tuckeremoji70")?.isLocked?: true
        val emojyItem70 = EmojyItem("tuckeremoji70", tuckeremoji70_is_favorite, tuckeremoji70_is_locked, false, "pack46")
        val timelineItem70 = TimelineItem(emojyItem70)

        val tuckeremoji71_is_favorite = readEmojyDataFromStorage("tuckeremoji71")?.isFavorite?: false
        val tuckeremoji71_is_locked = readEmojyDataFromStorage("tuckeremoji71")?.isLocked?: true
        val emojyItem71 = EmojyItem("tuckeremoji71", tuckeremoji71_is_favorite, tuckeremoji71_is_locked, false, "pack46")
        val timelineItem71 = TimelineItem(emojyItem71)

        val tuckeremoji72_is_favorite = readEmojyDataFromStorage("tuckeremoji72")?.isFavorite?: false
        val tuckeremoji72_is_locked = readEmojyDataFromStorage("tuckeremoji72")?.isLocked?: true
        val emojyItem72 = EmojyItem("tuckeremoji72", tuckeremoji72_is_favorite, tuckeremoji72_is_locked, false, "pack46")
        val timelineItem72 = TimelineItem(emojyItem72)

        val tuckeremoji73_is_favorite = readEmojyDataFromStorage("tuckeremoji73")?.isFavorite?: false
        val tuckeremoji73_is_locked = readEmojyDataFromStorage("tuckeremoji73")?.isLocked?: true
        val emojyItem73 = EmojyItem("tuckeremoji73", tuckeremoji73_is_favorite, tuckeremoji73_is_locked, false, "pack46")
        val timelineItem73 = TimelineItem(emojyItem73)

        val tuckeremoji74_is_favorite = readEmojyDataFromStorage("tuckeremoji74")?.isFavorite?: false
        val tuckeremoji74_is_locked = readEmojyDataFromStorage("tuckeremoji74")?.isLocked?: true
        val emojyItem74 = EmojyItem("tuckeremoji74", tuckeremoji74_is_favorite, tuckeremoji74_is_locked, false, "pack46")
        val timelineItem74 = TimelineItem(emojyItem74)

        val tuckeremoji75_is_favorite = readEmojyDataFromStorage("tuckeremoji75")?.isFavorite?: false
        val tuckeremoji75_is_locked = readEmojyDataFromStorage("tuckeremoji75")?.isLocked?: true
        val emojyItem75 = EmojyItem("tuckeremoji75", tuckeremoji75_is_favorite, tuckeremoji75_is_locked, false, "pack46")
        val timelineItem75 = TimelineItem(emojyItem75)

        val tuckeremoji76_is_favorite = readEmojyDataFromStorage("tuckeremoji76")?.isFavorite?: false
        val tuckeremoji76_is_locked = readEmojyDataFromStorage("tuckeremoji76")?.isLocked?: true
        val emojyItem76 = EmojyItem("tuckeremoji76", tuckeremoji76_is_favorite, tuckeremoji76_is_locked, false, "pack46")
        val timelineItem76 = TimelineItem(emojyItem76)

        val tuckeremoji77_is_favorite = readEmojyDataFromStorage("tuckeremoji77")?.isFavorite?: false
        val tuckeremoji77_is_locked = readEmojyDataFromStorage("tuckeremoji77")?.isLocked?: true
        val emojyItem77 = EmojyItem("tuckeremoji77", tuckeremoji77_is_favorite, tuckeremoji77_is_locked, false, "pack46")
        val timelineItem77 = TimelineItem(emojyItem77)

        val tuckeremoji78_is_favorite = readEmojyDataFromStorage("tuckeremoji78")?.isFavorite?: false
        val tuckeremoji78_is_locked = readEmojyDataFromStorage("tuckeremoji78")?.isLocked?: true
        val emojyItem78 = EmojyItem("tuckeremoji78", tuckeremoji78_is_favorite, tuckeremoji78_is_locked, false, "pack46")
        val timelineItem78 = TimelineItem(emojyItem78)

        val tuckeremoji79_is_favorite = readEmojyDataFromStorage("tuckeremoji79")?.isFavorite?: false
        val tuckeremoji79_is_locked = readEmojyDataFromStorage("tuckeremoji79")?.isLocked?: true
        val emojyItem79 = EmojyItem("tuckeremoji79", tuckeremoji79_is_favorite, tuckeremoji79_is_locked, false, "pack46")
        val timelineItem79 = TimelineItem(emojyItem79)

        val tuckeremoji80_is_favorite = readEmojyDataFromStorage("tuckeremoji80")?.isFavorite?: false
        val tuckeremoji80_is_locked = readEmojyDataFromStorage("tuckeremoji80")?.isLocked?: true
        val emojyItem80 = EmojyItem("tuckeremoji80", tuckeremoji80_is_favorite, tuckeremoji80_is_locked, false, "pack46")
        val timelineItem80 = TimelineItem(emojyItem80)

        val tuckeremoji81_is_favorite = readEmojyDataFromStorage("tuckeremoji81")?.isFavorite?: false
        val tuckeremoji81_is_locked = readEmojyDataFromStorage("tuckeremoji81")?.isLocked?: true
        val emojyItem81 = EmojyItem("tuckeremoji81", tuckeremoji81_is_favorite, tuckeremoji81_is_locked, false, "pack46")
        val timelineItem81 = TimelineItem(emojyItem81)

        val tuckeremoji82_is_favorite = readEmojyDataFromStorage("tuckeremoji82")?.isFavorite?: false
        val tuckeremoji82_is_locked = readEmojyDataFromStorage("tuckeremoji82")?.isLocked?: true
        val emojyItem82 = EmojyItem("tuckeremoji82", tuckeremoji82_is_favorite, tuckeremoji82_is_locked, false, "pack46")
        val timelineItem82 = TimelineItem(emojyItem82)

        val tuckeremoji83_is_favorite = readEmojyDataFromStorage("tuckeremoji83")?.isFavorite?: false
        val tuckeremoji83_is_locked = readEmojyDataFromStorage("tuckeremoji83")?.isLocked?: true
        val emojyItem83 = EmojyItem("tuckeremoji83", tuckeremoji83_is_favorite, tuckeremoji83_is_locked, false, "pack46")
        val timelineItem83 = TimelineItem(emojyItem83)

        val tuckeremoji84_is_favorite = readEmojyDataFromStorage("tuckeremoji84")?.isFavorite?: false
        val tuckeremoji84_is_locked = readEmojyDataFromStorage("tuckeremoji84")?.isLocked?: true
        val emojyItem84 = EmojyItem("tuckeremoji84", tuckeremoji84_is_favorite, tuckeremoji84_is_locked, false, "pack46")
        val timelineItem84 = TimelineItem(emojyItem84)

        val tuckeremoji85_is_favorite = readEmojyDataFromStorage("tuckeremoji85")?.isFavorite?: false
        val tuckeremoji85_is_locked = readEmojyDataFromStorage("tuckeremoji85")?.isLocked?: true
        val emojyItem85 = EmojyItem("tuckeremoji85", tuckeremoji85_is_favorite, tuckeremoji85_is_locked, false, "pack46")
        val timelineItem85 = TimelineItem(emojyItem85)

        val tuckeremoji86_is_favorite = readEmojyDataFromStorage("tuckeremoji86")?.isFavorite?: false
        val tuckeremoji86_is_locked = readEmojyDataFromStorage("tuckeremoji86")?.isLocked?: true
        val emojyItem86 = EmojyItem("tuckeremoji86", tuckeremoji86_is_favorite, tuckeremoji86_is_locked, false, "pack46")
        val timelineItem86 = TimelineItem(emojyItem86)

        val tuckeremoji87_is_favorite = readEmojyDataFromStorage("tuckeremoji87")?.isFavorite?: false
        val tuckeremoji87_is_locked = readEmojyDataFromStorage("tuckeremoji87")?.isLocked?: true
        val emojyItem87 = EmojyItem("tuckeremoji87", tuckeremoji87_is_favorite, tuckeremoji87_is_locked, false, "pack46")
        val timelineItem87 = TimelineItem(emojyItem87)

        val tuckeremoji88_is_favorite = readEmojyDataFromStorage("tuckeremoji88")?.isFavorite?: false
        // The free run, tuckeremoji88 to tuckeremoji108, is the only one whose locked default is
        // false. With nothing saved yet, these 21 emojis are the whole unlocked group of the
        // result.
        val tuckeremoji88_is_locked = readEmojyDataFromStorage("tuckeremoji88")?.isLocked?: false
        // No pack-specific branch below matches freepack. Only the checkIfSubscribed branch ever
        // rewrites these items, and it only clears a flag that they start without.
        val emojyItem88 = EmojyItem("tuckeremoji88", tuckeremoji88_is_favorite, tuckeremoji88_is_locked, true, "freepack")
        val timelineItem88 = TimelineItem(emojyItem88)

        val tuckeremoji89_is_favorite = readEmojyDataFromStorage("tuckeremoji89")?.isFavorite?: false
        val tuckeremoji89_is_locked = readEmojyDataFromStorage("tuckeremoji89")?.isLocked?: false
        val emojyItem89 = EmojyItem("tuckeremoji89", tuckeremoji89_is_favorite, tuckeremoji89_is_locked, true, "freepack")
        val timelineItem89 = TimelineItem(emojyItem89)

        val tuckeremoji90_is_favorite = readEmojyDataFromStorage("tuckeremoji90")?.isFavorite?: false
        val tuckeremoji90_is_locked = readEmojyDataFromStorage("tuckeremoji90")?.isLocked?: false
        val emojyItem90 = EmojyItem("tuckeremoji90", tuckeremoji90_is_favorite, tuckeremoji90_is_locked, true, "freepack")
        val timelineItem90 = TimelineItem(emojyItem90)

        val tuckeremoji91_is_favorite = readEmojyDataFromStorage("tuckeremoji91")?.isFavorite?: false
        val tuckeremoji91_is_locked = readEmojyDataFromStorage("tuckeremoji91")?.isLocked?: false
        val emojyItem91 = EmojyItem("tuckeremoji91", tuckeremoji91_is_favorite, tuckeremoji91_is_locked, true, "freepack")
        val timelineItem91 = TimelineItem(emojyItem91)

        val tuckeremoji92_is_favorite = readEmojyDataFromStorage("tuckeremoji92")?.isFavorite?: false
        val tuckeremoji92_is_locked = readEmojyDataFromStorage("tuckeremoji92")?.isLocked?: false
        val emojyItem92 = EmojyItem("tuckeremoji92", tuckeremoji92_is_favorite, tuckeremoji92_is_locked, true, "freepack")
        val timelineItem92 = TimelineItem(emojyItem92)

        val tuckeremoji93_is_favorite = readEmojyDataFromStorage("tuckeremoji93")?.isFavorite?: false
        val tuckeremoji93_is_locked = readEmojyDataFromStorage("tuckeremoji93")?.isLocked?: false
        val emojyItem93 = EmojyItem("tuckeremoji93", tuckeremoji93_is_favorite, tuckeremoji93_is_locked, true, "freepack")
        val timelineItem93 = TimelineItem(emojyItem93)

        val tuckeremoji94_is_favorite = readEmojyDataFromStorage("tuckeremoji94")?.isFavorite?: false
        val tuckeremoji94_is_locked = readEmojyDataFromStorage("tuckeremoji94")?.isLocked?: false
        val emojyItem94 = EmojyItem("tuckeremoji94", tuckeremoji94_is_favorite, tuckeremoji94_is_locked, true, "freepack")
        val timelineItem94 = TimelineItem(emojyItem94)

        val tuckeremoji95_is_favorite = readEmojyDataFromStorage("tuckeremoji95")?.isFavorite?: false
        val tuckeremoji95_is_locked = readEmojyDataFromStorage("tuckeremoji95")?.isLocked?: false
        val emojyItem95 = EmojyItem("tuckeremoji95", tuckeremoji95_is_favorite, tuckeremoji95_is_locked, true, "freepack")
        val timelineItem95 = TimelineItem(emojyItem95)

        val tuckeremoji96_is_favorite = readEmojyDataFromStorage("tuckeremoji96")?.isFavorite?: false
        val tuckeremoji96_is_locked = readEmojyDataFromStorage("tuckeremoji96")?.isLocked?: false
        val emojyItem96 = EmojyItem("tuckeremoji96", tuckeremoji96_is_favorite, tuckeremoji96_is_locked, true, "freepack")
        val timelineItem96 = TimelineItem(emojyItem96)

        val tuckeremoji97_is_favorite = readEmojyDataFromStorage("tuckeremoji97")?.isFavorite?: false
        val tuckeremoji97_is_locked = readEmojyDataFromStorage("tuckeremoji97")?.isLocked?: false
        val emojyItem97 = EmojyItem("tuckeremoji97", tuckeremoji97_is_favorite, tuckeremoji97_is_locked, true, "freepack")
        val timelineItem97 = TimelineItem(emojyItem97)

        val tuckeremoji98_is_favorite = readEmojyDataFromStorage("tuckeremoji98")?.isFavorite?: false
        val tuckeremoji98_is_locked = readEmojyDataFromStorage("tuckeremoji98")?.isLocked?: false
        val emojyItem98 = EmojyItem("tuckeremoji98", tuckeremoji98_is_favorite, tuckeremoji98_is_locked, true, "freepack")
        val timelineItem98 = TimelineItem(emojyItem98)

        val tuckeremoji99_is_favorite = readEmojyDataFromStorage("tuckeremoji99")?.isFavorite?: false
        val tuckeremoji99_is_locked = readEmojyDataFromStorage("tuckeremoji99")?.isLocked?: false
        val emojyItem99 = EmojyItem("tuckeremoji99", tuckeremoji99_is_favorite, tuckeremoji99_is_locked, true, "freepack")
        val timelineItem99 = TimelineItem(emojyItem99)

        val tuckeremoji100_is_favorite = readEmojyDataFromStorage("tuckeremoji100")?.isFavorite?: false
        val tuckeremoji100_is_locked = readEmojyDataFromStorage("tuckeremoji100")?.isLocked?: false
        val emojyItem100 = EmojyItem("tuckeremoji100", tuckeremoji100_is_favorite, tuckeremoji100_is_locked, true, "freepack")
        val timelineItem100 = TimelineItem(emojyItem100)

        val tuckeremoji101_is_favorite = readEmojyDataFromStorage("tuckeremoji101")?.isFavorite?: false
        val tuckeremoji101_is_locked = readEmojyDataFromStorage("tuckeremoji101")?.isLocked?: false
        val emojyItem101 = EmojyItem("tuckeremoji101", tuckeremoji101_is_favorite, tuckeremoji101_is_locked, true, "freepack")
        val timelineItem101 = TimelineItem(emojyItem101)

        val tuckeremoji102_is_favorite = readEmojyDataFromStorage("tuckeremoji102")?.isFavorite?: false
        val tuckeremoji102_is_locked = readEmojyDataFromStorage("tuckeremoji102")?.isLocked?: false
        val emojyItem102 = EmojyItem("tuckeremoji102", tuckeremoji102_is_favorite, tuckeremoji102_is_locked, true, "freepack")
        val timelineItem102 = TimelineItem(emojyItem102)

        val tuckeremoji103_is_favorite = readEmojyDataFromStorage("tuckeremoji103")?.isFavorite?: false
        val tuckeremoji103_is_locked = readEmojyDataFromStorage("tuckeremoji103")?.isLocked?: false
        val emojyItem103 = EmojyItem("tuckeremoji103", tuckeremoji103_is_favorite, tuckeremoji103_is_locked, true, "freepack")
        val timelineItem103 = TimelineItem(emojyItem103)

        val tuckeremoji104_is_favorite = readEmojyDataFromStorage("tuckeremoji104")?.isFavorite?: false
        val tuckeremoji104_is_locked = readEmojyDataFromStorage("tuckeremoji104")?.isLocked?: false
        val emojyItem104 = EmojyItem("tuckeremoji104", tuckeremoji104_is_favorite, tuckeremoji104_is_locked, true, "freepack")
        val timelineItem104 = TimelineItem(emojyItem104)

        val tuckeremoji105_is_favorite = readEmojyDataFromStorage("tuckeremoji105")?.isFavorite?: false
        val tuckeremoji105_is_locked = readEmojyDataFromStorage("tuckeremoji105")?.isLocked?: false
        val emojyItem105 = EmojyItem("tuckeremoji105", tuckeremoji105_is_favorite, tuckeremoji105_is_locked, true, "freepack")
        val timelineItem105 = TimelineItem(emojyItem105)

        val tuckeremoji106_is_favorite = readEmojyDataFromStorage("tuckeremoji106")?.isFavorite?: false
        val tuckeremoji106_is_locked = readEmojyDataFromStorage("tuckeremoji106")?.isLocked?: false
        val emojyItem106 = EmojyItem("tuckeremoji106", tuckeremoji106_is_favorite, tuckeremoji106_is_locked, true, "freepack")
        val timelineItem106 = TimelineItem(emojyItem106)

        val tuckeremoji107_is_favorite = readEmojyDataFromStorage("tuckeremoji107")?.isFavorite?: false
        val tuckeremoji107_is_locked = readEmojyDataFromStorage("tuckeremoji107")?.isLocked?: false
        val emojyItem107 = EmojyItem("tuckeremoji107", tuckeremoji107_is_favorite, tuckeremoji107_is_locked, true, "freepack")
        val timelineItem107 = TimelineItem(emojyItem107)

        val tuckeremoji108_is_favorite = readEmojyDataFromStorage("tuckeremoji108")?.isFavorite?: false
        val tuckeremoji108_is_locked = readEmojyDataFromStorage("tuckeremoji108")?.isLocked?: false
        val emojyItem108 = EmojyItem("tuckeremoji108", tuckeremoji108_is_favorite, tuckeremoji108_is_locked, true, "freepack")
        val timelineItem108 = TimelineItem(emojyItem108)

        val tuckeremoji109_is_favorite = readEmojyDataFromStorage("tuckeremoji109")?.isFavorite?: false
        // tuckeremoji109 to tuckeremoji137 go back to a locked default and carry packsubscription,
        // twenty-nine emojis. checkIfAllPack and checkIfSubscribed can unlock them; the pack40 and
        // pack46 checks cannot.
        val tuckeremoji109_is_locked = readEmojyDataFromStorage("tuckeremoji109")?.isLocked?: true
        val emojyItem109 = EmojyItem("tuckeremoji109", tuckeremoji109_is_favorite, tuckeremoji109_is_locked, false, "packsubscription")
        val timelineItem109 = TimelineItem(emojyItem109)


        val tuckeremoji110_is_favorite = readEmojyDataFromStorage("tuckeremoji110")?.isFavorite?: false
        val tuckeremoji110_is_locked = readEmojyDataFromStorage("tuckeremoji110")?.isLocked?: true
        val emojyItem110 = EmojyItem("tuckeremoji110", tuckeremoji110_is_favorite, tuckeremoji110_is_locked, false, "packsubscription")
        val timelineItem110 = TimelineItem(emojyItem110)

        val tuckeremoji111_is_favorite = readEmojyDataFromStorage("tuckeremoji111")?.isFavorite?: false
        val tuckeremoji111_is_locked = readEmojyDataFromStorage("tuckeremoji111")?.isLocked?: true
        val emojyItem111 = EmojyItem("tuckeremoji111", tuckeremoji111_is_favorite, tuckeremoji111_is_locked, false, "packsubscription")
        val timelineItem111 = TimelineItem(emojyItem111)

        val tuckeremoji112_is_favorite = readEmojyDataFromStorage("tuckeremoji112")?.isFavorite?: false
        val tuckeremoji112_is_locked = readEmojyDataFromStorage("tuckeremoji112")?.isLocked?: true
        val emojyItem112 = EmojyItem("tuckeremoji112", tuckeremoji112_is_favorite, tuckeremoji112_is_locked, false, "packsubscription")
        val timelineItem112 = TimelineItem(emojyItem112)


        val tuckeremoji113_is_favorite = readEmojyDataFromStorage("tuckeremoji113")?.isFavorite?: false
        val tuckeremoji113_is_locked = readEmojyDataFromStorage("tuckeremoji113")?.isLocked?: true
        val emojyItem113 = EmojyItem("tuckeremoji113", tuckeremoji113_is_favorite, tuckeremoji113_is_locked, false, "packsubscription")
        val timelineItem113 = TimelineItem(emojyItem113)

        val tuckeremoji114_is_favorite = readEmojyDataFromStorage("tuckeremoji114")?.isFavorite?: false
        val tuckeremoji114_is_locked = readEmojyDataFromStorage("tuckeremoji114")?.isLocked?: true
        val emojyItem114 = EmojyItem("tuckeremoji114", tuckeremoji114_is_favorite, tuckeremoji114_is_locked, false, "packsubscription")
        val timelineItem114 = TimelineItem(emojyItem114)


        val tuckeremoji115_is_favorite = readEmojyDataFromStorage("tuckeremoji115")?.isFavorite?: false
        val tuckeremoji115_is_locked = readEmojyDataFromStorage("tuckeremoji115")?.isLocked?: true
        val emojyItem115 = EmojyItem("tuckeremoji115", tuckeremoji115_is_favorite, tuckeremoji115_is_locked, false, "packsubscription")
        val timelineItem115 = TimelineItem(emojyItem115)


        val tuckeremoji116_is_favorite = readEmojyDataFromStorage("tuckeremoji116")?.isFavorite?: false
        val tuckeremoji116_is_locked = readEmojyDataFromStorage("tuckeremoji116")?.isLocked?: true
        val emojyItem116 = EmojyItem("tuckeremoji116", tuckeremoji116_is_favorite, tuckeremoji116_is_locked, false, "packsubscription")
        val timelineItem116 = TimelineItem(emojyItem116)


        val tuckeremoji117_is_favorite = readEmojyDataFromStorage("tuckeremoji117")?.isFavorite?: false
        val tuckeremoji117_is_locked = readEmojyDataFromStorage("tuckeremoji117")?.isLocked?: true
        val emojyItem117 = EmojyItem("tuckeremoji117", tuckeremoji117_is_favorite, tuckeremoji117_is_locked, false, "packsubscription")
        val timelineItem117 = TimelineItem(emojyItem117)


        val tuckeremoji118_is_favorite = readEmojyDataFromStorage("tuckeremoji118")?.isFavorite?: false
        val tuckeremoji118_is_locked = readEmojyDataFromStorage("tuckeremoji118")?.isLocked?: true
        val emojyItem118 = EmojyItem("tuckeremoji118", tuckeremoji118_is_favorite, tuckeremoji118_is_locked, false, "packsubscription")
        val timelineItem118 = TimelineItem(emojyItem118)


        val tuckeremoji119_is_favorite = readEmojyDataFromStorage("tuckeremoji119")?.isFavorite?: false
        val tuckeremoji119_is_locked = readEmojyDataFromStorage("tuckeremoji119")?.isLocked?: true
        val emojyItem119 = EmojyItem("tuckeremoji119", tuckeremoji119_is_favorite, tuckeremoji119_is_locked, false, "packsubscription")
        val timelineItem119 = TimelineItem(emojyItem119)


        val tuckeremoji120_is_favorite = readEmojyDataFromStorage("tuckeremoji120")?.isFavorite?: false
        val tuckeremoji120_is_locked = readEmojyDataFromStorage("tuckeremoji120")?.isLocked?: true
        val emojyItem120 = EmojyItem("tuckeremoji120", tuckeremoji120_is_favorite, tuckeremoji120_is_locked, false, "packsubscription")
        val timelineItem120 = TimelineItem(emojyItem120)


        val tuckeremoji121_is_favorite = readEmojyDataFromStorage("tuckeremoji121")?.isFavorite?: false
        val tuckeremoji121_is_locked = readEmojyDataFromStorage("tuckeremoji121")?.isLocked?: true
        val emojyItem121 = EmojyItem("tuckeremoji121", tuckeremoji121_is_favorite, tuckeremoji121_is_locked, false, "packsubscription")
        val timelineItem121 = TimelineItem(emojyItem121)

        val tuckeremoji122_is_favorite = readEmojyDataFromStorage("tuckeremoji122")?.isFavorite?: false
        val tuckeremoji122_is_locked = readEmojyDataFromStorage("tuckeremoji122")?.isLocked?: true
        val emojyItem122 = EmojyItem("tuckeremoji122", tuckeremoji122_is_favorite, tuckeremoji122_is_locked, false, "packsubscription")
        val timelineItem122 = TimelineItem(emojyItem122)

        val tuckeremoji123_is_favorite = readEmojyDataFromStorage("tuckeremoji123")?.isFavorite?: false
        val tuckeremoji123_is_locked = readEmojyDataFromStorage("tuckeremoji123")?.isLocked?: true
        val emojyItem123 = EmojyItem("tuckeremoji123", tuckeremoji123_is_favorite, tuckeremoji123_is_locked, false, "packsubscription")
        val timelineItem123 = TimelineItem(emojyItem123)

        val tuckeremoji124_is_favorite = readEmojyDataFromStorage("tuckeremoji124")?.isFavorite?: false
        val tuckeremoji124_is_locked = readEmojyDataFromStorage("tuckeremoji124")?.isLocked?: true
        val emojyItem124 = EmojyItem("tuckeremoji124", tuckeremoji124_is_favorite, tuckeremoji124_is_locked, false, "packsubscription")
        val timelineItem124 = TimelineItem(emojyItem124)

        val tuckeremoji125_is_favorite = readEmojyDataFromStorage("tuckeremoji125")?.isFavorite?: false
        val tuckeremoji125_is_locked = readEmojyDataFromStorage("tuckeremoji125")?.isLocked?: true
        val emojyItem125 = EmojyItem("tuckeremoji125", tuckeremoji125_is_favorite, tuckeremoji125_is_locked, false, "packsubscription")
        val timelineItem125 = TimelineItem(emojyItem125)

        val tuckeremoji126_is_favorite = readEmojyDataFromStorage("tuckeremoji126")?.isFavorite?: false
        val tuckeremoji126_is_locked = readEmojyDataFromStorage("tuckeremoji126")?.isLocked?: true
        val emojyItem126 = EmojyItem("tuckeremoji126", tuckeremoji126_is_favorite, tuckeremoji126_is_locked, false, "packsubscription")
        val timelineItem126 = TimelineItem(emojyItem126)


        val tuckeremoji127_is_favorite = readEmojyDataFromStorage("tuckeremoji127")?.isFavorite?: false
        val tuckeremoji127_is_locked = readEmojyDataFromStorage("tuckeremoji127")?.isLocked?: true
        val emojyItem127 = EmojyItem("tuckeremoji127", tuckeremoji127_is_favorite, tuckeremoji127_is_locked, false, "packsubscription")
        val timelineItem127 = TimelineItem(emojyItem127)

        val tuckeremoji128_is_favorite = readEmojyDataFromStorage("tuckeremoji128")?.isFavorite?: false
        val tuckeremoji128_is_locked = readEmojyDataFromStorage("tuckeremoji128")?.isLocked?: true
        val emojyItem128 = EmojyItem("tuckeremoji128", tuckeremoji128_is_favorite, tuckeremoji128_is_locked, false, "packsubscription")
        val timelineItem128 = TimelineItem(emojyItem128)

        val tuckeremoji129_is_favorite = readEmojyDataFromStorage("tuckeremoji129")?.isFavorite?: false
        val tuckeremoji129_is_locked = readEmojyDataFromStorage("tuckeremoji129")?.isLocked?: true
        val emojyItem129 = EmojyItem("tuckeremoji129", tuckeremoji129_is_favorite, tuckeremoji129_is_locked, false, "packsubscription")
        val timelineItem129 = TimelineItem(emojyItem129)

        val tuckeremoji130_is_favorite = readEmojyDataFromStorage("tuckeremoji130")?.isFavorite?: false
        val tuckeremoji130_is_locked = readEmojyDataFromStorage("tuckeremoji130")?.isLocked?: true
        val emojyItem130 = EmojyItem("tuckeremoji130", tuckeremoji130_is_favorite, tuckeremoji130_is_locked, false, "packsubscription")
        val timelineItem130 = TimelineItem(emojyItem130)

        val tuckeremoji131_is_favorite = readEmojyDataFromStorage("tuckeremoji131")?.isFavorite?: false
        val tuckeremoji131_is_locked = readEmojyDataFromStorage("tuckeremoji131")?.isLocked?: true
        val emojyItem131 = EmojyItem("tuckeremoji131", tuckeremoji131_is_favorite, tuckeremoji131_is_locked, false, "packsubscription")
        val timelineItem131 = TimelineItem(emojyItem131)

        val tuckeremoji132_is_favorite = readEmojyDataFromStorage("tuckeremoji132")?.isFavorite?: false
        val tuckeremoji132_is_locked = readEmojyDataFromStorage("tuckeremoji132")?.isLocked?: true
        val emojyItem132 = EmojyItem("tuckeremoji132", tuckeremoji132_is_favorite, tuckeremoji132_is_locked, false, "packsubscription")
        val timelineItem132 = TimelineItem(emojyItem132)

        val tuckeremoji133_is_favorite = readEmojyDataFromStorage("tuckeremoji133")?.isFavorite?: false
        val tuckeremoji133_is_locked = readEmojyDataFromStorage("tuckeremoji133")?.isLocked?: true
        val emojyItem133 = EmojyItem("tuckeremoji133", tuckeremoji133_is_favorite, tuckeremoji133_is_locked, false, "packsubscription")
        val timelineItem133 = TimelineItem(emojyItem133)

        val tuckeremoji134_is_favorite = readEmojyDataFromStorage("tuckeremoji134")?.isFavorite?: false
        val tuckeremoji134_is_locked = readEmojyDataFromStorage("tuckeremoji134")?.isLocked?: true
        val emojyItem134 = EmojyItem("tuckeremoji134", tuckeremoji134_is_favorite, tuckeremoji134_is_locked, false, "packsubscription")
        val timelineItem134 = TimelineItem(emojyItem134)

        val tuckeremoji135_is_favorite = readEmojyDataFromStorage("tuckeremoji135")?.isFavorite?: false
        val tuckeremoji135_is_locked = readEmojyDataFromStorage("tuckeremoji135")?.isLocked?: true
        val emojyItem135 = EmojyItem("tuckeremoji135", tuckeremoji135_is_favorite, tuckeremoji135_is_locked, false, "packsubscription")
        val timelineItem135 = TimelineItem(emojyItem135)

        val tuckeremoji136_is_favorite = readEmojyDataFromStorage("tuckeremoji136")?.isFavorite?: false
        val tuckeremoji136_is_locked = readEmojyDataFromStorage("tuckeremoji136")?.isLocked?: true
        val emojyItem136 = EmojyItem("tuckeremoji136", tuckeremoji136_is_favorite, tuckeremoji136_is_locked, false, "packsubscription")
        val timelineItem136 = TimelineItem(emojyItem136)

        val tuckeremoji137_is_favorite = readEmojyDataFromStorage("tuckeremoji137")?.isFavorite?: false
        val tuckeremoji137_is_locked = readEmojyDataFromStorage("tuckeremoji137")?.isLocked?: true
        val emojyItem137 = EmojyItem("tuckeremoji137", tuckeremoji137_is_favorite, tuckeremoji137_is_locked, false, "packsubscription")
        val timelineItem137 = TimelineItem(emojyItem137)

        // getIdentifier looks up a resource by its fully qualified package:type/name string and
        // returns 0 when no such resource exists. A missing banner image therefore yields id 0
        // here rather than an exception.
        val createEmojiBannerTestImg1 = context.resources.getIdentifier("${Constants.PACKAGE_NAME}:drawable/create_emoji_banner1", null, null)
        val createEmojiBannerTestImg2 = context.resources.getIdentifier("${Constants.PACKAGE_NAME}:drawable/create_emoji_banner2", null, null)
        val createEmojiBannerTestImg3 = context.resources.getIdentifier("${Constants.PACKAGE_NAME}:drawable/create_emoji_banner3", null, null)
        // Each banner entry carries a name, a fixed type string, the resolved drawable id and the
        // Resources object. It has no favorite or lock state and is never written to storage.
        val adItem1Item = AdItem("create_emoji_banner1", "some type" ,createEmojiBannerTestImg1, context.resources)
        val adItemTimeline1 = TimelineItem(adItem1Item)

        val adItem2Item = AdItem("create_emoji_banner2", "some type" ,createEmojiBannerTestImg2, context.resources)
        val adItemTimeline2 = TimelineItem(adItem2Item)

        val adItem3Item = AdItem("create_emoji_banner3", "some type" ,createEmojiBannerTestImg3, context.resources)
        val adItemTimeline3 = TimelineItem(adItem3Item)


        //populate and organize - add free versions to paid packs (e.g tuckeremoji88 is a free version)
        emojyList.add(timelineItem1)
        emojyList.add(timelineItem2)
        emojyList.add(timelineItem3)
        emojyList.add(timelineItem4)
        emojyList.add(timelineItem5)
        emojyList.add(timelineItem6)

        // The banners sit at indexes 6, 7 and 8 of emojyList only for now. The final split pulls
        // them into adsList and reinserts them at 18 to 20 of the unlocked list, so where these
        // three adds stand only changes the order among the banners themselves.
        emojyList.add(adItemTimeline1)
        emojyList.add(adItemTimeline2)
        emojyList.add(adItemTimeline3)

        // From here emojis are appended strictly by number. That order is kept inside both the
        // unlocked and the locked groups of the result.
        emojyList.add(timelineItem7)
        emojyList.add(timelineItem8)
        emojyList.add(timelineItem9)
        emojyList.add(timelineItem10)
        emojyList.add(timelineItem11)
        emojyList.add(timelineItem12)
        emojyList.add(timelineItem13)
        emojyList.add(timelineItem14)
        emojyList.add(timelineItem15)
        emojyList.add(timelineItem16)
        emojyList.add(timelineItem17)
        emojyList.add(timelineItem18)
        emojyList.add(timelineItem19)
        emojyList.add(timelineItem20)
        emojyList.add(timelineItem21)
        emojyList.add(timelineItem22)
        emojyList.add(timelineItem23)
        emojyList.add(timelineItem24)
        emojyList.add(timelineItem25)
        emojyList.add(timelineItem26)
        emojyList.add(timelineItem27)
        emojyList.add(timelineItem28)
        emojyList.add(timelineItem29)
        emojyList.add(timelineItem30)
        emojyList.add(timelineItem31)
        emojyList.add(timelineItem32)
        emojyList.add(timelineItem33)
        emojyList.add(timelineItem34)
        emojyList.add(timelineItem35)
        emojyList.add(timelineItem36)
        emojyList.add(timelineItem37)
        emojyList.add(timelineItem38)
        emojyList.add(timelineItem39)
        emojyList.add(timelineItem40)
        emojyList.add(timelineItem41)
        emojyList.add(timelineItem42)
        emojyList.add(timelineItem43)
        emojyList.add(timelineItem44)
        emojyList.add(timelineItem45)
        emojyList.add(timelineItem46)
        emojyList.add(timelineItem47)
        emojyList.add(timelineItem48)
        emojyList.add(timelineItem49)
        emojyList.add(timelineItem50)
        emojyList.add(timelineItem51)
        emojyList.add(timelineItem52)
        emojyList.add(timelineItem53)
        emojyList.add(timelineItem54)
        emojyList.add(timelineItem55)
        emojyList.add(timelineItem56)
        emojyList.add(timelineItem57)
        emojyList.add(timelineItem58)
        emojyList.add(timelineItem59)
        emojyList.add(timelineItem60)
        emojyList.add(timelineItem61)
        emojyList.add(timelineItem62)
        emojyList.add(timelineItem63)
        emojyList.add(timelineItem64)
        emojyList.add(timelineItem65)
        emojyList.add(timelineItem66)
        emojyList.add(timelineItem67)
        emojyList.add(timelineItem68)
        emojyList.add(timelineItem69)
        emojyList.add(timelineItem70)
        emojyList.add(timelineItem71)
        emojyList.add(timelineItem72)
        emojyList.add(timelineItem73)
        emojyList.add(timelineItem74)
        emojyList.add(timelineItem75)
        emojyList.add(timelineItem76)
        emojyList.add(timelineItem77)
        emojyList.add(timelineItem78)
        emojyList.add(timelineItem79)
        emojyList.add(timelineItem80)
        emojyList.add(timelineItem81)
        emojyList.add(timelineItem82)
        emojyList.add(timelineItem83)
        emojyList.add(timelineItem84)
        emojyList.add(timelineItem85)
        emojyList.add(timelineItem86)
        emojyList.add(timelineItem87)
        // The free emojis are appended in the same numeric run as the paid ones, not grouped at
        // the front. They move forward in the result only because they are unlocked.
        emojyList.add(timelineItem88)
        emojyList.add(timelineItem89)
        emojyList.add(timelineItem90)
        emojyList.add(timelineItem91)
        emojyList.add(timelineItem92)
        emojyList.add(timelineItem93)
        emojyList.add(timelineItem94)
        emojyList.add(timelineItem95)
        emojyList.add(timelineItem96)
        emojyList.add(timelineItem97)
        emojyList.add(timelineItem98)
        emojyList.add(timelineItem99)
        emojyList.add(timelineItem100)
        emojyList.add(timelineItem101)
        emojyList.add(timelineItem102)
        emojyList.add(timelineItem103)
        emojyList.add(timelineItem104)
        emojyList.add(timelineItem105)
        emojyList.add(timelineItem106)
        emojyList.add(timelineItem107)
        emojyList.add(timelineItem108)
        // The packsubscription emojis are appended last, so while they are locked they form the
        // tail of the returned list.
        emojyList.add(timelineItem109)
        emojyList.add(timelineItem110)
        emojyList.add(timelineItem111)
        emojyList.add(timelineItem112)
        emojyList.add(timelineItem113)
        emojyList.add(timelineItem114)
        emojyList.add(timelineItem115)
        emojyList.add(timelineItem116)
        emojyList.add(timelineItem117)
        emojyList.add(timelineItem118)
        emojyList.add(timelineItem119)
        emojyList.add(timelineItem120)
        emojyList.add(timelineItem121)
        emojyList.add(timelineItem122)
        emojyList.add(timelineItem123)
        emojyList.add(timelineItem124)
        emojyList.add(timelineItem125)
        emojyList.add(timelineItem126)
        emojyList.add(timelineItem127)
        emojyList.add(timelineItem128)
        emojyList.add(timelineItem129)
        emojyList.add(timelineItem130)
        emojyList.add(timelineItem131)
        emojyList.add(timelineItem132)
        emojyList.add(timelineItem133)
        emojyList.add(timelineItem134)
        emojyList.add(timelineItem135)
        emojyList.add(timelineItem136)
        emojyList.add(timelineItem137)

        // Only one branch runs per call, either the storage seeding branch or the unlock branch,
        // never both. The seeding branch is chosen whenever either preference flag reads false.
        when {
            // first run (or first run of the second emoji version): store every emojy with its current state
            ApplicationHelper.readBooleanSharedPreference(context, Constants.FIRST_RUN) == false || ApplicationHelper.readBooleanSharedPreference(context, Constants.EMOJIS_VERSION_2_FIRST_RUN) == false -> {
                // Storage is seeded under the emoji name as key. The items were built from any
                // saved flags, so an emoji that is already saved is written back with the same
                // flags, and only missing ones gain their defaults. The ApplicationHelper unlock
                // checks are not applied on this call; they take effect only on a later call made
                // after both flags read true.
                writeEmojyDataToStorage("tuckeremoji1", emojyItem1)
                writeEmojyDataToStorage("tuckeremoji2", emojyItem2)
                writeEmojyDataToStorage("tuckeremoji3", emojyItem3)
                writeEmojyDataToStorage("tuckeremoji4", emojyItem4)
                writeEmojyDataToStorage("tuckeremoji5", emojyItem5)
                writeEmojyDataToStorage("tuckeremoji6", emojyItem6)
                writeEmojyDataToStorage("tuckeremoji7", emojyItem7)
                writeEmojyDataToStorage("tuckeremoji8", emojyItem8)
                writeEmojyDataToStorage("tuckeremoji9", emojyItem9)
                writeEmojyDataToStorage("tuckeremoji10", emojyItem10)
                writeEmojyDataToStorage("tuckeremoji11", emojyItem11)
                writeEmojyDataToStorage("tuckeremoji12", emojyItem12)
                writeEmojyDataToStorage("tuckeremoji13", emojyItem13)
                writeEmojyDataToStorage("tuckeremoji14", emojyItem14)
                writeEmojyDataToStorage("tuckeremoji15", emojyItem15)
                writeEmojyDataToStorage("tuckeremoji16", emojyItem16)
                writeEmojyDataToStorage("tuckeremoji17", emojyItem17)
                writeEmojyDataToStorage("tuckeremoji18", emojyItem18)
                writeEmojyDataToStorage("tuckeremoji19", emojyItem19)
                writeEmojyDataToStorage("tuckeremoji20", emojyItem20)
                writeEmojyDataToStorage("tuckeremoji21", emojyItem21)
                writeEmojyDataToStorage("tuckeremoji22", emojyItem22)
                writeEmojyDataToStorage("tuckeremoji23", emojyItem23)
                writeEmojyDataToStorage("tuckeremoji24", emojyItem24)
                writeEmojyDataToStorage("tuckeremoji25", emojyItem25)
                writeEmojyDataToStorage("tuckeremoji26", emojyItem26)
                writeEmojyDataToStorage("tuckeremoji27", emojyItem27)
                writeEmojyDataToStorage("tuckeremoji28", emojyItem28)
                writeEmojyDataToStorage("tuckeremoji29", emojyItem29)
                writeEmojyDataToStorage("tuckeremoji30", emojyItem30)
                writeEmojyDataToStorage("tuckeremoji31", emojyItem31)
                writeEmojyDataToStorage("tuckeremoji32", emojyItem32)
                writeEmojyDataToStorage("tuckeremoji33", emojyItem33)
                writeEmojyDataToStorage("tuckeremoji34", emojyItem34)
                writeEmojyDataToStorage("tuckeremoji35", emojyItem35)
                writeEmojyDataToStorage("tuckeremoji36", emojyItem36)
                writeEmojyDataToStorage("tuckeremoji37", emojyItem37)
                writeEmojyDataToStorage("tuckeremoji38", emojyItem38)
                writeEmojyDataToStorage("tuckeremoji39", emojyItem39)
                writeEmojyDataToStorage("tuckeremoji40", emojyItem40)
                writeEmojyDataToStorage("tuckeremoji41", emojyItem41)
                writeEmojyDataToStorage("tuckeremoji42", emojyItem42)
                writeEmojyDataToStorage("tuckeremoji43", emojyItem43)
                writeEmojyDataToStorage("tuckeremoji44", emojyItem44)
                writeEmojyDataToStorage("tuckeremoji45", emojyItem45)
                writeEmojyDataToStorage("tuckeremoji46", emojyItem46)
                writeEmojyDataToStorage("tuckeremoji47", emojyItem47)
                writeEmojyDataToStorage("tuckeremoji48", emojyItem48)
                writeEmojyDataToStorage("tuckeremoji49", emojyItem49)
                writeEmojyDataToStorage("tuckeremoji50", emojyItem50)
                writeEmojyDataToStorage("tuckeremoji51", emojyItem51)
                writeEmojyDataToStorage("tuckeremoji52", emojyItem52)
                writeEmojyDataToStorage("tuckeremoji53", emojyItem53)
                writeEmojyDataToStorage("tuckeremoji54", emojyItem54)
                writeEmojyDataToStorage("tuckeremoji55", emojyItem55)
                writeEmojyDataToStorage("tuckeremoji56", emojyItem56)
                writeEmojyDataToStorage("tuckeremoji57", emojyItem57)
                writeEmojyDataToStorage("tuckeremoji58", emojyItem58)
                writeEmojyDataToStorage("tuckeremoji59", emojyItem59)
                writeEmojyDataToStorage("tuckeremoji60", emojyItem60)
                writeEmojyDataToStorage("tuckeremoji61", emojyItem61)
                writeEmojyDataToStorage("tuckeremoji62", emojyItem62)
                writeEmojyDataToStorage("tuckeremoji63", emojyItem63)
                writeEmojyDataToStorage("tuckeremoji64", emojyItem64)
                writeEmojyDataToStorage("tuckeremoji65", emojyItem65)
                writeEmojyDataToStorage("tuckeremoji66", emojyItem66)
                writeEmojyDataToStorage("tuckeremoji67", emojyItem67)
                writeEmojyDataToStorage("tuckeremoji68", emojyItem68)
                writeEmojyDataToStorage("tuckeremoji69", emojyItem69)
                writeEmojyDataToStorage("tuckeremoji70", emojyItem70)
                writeEmojyDataToStorage("tuckeremoji71", emojyItem71)
                writeEmojyDataToStorage("tuckeremoji72", emojyItem72)
                writeEmojyDataToStorage("tuckeremoji73", emojyItem73)
                writeEmojyDataToStorage("tuckeremoji74", emojyItem74)
                writeEmojyDataToStorage("tuckeremoji75", emojyItem75)
                writeEmojyDataToStorage("tuckeremoji76", emojyItem76)
                writeEmojyDataToStorage("tuckeremoji77", emojyItem77)
                writeEmojyDataToStorage("tuckeremoji78", emojyItem78)
                writeEmojyDataToStorage("tuckeremoji79", emojyItem79)
                writeEmojyDataToStorage("tuckeremoji80", emojyItem80)
                writeEmojyDataToStorage("tuckeremoji81", emojyItem81)
                writeEmojyDataToStorage("tuckeremoji82", emojyItem82)
                writeEmojyDataToStorage("tuckeremoji83", emojyItem83)
                writeEmojyDataToStorage("tuckeremoji84", emojyItem84)
                writeEmojyDataToStorage("tuckeremoji85", emojyItem85)
                writeEmojyDataToStorage("tuckeremoji86", emojyItem86)
                writeEmojyDataToStorage("tuckeremoji87", emojyItem87)
                writeEmojyDataToStorage("tuckeremoji88", emojyItem88)
                writeEmojyDataToStorage("tuckeremoji89", emojyItem89)
                writeEmojyDataToStorage("tuckeremoji90", emojyItem90)
                writeEmojyDataToStorage("tuckeremoji91", emojyItem91)
                writeEmojyDataToStorage("tuckeremoji92", emojyItem92)
                writeEmojyDataToStorage("tuckeremoji93", emojyItem93)
                writeEmojyDataToStorage("tuckeremoji94", emojyItem94)
                writeEmojyDataToStorage("tuckeremoji95", emojyItem95)
                writeEmojyDataToStorage("tuckeremoji96", emojyItem96)
                writeEmojyDataToStorage("tuckeremoji97", emojyItem97)
                writeEmojyDataToStorage("tuckeremoji98", emojyItem98)
                writeEmojyDataToStorage("tuckeremoji99", emojyItem99)
                writeEmojyDataToStorage("tuckeremoji100", emojyItem100)
                writeEmojyDataToStorage("tuckeremoji101", emojyItem101)
                writeEmojyDataToStorage("tuckeremoji102", emojyItem102)
                writeEmojyDataToStorage("tuckeremoji103", emojyItem103)
                writeEmojyDataToStorage("tuckeremoji104", emojyItem104)
                writeEmojyDataToStorage("tuckeremoji105", emojyItem105)
                writeEmojyDataToStorage("tuckeremoji106", emojyItem106)
                writeEmojyDataToStorage("tuckeremoji107", emojyItem107)
                writeEmojyDataToStorage("tuckeremoji108", emojyItem108)
                writeEmojyDataToStorage("tuckeremoji109", emojyItem109)
                writeEmojyDataToStorage("tuckeremoji110", emojyItem110)
                writeEmojyDataToStorage("tuckeremoji111", emojyItem111)
                writeEmojyDataToStorage("tuckeremoji112", emojyItem112)
                writeEmojyDataToStorage("tuckeremoji113", emojyItem113)
                writeEmojyDataToStorage("tuckeremoji114", emojyItem114)
                writeEmojyDataToStorage("tuckeremoji115", emojyItem115)
                writeEmojyDataToStorage("tuckeremoji116", emojyItem116)
                writeEmojyDataToStorage("tuckeremoji117", emojyItem117)
                writeEmojyDataToStorage("tuckeremoji118", emojyItem118)
                writeEmojyDataToStorage("tuckeremoji119", emojyItem119)
                writeEmojyDataToStorage("tuckeremoji120", emojyItem120)
                writeEmojyDataToStorage("tuckeremoji121", emojyItem121)
                writeEmojyDataToStorage("tuckeremoji122", emojyItem122)
                writeEmojyDataToStorage("tuckeremoji123", emojyItem123)
                writeEmojyDataToStorage("tuckeremoji124", emojyItem124)
                writeEmojyDataToStorage("tuckeremoji125", emojyItem125)
                // FIRST_RUN is set to true after tuckeremoji125 is written and before
                // tuckeremoji126. On any later call where either flag still reads false, this
                // whole branch runs again and rewrites all 137 emojis.
                ApplicationHelper.writeDataSharedPreference(context, Constants.FIRST_RUN, true)
                // The writes after the FIRST_RUN update cover tuckeremoji126 to tuckeremoji137,
                // the tail of the subscription run. If the process stops between the two flag
                // writes, FIRST_RUN reads true but the second flag still reads false, and the next
                // call repeats this branch.
                writeEmojyDataToStorage("tuckeremoji126", emojyItem126)
                writeEmojyDataToStorage("tuckeremoji127", emojyItem127)
                writeEmojyDataToStorage("tuckeremoji128", emojyItem128)
                writeEmojyDataToStorage("tuckeremoji129", emojyItem129)
                writeEmojyDataToStorage("tuckeremoji130", emojyItem130)
                writeEmojyDataToStorage("tuckeremoji131", emojyItem131)
                writeEmojyDataToStorage("tuckeremoji132", emojyItem132)
                writeEmojyDataToStorage("tuckeremoji133", emojyItem133)
                writeEmojyDataToStorage("tuckeremoji134", emojyItem134)
                writeEmojyDataToStorage("tuckeremoji135", emojyItem135)
                writeEmojyDataToStorage("tuckeremoji136", emojyItem136)
                writeEmojyDataToStorage("tuckeremoji137", emojyItem137)
                // Once this second flag is also true, later calls skip the seeding and go to the
                // unlock branch.
                ApplicationHelper.writeDataSharedPreference(context, Constants.EMOJIS_VERSION_2_FIRST_RUN, true)

            }
            else -> {
                //in case we have new subscribers make all the packs available for them
                for(i in 0 until emojyList.size) {
                    // The loop runs over all 140 entries, banners included. viewType 0 is the test
                    // used for emoji entries here, so banners are skipped before their emojyItem
                    // is used. Each ApplicationHelper check stands on the left of &&, so it is
                    // called once per entry, banners included.
                    if (ApplicationHelper.checkIfSubscribed(context) && emojyList[i].viewType == 0) {
                        // When checkIfSubscribed returns true, every emoji in every pack is
                        // unlocked, free ones included. The stored copy is read under the list
                        // item's name, and a null read reaches the !! on the write line and throws
                        // a NullPointerException. This branch therefore depends on the seeding
                        // branch having stored every emoji first.
                        val emojy = readEmojyDataFromStorage(emojyList[i].emojyItem.imgName)
                        emojy?.isLocked = false
                        // The stored copy and the list item are set separately, so that both this
                        // call's result and the next call's storage reads see the emoji unlocked.
                        // Only false is ever written to isLocked in this class, so a stored unlock
                        // is read back on every later call and kept even when no check returns
                        // true any more.
                        emojyList[i].emojyItem.isLocked = false
                        // The key is the stored item's own imgName. It matches the storageId that
                        // the seeding branch used as long as the two stay equal.
                        writeEmojyDataToStorage(emojy!!.imgName, emojy)
                    }

                    // When checkIfFortyPack returns true, only emojis whose stored pack string
                    // equals pack40, ignoring case, are unlocked: tuckeremoji1 to tuckeremoji40.
                    if (ApplicationHelper.checkIfFortyPack(context) && emojyList[i].viewType == 0) {
                        val emojy = readEmojyDataFromStorage(emojyList[i].emojyItem.imgName)
                        // The pack is read from the stored copy, not from the list item. If the
                        // read returns null, emojy?.purchasePack is null, and Kotlin's nullable
                        // String equals returns false against a non-null argument. The branch is
                        // then skipped and the !! inside is never reached.
                        if (emojy?.purchasePack.equals("pack40", true))  {
                            // Here the list item is unlocked before the stored copy, the reverse
                            // of the subscription branch. The order makes no difference, because
                            // both are set before the write.
                            emojyList[i].emojyItem.isLocked = false
                            emojy?.isLocked = false
                            // The !! cannot throw here, because this line is reached only after
                            // the equals test above has matched a non-null stored item.
                            writeEmojyDataToStorage(emojy!!.imgName, emojy)
                        }
                    }
                    // This branch has the same shape as the pack40 branch, for pack46, which is
                    // tuckeremoji41 to tuckeremoji87. Both checks may return true at once, and
                    // each runs on its own for the same entry, so a pack can be written more than
                    // once in one pass.
                    if (ApplicationHelper.checkIfFortySixPack(context) && emojyList[i].viewType == 0) {
                        val emojy = readEmojyDataFromStorage(emojyList[i].emojyItem.imgName)
                        if (emojy?.purchasePack.equals("pack46", true))  {
                            emojyList[i].emojyItem.isLocked = false
                            emojy?.isLocked = false
                            writeEmojyDataToStorage(emojy!!.imgName, emojy)
                        }
                    }

                    // checkIfAllPack covers pack46, pack40 and packsubscription but not freepack,
                    // which needs no unlock. The three ifs test the same stored object in turn. An
                    // emoji carries one pack string, so at most one of them matches and writes for
                    // each entry.
                    if (ApplicationHelper.checkIfAllPack(context) && emojyList[i].viewType == 0) {
                        val emojy = readEmojyDataFromStorage(emojyList[i].emojyItem.imgName)
                        // One read for each entry serves all three tests. A null read fails every
                        // equals test and leaves the entry as it was built.
                        if (emojy?.purchasePack.equals("pack46", true))  {
                            emojyList[i].emojyItem.isLocked = false
                            emojy?.isLocked = false
                            writeEmojyDataToStorage(emojy!!.imgName, emojy)
                        }
                        if (emojy?.purchasePack.equals("pack40", true))  {
                            emojyList[i].emojyItem.isLocked = false
                            emojy?.isLocked = false
                            writeEmojyDataToStorage(emojy!!.imgName, emojy)
                        }
                        // The subscription emojis, tuckeremoji109 to tuckeremoji137, can be
                        // unlocked here through checkIfAllPack as well as through
                        // checkIfSubscribed.
                        if (emojy?.purchasePack.equals("packsubscription", true))  {
                            emojyList[i].emojyItem.isLocked = false
                            emojy?.isLocked = false
                            writeEmojyDataToStorage(emojy!!.imgName, emojy)
                        }
                    }
                }

            }
        }

        // This is called on every mockData run after the lock state is settled, whichever branch
        // ran. Its return value is not used here.
        gifViewModel.mockData()

        // create view for locked / and unlocked list of items
        val emojyListOfUnlocked = ArrayList<TimelineItem>()
        // The three lists keep the original relative order of their entries, because each is
        // filled by a single forward pass over emojyList.
        val emojyListOfLocked = ArrayList<TimelineItem>()
        val adsList = ArrayList<TimelineItem>()
        // The lock state seen here is whatever the chosen branch left on each list item. Items
        // from a seeding call keep their built flags, and items from an unlock call carry any
        // unlocks made above.
        for(i in 0 until emojyList.size) {

            // The two inner tests are complementary, so each emoji entry lands in exactly one of
            // the two lists.
            if(emojyList[i].viewType == Constants.ITEM_EMOJY_VIEWTYPE) {
                if(!emojyList[i].emojyItem.isLocked) {
                    emojyListOfUnlocked.add(emojyList[i])
                }
                if(emojyList[i].emojyItem.isLocked) {
                    emojyListOfLocked.add(emojyList[i])
                }
            }
            // Entries with the banner viewType go to adsList in build order: banner1, banner2,
            // banner3. An entry that matches neither constant is left out of the result.
            if(emojyList[i].viewType == Constants.ITEM_AD_ITEM_VIEWTYPE) {
                adsList.add(emojyList[i])
            }
        }
        // ArrayList.add at an index shifts the element there and all later ones one place to the
        // right. It throws IndexOutOfBoundsException when the index is greater than the current
        // size, so at least 18 unlocked emojis must exist. With nothing saved there are 21, the
        // free ones, and the banners land at 18, 19 and 20, between tuckeremoji105 and
        // tuckeremoji106. With exactly 18 unlocked, the three adds simply append.
        emojyListOfUnlocked.add(18, adsList[0])
        // Indexes 19 and 20 count the element inserted just before, so the three banners end up
        // next to each other and in build order. adsList[1] and adsList[2] exist only because
        // three banner entries with the banner viewType were built above.
        emojyListOfUnlocked.add(19, adsList[1])
        emojyListOfUnlocked.add(20, adsList[2])
        // The locked emojis follow all the unlocked ones and the banners, in numeric order. When
        // every emoji is unlocked, the locked list is empty and the result is tuckeremoji1 to
        // tuckeremoji18, the three banners, then tuckeremoji19 to tuckeremoji137.
        for(emojyLocked in emojyListOfLocked) {
            emojyListOfUnlocked.add(emojyLocked)
        }
        // With nothing saved and no checks true, the result is 21 unlocked emojis plus 3 banners
        // plus 116 locked emojis (tuckeremoji1 to 87 and 109 to 137), which makes 140 entries.
        return emojyListOfUnlocked
    }

    // save an emojy item to local storage under the given id
    fun writeEmojyDataToStorage(storageId: String, emojy: EmojyItem) {
        // The storageId is the key that readEmojyDataFromStorage later looks up. mockData passes
        // the emoji's name at every call, so both helpers must use the same spelling for a saved
        // state to be found.
        localStorage.storage.store(storageId, emojy)
    }

    // returns null when the emojy is not in storage yet
    fun readEmojyDataFromStorage(storageId: String): EmojyItem? {
        // Whatever this returns is what mockData treats as the saved state. A non-null result
        // overrides the built-in defaults for both flags, and its purchasePack decides the
        // pack-specific unlocks.
        return localStorage.storage.getEmojy(storageId)
    }

    //provide indexing service for the gboard keyboard, enqueued after a short delay
    fun indexGboardService() {
        // Handler() with no argument binds to the Looper of the calling thread, so this must be
        // called from a thread that has one, such as the main thread; otherwise the constructor
        // throws. The handler is not kept, so nothing in this class can cancel the posted task.
        Handler().postDelayed(Runnable {
            // This runs 3000 milliseconds, three seconds, after the call, on the handler's thread,
            // and only enqueues the indexing work with the held context. Each call posts its own
            // task, so two calls enqueue the work twice.
            StickerIndexingService.enqueueWork(context)
        }, 3000)
    }
}
