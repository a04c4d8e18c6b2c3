/*
 * Shows a fixed list of StickerViewItem entries in a RecyclerView, with one inflated
 * ItemStickerViewLayoutBinding per holder. onBindViewHolder passes the adapter's context, the item
 * at that position and the shared listener to ViewHolder.onBind. onBind sets the lock icon, wires
 * the click and loads the image through Glide. The list is kept as given, and nothing here
 * notifies the adapter of changes.
 */
package com.eltevio.emoji.emojiMaker.presenter.make

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eltevio.emoji.databinding.ItemStickerViewLayoutBinding
import com.eltevio.emoji.emojiMaker.presenter.base.StickerViewItem

class StickerViewItemsAdapter(
    private val context: Context,
    private val items: List<StickerViewItem>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<StickerViewItemsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemStickerViewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(context, items[position], listener)
    }


    class ViewHolder(private val binding: ItemStickerViewLayoutBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun onBind(context: Context, item: StickerViewItem, listener: ItemClickListener) {
            // isInvisible keeps the lock's space in the layout, so free and locked items measure
            // the same; the lock shows only when isFree is false.
            binding.lockImageView.isInvisible = item.isFree
            // The click listener is replaced on every bind, so a recycled holder reports the item
            // it now shows, not an earlier one.
            binding.root.setOnClickListener {
                listener.onItemClicked(item)
            }
            // Glide is tied to the adapter's context, not to the holder's view.
            Glide.with(context)
                .load(item.filePath)
                .into(binding.itemViewImageView)
        }
    }

    interface ItemClickListener {
        fun onItemClicked(item: StickerViewItem)
    }
}
