/*
 * Shows ScrollModel items as cards with a title and an image, each sized from half the screen
 * width. Height and margins are set once per created holder, and convert fills the title from
 * app_title and loads app_pic with Glide.
 */
package com.ezen.cntv.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ezen.cntv.R
import com.ezen.cntv.model.ScrollModel
import com.ezen.cntv.viewmodel.dp

class CyrillicHomeDetailAdapter : BaseQuickAdapter<ScrollModel, BaseViewHolder>(R.layout.top_image_item) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)

        // Half the screen width at 16:9, plus 45.dp. With a width of 1080 this is 540 * 9 / 16
        // = 303 (integer division drops .75), plus 45.dp.
        holder.itemView.layoutParams.height =
            (mContext.resources.displayMetrics.widthPixels / 2 * 9 / 16) + 45.dp

        // setMargins takes Int pixels, so this value is applied as a whole pixel count to all four
        // sides, making the gap between adjacent cards twice this value.
        val padding = 2.5.dp
        holder.itemView.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).setMargins(padding, padding, padding, padding)
        }

        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ScrollModel) {
        // The title and image are both rebound on every convert, so a reused holder never shows
        // the previous item's text.
        helper.setText(R.id.title_label, item.app_title)
        Glide.with(mContext).load(item.app_pic).into(helper.getView<ImageView>(R.id.image_view))
    }

}
