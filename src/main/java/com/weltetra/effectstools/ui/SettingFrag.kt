/*
 * Builds the settings list and routes each row's tap to a screen, a web page, a version check,
 * cache cleanup or logout. initView styles every TitleView row, hides the account rows when no
 * user is logged in, and fills in the app version and current cache size. onClick then handles the
 * same rows by id. Cache size is the combined length of the external-first files and cache
 * directories, measured both when the view is set up and after cleanup.
 */
package com.weltetra.effectstools.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.weltetra.core.OnClick
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.core.getDp
import com.weltetra.core.gone
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.visible
import com.weltetra.core.widget.TitleView
import com.weltetra.effectstools.Config
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragSettingBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils

class SettingFrag : BaseFragment<FragSettingBinding>() {

    /**
     * Dispatches on the ids listed in clickIds. initView makes the account rows btn7 and btn8
     * visible only when a user is logged in.
     */
    @OnClick
    private fun onClick(view: View) {
        when (view.id) {
            R.id.btn1 -> {
                //反馈
                WSClient.navigation("common/opinion")
            }
            R.id.btn2 -> {
                //关于
                WSClient.navigation("common/about")
            }
            R.id.btn3 -> {
                //用户协议
                WSClient.navigation("common/protocol")
            }
            R.id.btn4 -> {
                //隐私政策
                WSClient.navigation("common/privacy")
            }
            R.id.btn5 -> {
                //版本更新
                WSClient.uploadVersion()
            }
            R.id.btn6 -> {
                //清理缓存
                var len = FileUtils.getLength(PathUtils.getFilesPathExternalFirst())
                len += FileUtils.getLength(PathUtils.getCachePathExternalFirst())
                FileUtils.delete(PathUtils.getFilesPathExternalFirst())
                FileUtils.delete(PathUtils.getCachePathExternalFirst())
                var len2 = FileUtils.getLength(PathUtils.getFilesPathExternalFirst())
                len2 += FileUtils.getLength(PathUtils.getCachePathExternalFirst())
                viewBind.btn6.subTitle(ConvertUtils.byte2FitMemorySize(len2))
                // The alert only informs, so its cancel button is hidden in the popup listener.
                Alert.show(
                    mContext,
                    messages = "已清理缓存，共释放${ConvertUtils.byte2FitMemorySize(len - len2)}",
                    popupListener = { _, binding ->
                        //隐藏取消按钮
                        binding.cancel.gone()
                    }
                )
            }
            R.id.btn7 -> {
                //退出登录
                if (Config.instance.isLogin()) {
                    Alert.show(
                        mContext,
                        messages = "确定要退出登录吗?",
                        confirm = {
                            //确认后退出登录
                            Config.instance.logout()
                            activity?.finish()
                        }
                    )
                }
            }
            R.id.btn8 -> {
                //注销账号
                WSClient.navigation("common/logoff")
            }
            R.id.btn9 -> {
                WSUtils.toWeb(6)
            }
            R.id.btn10 -> {
                WSClient.navigation("common/collect")
            }
        }
    }

    override fun clickIds(): IntArray {
        return intArrayOf(
            R.id.btn1,
            R.id.btn2,
            R.id.btn3,
            R.id.btn4,
            R.id.btn5,
            R.id.btn6,
            R.id.btn7,
            R.id.btn8,
            R.id.btn9,
            R.id.btn10
        )
    }

    override fun initView() {
        super.initView()
        // Only direct children of the root are visited, so TitleView rows nested inside another
        // container keep their default styling.
        viewBind.root.children.forEach {
            if (it is TitleView) {
                val bind = it.titleView()
                bind.icon.updateLayoutParams {
                    // btn10's icon is 20dp square; every other row's icon is 18dp.
                    height =
                        if (it.id == R.id.btn10) getDp(20) else getDp(18)
                    width =
                        if (it.id == R.id.btn10) getDp(20) else getDp(18)
                }
                // Divider lines are inset 28dp from the left and 5dp from the right.
                bind.line.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = getDp(28)
                    rightMargin = getDp(5)
                }
            }
        }
        // The cache row's divider is drawn only when a user is logged in, the same condition that
        // shows btn7 and btn8.
        viewBind.btn6.showLine(Config.instance.isLogin())
        viewBind.btn7.visible(Config.instance.isLogin())
        viewBind.btn8.visible(Config.instance.isLogin())
        viewBind.btn5.subTitle("V${AppUtils.getAppVersionName()}")
        // Uses the same measure as the cleanup branch, so the starting subtitle and the
        // post-cleanup subtitle can be compared.
        var len = FileUtils.getLength(PathUtils.getFilesPathExternalFirst())
        len += FileUtils.getLength(PathUtils.getCachePathExternalFirst())
        viewBind.btn6.subTitle(ConvertUtils.byte2FitMemorySize(len))
    }
}
