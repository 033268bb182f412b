package com.weltetra.effectstools.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.weltetra.core.GlideUtils
import com.weltetra.core.ui.BViewHolder
import com.weltetra.effectstools.R
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The extracted pictures: each item shows its resourceUrl, with the ivSelected mark that
 * PicsHelper toggles on tap (it starts unselected).
 */
class PicsAdapter(@LayoutRes private val layoutResId: Int) :
    BaseQuickAdapter<Map<String, String>, BViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int, item: Map<String, String>?) {
        if (item == null) return
        GlideUtils.load(holder.itemView.findViewById<ImageView>(R.id.image)!!, item["resourceUrl"])
    }
}
