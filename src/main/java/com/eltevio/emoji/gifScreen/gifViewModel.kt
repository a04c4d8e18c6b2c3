/*
 * Builds the fixed list of 22 gif timeline entries, named tuckergif1 through tuckergif22, and
 * keeps each entry's favorite and lock state in step with LocalStorage. mockData reads any stored
 * copy of each gif to seed its flags and wraps every GifItem in a TimelineItem. It then uses the
 * GIF_FIRST_RUN shared preference to pick a path. On the first pass it saves all 22 items and sets
 * the flag. On later calls it recomputes the lock from the gif-pack and subscription checks and
 * applies it to both the returned items and their stored copies.
 */
package com.eltevio.emoji.gifScreen

import android.content.Context
import androidx.lifecycle.ViewModel
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.eltevio.emoji.utils.LocalStorage

/**
 * Takes its Context and LocalStorage through a secondary constructor rather than a primary one, so
 * whatever creates it must supply both.
 */
class gifViewModel : ViewModel {


    /**
     * Used only for the shared-preference reads and writes and the gif-pack and subscription
     * checks in mockData.
     */
    private var context: Context
    /**
     * Holds the per-gif GifItem records, keyed by gif name, that the read and write helpers below
     * go through.
     */
    private val localStorage: LocalStorage

    constructor(
        context: Context,
        localStorage: LocalStorage
    ) : super(){

        this.context = context
        this.localStorage= localStorage
    }


    /**
     * Returns a new list on every call, ordered tuckergif1 to tuckergif22, and may write to
     * storage and shared preferences as a side effect. The else branch depends on the first-run
     * branch having written the records on an earlier call.
     */
    fun mockData(): MutableList<TimelineItem> {

        val timelineList: MutableList<TimelineItem> = ArrayList()

        // Each gif is read from storage twice, once for isFavorite and once for isLocked. When
        // nothing is stored the defaults are not favorite and locked. For example, on a fresh
        // install tuckergif1 becomes GifItem("tuckergif1", false, true, false, "gifpack").
        val favoriteSelectedDefault = readGifDataFromStorage("tuckergif1")?.isFavorite ?: false
        val favoriteLockedDefault= readGifDataFromStorage("tuckergif1")?.isLocked ?: true
        val gifItem1a: GifItem =
            GifItem("tuckergif1", favoriteSelectedDefault, favoriteLockedDefault,false,"gifpack")
        val timelineItem1 = TimelineItem(gifItem1a)

        val favoriteSelectedDefault2 = readGifDataFromStorage("tuckergif2")?.isFavorite ?: false
        val favoriteLockedDefault2= readGifDataFromStorage("tuckergif2")?.isLocked ?: true
        val gifItem2a: GifItem =
            GifItem("tuckergif2", favoriteSelectedDefault2, favoriteLockedDefault2,false,"gifpack")
        val timelineItem2 = TimelineItem(gifItem2a)

        val favoriteSelectedDefault3 = readGifDataFromStorage("tuckergif3")?.isFavorite ?: false
        val favoriteLockedDefault3= readGifDataFromStorage("tuckergif3")?.isLocked ?: true
        val gifItem3a: GifItem =
            GifItem("tuckergif3", favoriteSelectedDefault3, favoriteLockedDefault3,false,"gifpack")
        val timelineItem3 = TimelineItem(gifItem3a)

        val favoriteSelectedDefault4 = readGifDataFromStorage("tuckergif4")?.isFavorite ?: false
        val favoriteLockedDefault4= readGifDataFromStorage("tuckergif4")?.isLocked ?: true
        val gifItem4a: GifItem =
            GifItem("tuckergif4", favoriteSelectedDefault4, favoriteLockedDefault4,false,"gifpack")
        val timelineItem4 = TimelineItem(gifItem4a)

        val favoriteSelectedDefault5 = readGifDataFromStorage("tuckergif5")?.isFavorite ?: false
        val favoriteLockedDefault5= readGifDataFromStorage("tuckergif5")?.isLocked ?: true
        val gifItem5a: GifItem =
            GifItem("tuckergif5", favoriteSelectedDefault5, favoriteLockedDefault5,false,"gifpack")
        val timelineItem5 = TimelineItem(gifItem5a)

        val favoriteSelectedDefault6 = readGifDataFromStorage("tuckergif6")?.isFavorite ?: false
        val favoriteLockedDefault6= readGifDataFromStorage("tuckergif6")?.isLocked ?: true
        val gifItem6a: GifItem =
            GifItem("tuckergif6", favoriteSelectedDefault6, favoriteLockedDefault6,false,"gifpack")
        val timelineItem6 = TimelineItem(gifItem6a)

        val favoriteSelectedDefault7= readGifDataFromStorage("tuckergif7")?.isFavorite ?: false
        val favoriteLockedDefault7= readGifDataFromStorage("tuckergif7")?.isLocked ?: true
        val gifItem7a: GifItem =
            GifItem("tuckergif7", favoriteSelectedDefault7, favoriteLockedDefault7,false,"gifpack")
        val timelineItem7 = TimelineItem(gifItem7a)

        val favoriteSelectedDefault8= readGifDataFromStorage("tuckergif8")?.isFavorite ?: false
        val favoriteLockedDefault8= readGifDataFromStorage("tuckergif8")?.isLocked ?: true
        val gifItem8a: GifItem =
            GifItem("tuckergif8", favoriteSelectedDefault8, favoriteLockedDefault8,false,"gifpack")
        val timelineItem8 = TimelineItem(gifItem8a)

        val favoriteSelectedDefault9= readGifDataFromStorage("tuckergif9")?.isFavorite ?: false
        val favoriteLockedDefault9= readGifDataFromStorage("tuckergif9")?.isLocked ?: true
        val gifItem9a: GifItem =
            GifItem("tuckergif9", favoriteSelectedDefault9, favoriteLockedDefault9,false,"gifpack")
        val timelineItem9 = TimelineItem(gifItem9a)

        val favoriteSelectedDefault10= readGifDataFromStorage("tuckergif10")?.isFavorite ?: false
        val favoriteLockedDefault10= readGifDataFromStorage("tuckergif10")?.isLocked ?: true
        val gifItem10a: GifItem =
            GifItem("tuckergif10", favoriteSelectedDefault10, favoriteLockedDefault10,false,"gifpack")
        val timelineItem10 = TimelineItem(gifItem10a)

        val favoriteSelectedDefault11= readGifDataFromStorage("tuckergif11")?.isFavorite ?: false
        val favoriteLockedDefault11= readGifDataFromStorage("tuckergif11")?.isLocked ?: true
        val gifItem11a: GifItem =
            GifItem("tuckergif11", favoriteSelectedDefault11, favoriteLockedDefault11,false,"gifpack")
        val timelineItem11 = TimelineItem(gifItem11a)

        val favoriteSelectedDefault12= readGifDataFromStorage("tuckergif12")?.isFavorite ?: false
        val favoriteLockedDefault12= readGifDataFromStorage("tuckergif12")?.isLocked ?: true
        val gifItem12a: GifItem =
            GifItem("tuckergif12", favoriteSelectedDefault12, favoriteLockedDefault12,false,"gifpack")
        val timelineItem12 = TimelineItem(gifItem12a)

        val favoriteSelectedDefault13= readGifDataFromStorage("tuckergif13")?.isFavorite ?: false
        val favoriteLockedDefault13= readGifDataFromStorage("tuckergif13")?.isLocked ?: true
        val gifItem13a: GifItem =
            GifItem("tuckergif13", favoriteSelectedDefault13, favoriteLockedDefault13,false,"gifpack")
        val timelineItem13 = TimelineItem(gifItem13a)

        val favoriteSelectedDefault14= readGifDataFromStorage("tuckergif14")?.isFavorite ?: false
        val favoriteLockedDefault14= readGifDataFromStorage("tuckergif14")?.isLocked ?: true
        val gifItem14a: GifItem =
            GifItem("tuckergif14", favoriteSelectedDefault14, favoriteLockedDefault14,false,"gifpack")
        val timelineItem14 = TimelineItem(gifItem14a)

        val favoriteSelectedDefault15= readGifDataFromStorage("tuckergif15")?.isFavorite ?: false
        val favoriteLockedDefault15= readGifDataFromStorage("tuckergif15")?.isLocked ?: true
        val gifItem15a: GifItem =
            GifItem("tuckergif15", favoriteSelectedDefault15, favoriteLockedDefault15,false,"gifpack")
        val timelineItem15 = TimelineItem(gifItem15a)

        val favoriteSelectedDefault16= readGifDataFromStorage("tuckergif16")?.isFavorite ?: false
        val favoriteLockedDefault16= readGifDataFromStorage("tuckergif16")?.isLocked ?: true
        val gifItem16a: GifItem =
            GifItem("tuckergif16", favoriteSelectedDefault16, favoriteLockedDefault16,false,"gifpack")
        val timelineItem16 = TimelineItem(gifItem16a)

        val favoriteSelectedDefault17= readGifDataFromStorage("tuckergif17")?.isFavorite ?: false
        val favoriteLockedDefault17= readGifDataFromStorage("tuckergif17")?.isLocked ?: true
        val gifItem17a: GifItem =
            GifItem("tuckergif17", favoriteSelectedDefault17, favoriteLockedDefault17,false,"gifpack")
        val timelineItem17 = TimelineItem(gifItem17a)

        val favoriteSelectedDefault18= readGifDataFromStorage("tuckergif18")?.isFavorite ?: false
        val favoriteLockedDefault18= readGifDataFromStorage("tuckergif18")?.isLocked ?: true
        val gifItem18a: GifItem =
            GifItem("tuckergif18", favoriteSelectedDefault18, favoriteLockedDefault18,false,"gifpack")
        val timelineItem18 = TimelineItem(gifItem18a)

        val favoriteSelectedDefault19= readGifDataFromStorage("tuckergif19")?.isFavorite ?: false
        val favoriteLockedDefault19= readGifDataFromStorage("tuckergif19")?.isLocked ?: true
        val gifItem19a: GifItem =
            GifItem("tuckergif19", favoriteSelectedDefault19, favoriteLockedDefault19,false,"gifpack")
        val timelineItem19 = TimelineItem(gifItem19a)

        val favoriteSelectedDefault20= readGifDataFromStorage("tuckergif20")?.isFavorite ?: false
        val favoriteLockedDefault20= readGifDataFromStorage("tuckergif20")?.isLocked ?: true
        val gifItem20a: GifItem =
            GifItem("tuckergif20", favoriteSelectedDefault20, favoriteLockedDefault20,false,"gifpack")
        val timelineItem20 = TimelineItem(gifItem20a)

        val favoriteSelectedDefault21= readGifDataFromStorage("tuckergif21")?.isFavorite ?: false
        val favoriteLockedDefault21= readGifDataFromStorage("tuckergif21")?.isLocked ?: true
        val gifItem21a: GifItem =
            GifItem("tuckergif21", favoriteSelectedDefault21, favoriteLockedDefault21,false,"gifpack")
        val timelineItem21 = TimelineItem(gifItem21a)

        val favoriteSelectedDefault22= readGifDataFromStorage("tuckergif22")?.isFavorite ?: false
        val favoriteLockedDefault22= readGifDataFromStorage("tuckergif22")?.isLocked ?: true
        val gifItem22a: GifItem =
            GifItem("tuckergif22", favoriteSelectedDefault22, favoriteLockedDefault22,false,"gifpack")
        val timelineItem22 = TimelineItem(gifItem22a)


        // This is read only after all 22 items are built, so the items carry storage-derived flags
        // whichever branch runs below.
        val isGifFirstRun = ApplicationHelper.readBooleanSharedPreference(
            context,
            Constants.GIF_FIRST_RUN
        )
        // The add order fixes the display order. The stored copies are not consulted again here,
        // so the list holds the items built above, not the storage records.
        timelineList.add(timelineItem1)
        timelineList.add(timelineItem2)
        timelineList.add(timelineItem3)
        timelineList.add(timelineItem4)
        timelineList.add(timelineItem5)
        timelineList.add(timelineItem6)
        timelineList.add(timelineItem7)
        timelineList.add(timelineItem8)
        timelineList.add(timelineItem9)
        timelineList.add(timelineItem10)
        timelineList.add(timelineItem11)
        timelineList.add(timelineItem12)
        timelineList.add(timelineItem13)
        timelineList.add(timelineItem14)
        timelineList.add(timelineItem15)
        timelineList.add(timelineItem16)
        timelineList.add(timelineItem17)
        timelineList.add(timelineItem18)
        timelineList.add(timelineItem19)
        timelineList.add(timelineItem20)
        timelineList.add(timelineItem21)
        timelineList.add(timelineItem22)


        // This branch runs only when the flag reads as false. The purchase and subscription checks
        // are skipped here, so each item keeps the lock read from storage, or the default true,
        // until a later call takes the else branch.
        if (isGifFirstRun==false){
            // The storage key passed to each write equals the item's own gif name. The else branch
            // relies on this, because it writes back under storedGif.gifName.
            writeGifDataToStorage("tuckergif1",gifItem1a)
            writeGifDataToStorage("tuckergif2",gifItem2a)
            writeGifDataToStorage("tuckergif3",gifItem3a)
            writeGifDataToStorage("tuckergif4",gifItem4a)
            writeGifDataToStorage("tuckergif5",gifItem5a)
            writeGifDataToStorage("tuckergif6",gifItem6a)
            writeGifDataToStorage("tuckergif7",gifItem7a)
            writeGifDataToStorage("tuckergif8",gifItem8a)
            writeGifDataToStorage("tuckergif9",gifItem9a)
            writeGifDataToStorage("tuckergif10",gifItem10a)

            writeGifDataToStorage("tuckergif11",gifItem11a)
            writeGifDataToStorage("tuckergif12",gifItem12a)
            writeGifDataToStorage("tuckergif13",gifItem13a)
            writeGifDataToStorage("tuckergif14",gifItem14a)
            writeGifDataToStorage("tuckergif15",gifItem15a)
            writeGifDataToStorage("tuckergif16",gifItem16a)
            writeGifDataToStorage("tuckergif17",gifItem17a)
            writeGifDataToStorage("tuckergif18",gifItem18a)
            writeGifDataToStorage("tuckergif19",gifItem19a)
            writeGifDataToStorage("tuckergif20",gifItem20a)

            writeGifDataToStorage("tuckergif21",gifItem21a)
            writeGifDataToStorage("tuckergif22",gifItem22a)

            // The flag is set only after all 22 writes. Later calls then take the else branch,
            // which only updates records that already exist.
            ApplicationHelper.writeDataSharedPreference(
                context,
                Constants.GIF_FIRST_RUN,
                true
            )
        }else{
            // Both results are compared with == true below, so any result other than true counts
            // as not purchased or not subscribed.
            val expansionLock = ApplicationHelper.checkIfGifPack(context)
            // Worked example: gif pack not bought but subscribed gives shouldLock false. If
            // neither is true, shouldLock is true and every gif is locked again, even one stored
            // as unlocked earlier.
            val subscribed = ApplicationHelper.checkIfSubscribed(context)
            // Gifs stay locked unless the gif pack was bought or the user is subscribed
            val shouldLock = if (expansionLock == true || subscribed==true) false else true


            // The same shouldLock value is applied to every matching entry, so after this loop all
            // gifs in the list share one lock state.
            for (item in timelineList) {
                // view type 2 marks gif entries
                if (item.viewType == 2) {
                    // Updates the item that will be returned, so the caller sees the new lock
                    // without another storage read.
                    item.gifItem.isLocked = shouldLock
                    // Re-reads the record instead of saving item.gifItem. Only isLocked changes,
                    // and the stored isFavorite is written back unchanged. This matters if the
                    // favorite in storage changed after the item was built above.
                    val storedGif = readGifDataFromStorage(item.gifItem.gifName)
                     // A gif with no stored record is skipped rather than created. Its list item
                     // still gets the new lock, but nothing is saved for it until some other code
                     // stores it.
                     if (storedGif!=null) {
                         storedGif.isLocked = shouldLock
                         writeGifDataToStorage(storedGif.gifName, storedGif)
                     }
                }
            }

        }

        // The items reflect the lock computed above on later calls, but only the stored or default
        // lock on the first-run pass.
        return timelineList
    }

    /**
     * Delegates straight to the storage object. Writing under an existing id replaces the earlier
     * record, which is what the else branch of mockData relies on to update locks.
     */
    fun writeGifDataToStorage(storageId: String, gif: GifItem) {
        this.localStorage.storage.store(storageId, gif)
    }

    /**
     * mockData treats a null result as "nothing stored for this id", which yields the
     * unlocked-false and locked-true defaults and skips the write-back.
     */
    fun readGifDataFromStorage(storageId: String): GifItem? {
        return this.localStorage.storage.getGif(storageId)
    }
}
