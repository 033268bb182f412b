/*
 * Supplies the IDs and views that ClickBind attaches to the @OnClick method.
 */
package com.weltetra.core

import android.view.View

interface ClickListener {
    /**
     * 需要添加点击绑定的控件 ID
     */
    fun clickIds(): IntArray

    /**
     * 需要添加点击绑定的控件
     */
    fun clickView(): Array<out View?>
}
