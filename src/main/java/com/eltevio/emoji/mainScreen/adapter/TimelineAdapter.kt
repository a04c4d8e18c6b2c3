/*
 * Feeds TimelineItems to a RecyclerView: getItemViewType reads each item's viewType,
 * onCreateViewHolder turns that into an emoji, ad or GIF holder, and onBindViewHolder calls
 * setData and attaches a click handler. Both the item count and binding read mListData, so
 * replacing that list needs a notify call before rows refresh. Clicks reach whichever
 * OnItemClickListener was set last.
 */
package com.eltevio.emoji.mainScreen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.databinding.ItemEmojyAdBinding
import com.eltevio.emoji.databinding.ItemEmojyBinding
import com.eltevio.emoji.databinding.ItemGifBinding
import com.eltevio.emoji.gboard.GboardSelectViewModel
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants

class TimelineAdapter(
    var context: Context,
    var mListData: List<TimelineItem>,
    var gboardOption:Boolean
) : RecyclerView.Adapter<BaseViewHolder>() {

    lateinit var gboardSelectViewModel : GboardSelectViewModel
    var mListDataFilter =  mListData

    /**
     * chooseItem and gboardItem both fire on every row click; gboardItem also gets the clicked
     * view and the whole list.
     */
    interface OnItemClickListener {
        fun chooseItem(item: TimelineItem)

        fun gboardItem(view: View,item: TimelineItem,dataList: List<TimelineItem>)
    }

    private var onItemClickListener: OnItemClickListener? = null

    var maxItems = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A view type other than an ad or a gif is shown as an emoji
        return when (viewType) {
            Constants.ITEM_EMOJY_VIEWTYPE -> EmojyViewHolder(ItemEmojyBinding.inflate(inflater, parent, false),context)
            Constants.ITEM_AD_ITEM_VIEWTYPE -> EmojyAdViewHolder(ItemEmojyAdBinding.inflate(inflater, parent, false))
            Constants.ITEM_GIF_VIEWTYPE -> GifViewHolder(ItemGifBinding.inflate(inflater, parent, false),context)
            else -> EmojyViewHolder(ItemEmojyBinding.inflate(inflater, parent, false),context)
        }
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(mListData[position])
        // The handler reads onItemClickListener at click time, so a listener set after binding
        // still receives clicks; with none set, a click does nothing.
        holder.itemView.setOnClickListener {
            onItemClickListener?.chooseItem(mListData[position])
            onItemClickListener?.gboardItem(it,mListData[position],mListData)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This is the value onCreateViewHolder switches on; for example ITEM_GIF_VIEWTYPE yields a
        // GifViewHolder.
        return mListData[position].viewType
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
