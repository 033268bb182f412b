// Stands in for MagicIndicator (net.lucode.hackware.magicindicator): a small replacement with the members this app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/** A one-line title, in the selected colour when selected, else in the normal colour. */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override public void onSelected(int index, int totalCount) { setTextColor(mSelectedColor); }
    @Override public void onDeselected(int index, int totalCount) { setTextColor(mNormalColor); }
    @Override public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}
    @Override public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}

    /** Half the text's width / height, around the title's centre. */
    private float halfW() { return Math.min(getPaint().measureText(getText().toString()), getWidth()) / 2; }
    private float halfH() { Paint.FontMetrics fm = getPaint().getFontMetrics(); return Math.min(fm.bottom - fm.top, getHeight()) / 2; }

    @Override public int getContentLeft() { return (int) (getLeft() + getWidth() / 2f - halfW()); }
    @Override public int getContentTop() { return (int) (getTop() + getHeight() / 2f - halfH()); }
    @Override public int getContentRight() { return (int) (getLeft() + getWidth() / 2f + halfW()); }
    @Override public int getContentBottom() { return (int) (getTop() + getHeight() / 2f + halfH()); }

    public int getSelectedColor() { return mSelectedColor; }
    public void setSelectedColor(int selectedColor) { mSelectedColor = selectedColor; }
    public int getNormalColor() { return mNormalColor; }
    public void setNormalColor(int normalColor) { mNormalColor = normalColor; }
}
