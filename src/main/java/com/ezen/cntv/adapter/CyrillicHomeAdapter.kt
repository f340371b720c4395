/*
 * Shows ScrollModel items as full-width image rows. Each row is sized once when its holder is
 * created, and each bind only loads the item's app_pic into the image view with Glide.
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

class CyrillicHomeAdapter : BaseQuickAdapter<ScrollModel, BaseViewHolder>(R.layout.image_item) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Sizing here rather than in convert runs once per created holder, and reused holders keep
        // these params.
        val holder = super.onCreateDefViewHolder(parent, viewType)

        // Item height follows a 700:330 aspect ratio of the available width
        holder.itemView.layoutParams.height =
            (mContext.resources.displayMetrics.widthPixels - 20.dp) * 330 / 700

        // RecyclerView item params extend MarginLayoutParams, so the cast holds; the 5.dp top
        // margin separates consecutive rows.
        holder.itemView.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).topMargin = 5.dp
        }

        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ScrollModel) {
        Glide.with(mContext).load(item.app_pic).into(helper.getView<ImageView>(R.id.image_view))
    }

}
