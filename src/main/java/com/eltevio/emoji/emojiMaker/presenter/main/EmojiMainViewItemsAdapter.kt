/*
 * Shows the main screen's items in a RecyclerView, with a separate row layout for emoji items and
 * for the placeholder. getItemViewType maps each item class to a type constant, onCreateViewHolder
 * inflates the binding for that type, and onBindViewHolder casts the item back, throwing if holder
 * and item do not match. Both holders pass taps to the shared ItemClickListener along with the
 * tapped item. The item list is fixed when the adapter is built, and the adapter offers no way to
 * replace it.
 */
package com.eltevio.emoji.emojiMaker.presenter.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.databinding.ItemEmojiItemLayoutBinding
import com.eltevio.emoji.databinding.ItemEmojiPlaceholderLayoutBinding
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewBuilder
import com.eltevio.emoji.emojiMaker.presenter.base.setThrottleOnClickListener

class EmojiMainViewItemsAdapter(
    private val items: List<EmojiMainViewModel.ViewItem>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_ITEM_TYPE = 0
        const val PLACEHOLDER_TYPE = 1
    }

    override fun getItemCount(): Int = items.size

    /**
     * ViewItem is sealed with two subclasses, so this when needs no else branch; PlaceHolder is an
     * object, so it is matched by equality instead of by an is check.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is EmojiMainViewModel.ViewItem.EmojiWrapper -> VIEW_ITEM_TYPE
        EmojiMainViewModel.ViewItem.PlaceHolder -> PLACEHOLDER_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_ITEM_TYPE -> {
                val binding = ItemEmojiItemLayoutBinding.inflate(inflater, parent, false)
                // Each emoji holder gets its own EmojiViewBuilder, and that builder is reused
                // every time the holder is rebound.
                EmojiViewHolder(binding, EmojiViewBuilder(parent.context))
            }

            PLACEHOLDER_TYPE -> {
                val binding = ItemEmojiPlaceholderLayoutBinding.inflate(inflater, parent, false)
                PlaceHolderViewHolder(binding)
            }

            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type and the item type both come from getItemViewType at the same position,
        // so they should agree; if they don't, the safe cast yields null and an
        // IllegalStateException is thrown.
        when (holder) {
            is EmojiViewHolder -> (items[position] as? EmojiMainViewModel.ViewItem.EmojiWrapper)?.let { item ->
                holder.onBind(item, listener)
            } ?: throw IllegalStateException()

            is PlaceHolderViewHolder -> (items[position] as? EmojiMainViewModel.ViewItem.PlaceHolder)?.let { item ->
                holder.onBind(item, listener)
            } ?: throw IllegalStateException()

            else -> throw IllegalStateException()

        }
    }

    class EmojiViewHolder(
        private val binding: ItemEmojiItemLayoutBinding,
        private val emojiViewBuilder: EmojiViewBuilder
    ) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: EmojiMainViewModel.ViewItem.EmojiWrapper, listener: ItemClickListener) {
            // Each bind builds a new bitmap at a fixed 600 by 700 size from the wrapped emoji.
            val buildResult = emojiViewBuilder
                .addHeight(700)
                .addWidth(600)
                .addViewItem(item.emoji).build()
            // Emoji rows use a plain click listener, while the placeholder row uses the throttled
            // variant.
            binding.root.setOnClickListener { listener.onItemClicked(item) }
            binding.itemViewContainer.setImageBitmap(buildResult.bitmap)
        }
    }

    class PlaceHolderViewHolder(
        private val binding: ItemEmojiPlaceholderLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: EmojiMainViewModel.ViewItem.PlaceHolder, listener: ItemClickListener) {
            binding.root.setThrottleOnClickListener {
                listener.onItemClicked(item)
            }
        }
    }

    /**
     * The callback receives the base ViewItem type, so the receiver must check which subclass was
     * tapped.
     */
    interface ItemClickListener {
        fun onItemClicked(item: EmojiMainViewModel.ViewItem)
    }
}
