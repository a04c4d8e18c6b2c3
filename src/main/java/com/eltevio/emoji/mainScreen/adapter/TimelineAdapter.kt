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

class TimelineAdapter(
    var context: Context,
    var mListData: List<TimelineItem>,
    var gboardOption:Boolean
) : RecyclerView.Adapter<BaseViewHolder>() {

    lateinit var gboardSelectViewModel : GboardSelectViewModel
    /**
     * This starts as the same list reference as mListData. Counts, binding and clicks read
     * mListData only.
     */
    var mListDataFilter =  mListData

    interface OnItemClickListener {
        fun chooseItem(item: TimelineItem)

        fun gboardItem(view: View,item: TimelineItem,dataList: List<TimelineItem>)
    }

    private var onItemClickListener: OnItemClickListener? = null

    var maxItems = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types: 0 emoji, 1 ad, 2 gif; anything else is shown as an emoji
        return when (viewType) {
            0 -> EmojyViewHolder(ItemEmojyBinding.inflate(inflater, parent, false),context)
            1 -> EmojyAdViewHolder(ItemEmojyAdBinding.inflate(inflater, parent, false))
            2 -> GifViewHolder(ItemGifBinding.inflate(inflater, parent, false),context)
            else -> EmojyViewHolder(ItemEmojyBinding.inflate(inflater, parent, false),context)
        }
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(mListData[position])
        // Both callbacks fire on every click, chooseItem first. The position is the one captured
        // at bind time.
        holder.itemView.setOnClickListener {
            onItemClickListener?.chooseItem(mListData[position])
            onItemClickListener?.gboardItem(it,mListData[position],mListData)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This must return 0, 1 or 2 to match onCreateViewHolder. Any other value gets an emoji
        // holder, which reads emojyItem.
        return mListData[position].viewType
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
