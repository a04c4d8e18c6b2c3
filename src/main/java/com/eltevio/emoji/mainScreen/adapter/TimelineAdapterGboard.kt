/*
 * Supplies RecyclerView rows for a list of timeline items, choosing an emoji, ad or GIF layout
 * from each item's viewType and showing a select icon on emoji and GIF items flagged for Gboard
 * export. getItemViewType reports the item's viewType, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills that binding and attaches a tap handler. Taps go to the
 * single listener given to setOnItemClickListener. Every lookup reads mListData by position, and
 * RecyclerView only rebinds rows after it is notified of changes.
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

class TimelineAdapterGboard (
    context: Context,
    var mListData: List<TimelineItem>,
    var gboardOption: Boolean
) : RecyclerView.Adapter<BaseViewHolderGboard>() {
    /**
     * Passed on to emoji and GIF holders; the ad holder is built without it.
     */
    var context: Context
    var maxItems = 2
    /**
     * Null until setOnItemClickListener runs, so taps before then reach no callback through the
     * safe calls.
     */
    private var onItemClickListener: OnItemClickListener? = null
    var mListDataFilter: List<TimelineItem> = mListData
    lateinit var gboardSelectViewModel: GboardSelectViewModel
    init {
        this.context = context
    }

    /**
     * Any view type other than an ad or a GIF gets the emoji layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderGboard {
        return when (viewType) {
            Constants.ITEM_EMOJY_VIEWTYPE -> {
                EmojyViewHolderGboard(ItemEmojyBinding.inflate(LayoutInflater.from(parent.context), parent, false),context)
            }
            Constants.ITEM_AD_ITEM_VIEWTYPE -> {
                EmojyAdViewHolderGboard(ItemEmojyAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            Constants.ITEM_GIF_VIEWTYPE -> {
                GifViewHolderGboard(ItemGifBinding.inflate(LayoutInflater.from(parent.context), parent, false),context)
            }
            else -> {
                EmojyViewHolderGboard(ItemEmojyBinding.inflate(LayoutInflater.from(parent.context), parent, false),context)
            }
        }
    }

    /**
     * Row count comes from mListData, the same list that view types and binding index into.
     */
    override fun getItemCount(): Int {
        return mListData.size
    }

    /**
     * setData runs first for every holder. The export flag then sets the icon to VISIBLE when true
     * or GONE when false; both branches are needed because recycled holders would otherwise keep
     * another item's icon state.
     */
    override fun onBindViewHolder(holder: BaseViewHolderGboard, position: Int) {
        holder.setData(mListData[position])
        if(mListData[position].viewType == Constants.ITEM_EMOJY_VIEWTYPE){

            // A holder of another type returns here, before a click listener is set.
            val emojyView = holder as? EmojyViewHolderGboard ?: return
            if(mListData[position].emojyItem.exportGboard ) emojyView.binding.gboardSelectImgView.visibility = View.VISIBLE else emojyView.binding.gboardSelectImgView.visibility = View.GONE
        }
        if(mListData[position].viewType == Constants.ITEM_GIF_VIEWTYPE){
            // A GIF row bound to a holder of another type also returns before any tap handler is
            // set.
            val gifView = holder as? GifViewHolderGboard ?: return
            if(mListData[position].gifItem.exportGboard ) gifView.binding.gboardSelectGifImgView.visibility = View.VISIBLE else gifView.binding.gboardSelectGifImgView.visibility = View.GONE
        }
        // The lambda keeps the position from bind time and calls chooseItem before gboardItem.
        holder.itemView.setOnClickListener{
            onItemClickListener?.chooseItem(mListData[position])
            onItemClickListener?.gboardItem(holder,mListData[position],mListData)
        }
    }

    /**
     * These values are matched in onCreateViewHolder; an unknown value still gets an emoji row.
     */
    override fun getItemViewType(position: Int): Int {
        return mListData[position].viewType
    }
    interface OnItemClickListener {
        fun chooseItem(data: TimelineItem)
        fun gboardItem(holder: RecyclerView.ViewHolder, data: TimelineItem, dataList: List<TimelineItem>)
    }
    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
