/*
 * Wires four buttons to navigation. The first navigates with no arguments. The other three open
 * the gallery through one shared photo selector and pass the pick onward, either the first item's
 * path or the whole selection list.
 */
package com.weltetra.effectstools.ui

import com.weltetra.core.PhotoSelector
import com.weltetra.core.ui.BaseFragment
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.databinding.FragToolsBinding

class ToolsFrag : BaseFragment<FragToolsBinding>() {


    /**
     * Built on the first gallery click and reused by all three gallery buttons, each of which sets
     * its own listener just before calling gallery.
     */
    private val selector: PhotoSelector by lazy {
        PhotoSelector(this)
            .showPermissionDialog(
                true,
                "本次操作可能要获取您的'面部特征'用于生成视频服务，请确保照片已获得本人授权同意~"
            )
    }

    override fun initView() {
        super.initView()
        viewBind!!.btn1.setOnClickListener {
            Nav.navigateCustom(6, null)
        }
        viewBind!!.btn2.setOnClickListener {
            selector.setListener {
                Nav.navigateCustom(
                    7,
                    mapOf("path" to it.first().availablePath)
                )
            }.gallery()
        }
        viewBind!!.btn3.setOnClickListener {
            // 不限数量多选
            selector.setListener {
                // Forwards the whole selection list under "medias" instead of a single path.
                Nav.navigateCustom(
                    8,
                    mapOf("medias" to it)
                )
            }.gallery(Int.MAX_VALUE)
        }
        viewBind!!.btn4.setOnClickListener {
            selector.setListener {
                Nav.navigateCustom(9, mapOf("path" to it.first().availablePath))
            }.gallery()
        }
    }

}
