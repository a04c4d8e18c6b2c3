/*
 * Carries the three optional item values a details screen receives, and converts them to and from
 * a Bundle and a SavedStateHandle under the keys "data", "emojy" and "gif". The write methods
 * (toBundle, toSavedStateHandle) and the read methods (fromBundle, fromSavedStateHandle) use the
 * same keys, so a Bundle produced by toBundle can be passed straight to fromBundle. Each value is
 * stored as Parcelable or Serializable depending on which interface its declared type implements.
 * A read fails unless all three keys are present.
 */
package com.eltevio.emoji.itemScreen

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.mainScreen.model.TimelineItem
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * All three fields are nullable, and null is a legal value written under its key like any other;
 * this is what lets the readers tell a key that is present but null from a key that is missing.
 */
data class ItemDetailsFragmentArgs(
    val data: TimelineItem?,
    val emojy: EmojyItem?,
    val gif: GifItem?
) : NavArgs {
    /**
     * Builds a fresh Bundle with one entry per field, so a returned Bundle holds all three keys
     * even when every field is null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends only on the declared class TimelineItem, not on the runtime value, so
        // the same branch runs on every call; the Parcelable check comes first, so a type
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TimelineItem::class.java)) {
            result.putParcelable("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TimelineItem::class.java)) {
            result.putSerializable("data", this.data as Serializable?)
        } else {
            // Reached only if TimelineItem implements neither interface; the exception leaves the
            // method, so the partly filled Bundle is never returned.
            throw UnsupportedOperationException(TimelineItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(EmojyItem::class.java)) {
            result.putParcelable("emojy", this.emojy as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EmojyItem::class.java)) {
            result.putSerializable("emojy", this.emojy as Serializable?)
        } else {
            throw UnsupportedOperationException(EmojyItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same selection for GifItem; a throw here comes after "data" and "emojy" were put, but
        // that partial Bundle is likewise discarded.
        if (Parcelable::class.java.isAssignableFrom(GifItem::class.java)) {
            result.putParcelable("gif", this.gif as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GifItem::class.java)) {
            result.putSerializable("gif", this.gif as Serializable?)
        } else {
            throw UnsupportedOperationException(GifItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can read its result; the casts only
     * fix the static type, and a null field is set as a null entry under its key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TimelineItem::class.java)) {
            result.set("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TimelineItem::class.java)) {
            result.set("data", this.data as Serializable?)
        } else {
            throw UnsupportedOperationException(TimelineItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(EmojyItem::class.java)) {
            result.set("emojy", this.emojy as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EmojyItem::class.java)) {
            result.set("emojy", this.emojy as Serializable?)
        } else {
            throw UnsupportedOperationException(EmojyItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(GifItem::class.java)) {
            result.set("gif", this.gif as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GifItem::class.java)) {
            result.set("gif", this.gif as Serializable?)
        } else {
            throw UnsupportedOperationException(GifItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemDetailsFragmentArgs {
            // Sets the class loader before any read so the Bundle can unmarshal the app's own
            // Parcelable classes; without it, reading a custom Parcelable from a parceled Bundle
            // can fail because the class is not found.
            bundle.setClassLoader(ItemDetailsFragmentArgs::class.java.classLoader)
            // Keys are checked in the order data, emojy, gif, and the first missing one throws;
            // for example, a Bundle holding only "data" and "emojy" fails with the message about
            // "gif".
            val __timelineItem : TimelineItem?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(TimelineItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(TimelineItem::class.java)) {
                    // A key stored with null yields a null field, while a non-null value of
                    // another type makes this cast throw ClassCastException.
                    __timelineItem = bundle.get("data") as TimelineItem?
                } else {
                    throw UnsupportedOperationException(TimelineItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // containsKey, not a null check, decides this branch, so a key present with a null
                // value passes and only an absent key throws.
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __emojyItem : EmojyItem?
            if (bundle.containsKey("emojy")) {
                if (Parcelable::class.java.isAssignableFrom(EmojyItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmojyItem::class.java)) {
                    __emojyItem = bundle.get("emojy") as EmojyItem?
                } else {
                    throw UnsupportedOperationException(EmojyItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emojy\" is missing and does not have an android:defaultValue")
            }
            val __gifItem : GifItem?
            if (bundle.containsKey("gif")) {
                if (Parcelable::class.java.isAssignableFrom(GifItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(GifItem::class.java)) {
                    __gifItem = bundle.get("gif") as GifItem?
                } else {
                    throw UnsupportedOperationException(GifItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gif\" is missing and does not have an android:defaultValue")
            }
            // Constructed only after all three reads succeed, so a partly valid Bundle yields no
            // object.
            return ItemDetailsFragmentArgs(__timelineItem, __emojyItem, __gifItem)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ItemDetailsFragmentArgs {
            val __timelineItem : TimelineItem?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(TimelineItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(TimelineItem::class.java)) {
                    // contains is true for a key set with null, so such a key gives a null field
                    // rather than the missing-argument error.
                    __timelineItem = savedStateHandle.get<TimelineItem?>("data")
                } else {
                    throw UnsupportedOperationException(TimelineItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __emojyItem : EmojyItem?
            if (savedStateHandle.contains("emojy")) {
                if (Parcelable::class.java.isAssignableFrom(EmojyItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmojyItem::class.java)) {
                    __emojyItem = savedStateHandle.get<EmojyItem?>("emojy")
                } else {
                    throw UnsupportedOperationException(EmojyItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emojy\" is missing and does not have an android:defaultValue")
            }
            val __gifItem : GifItem?
            if (savedStateHandle.contains("gif")) {
                if (Parcelable::class.java.isAssignableFrom(GifItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(GifItem::class.java)) {
                    __gifItem = savedStateHandle.get<GifItem?>("gif")
                } else {
                    throw UnsupportedOperationException(GifItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gif\" is missing and does not have an android:defaultValue")
            }
            return ItemDetailsFragmentArgs(__timelineItem, __emojyItem, __gifItem)
        }
    }
}
