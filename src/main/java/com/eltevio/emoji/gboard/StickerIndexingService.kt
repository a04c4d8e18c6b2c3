/*
 * Indexes stickers off the main thread. enqueueWork schedules the job, and onHandleWork gets the
 * FirebaseAppIndex and hands it to the injected AppIndexingUtil.
 */
package com.eltevio.emoji.gboard

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import com.google.firebase.appindexing.FirebaseAppIndex
import org.koin.android.ext.android.inject

class StickerIndexingService : JobIntentService() {
   
   /**
    * Koin resolves this lazily on first access, and that first access happens inside onHandleWork.
    */
   val appIndexingUtil: AppIndexingUtil by inject()

   companion object {
      /**
       * Unique job ID for this service.
       */
      private const val UNIQUE_JOB_ID = 49

      /**
       * Convenience method for enqueuing work in to this service.
       */
      fun enqueueWork(context: Context?) =
         JobIntentService.enqueueWork(context!!, StickerIndexingService::class.java, UNIQUE_JOB_ID, Intent())
   }

   override fun onHandleWork(intent: Intent) {
      try {
         val firebaseAppIndex = FirebaseAppIndex.getInstance(applicationContext)
         appIndexingUtil.setStickers(firebaseAppIndex)
         
      } catch (e: Exception) {
         Log.d("TMS", "StickerIndexingService onHandleWork: ${e.localizedMessage}")
         stopSelf()
      }
   }
}
