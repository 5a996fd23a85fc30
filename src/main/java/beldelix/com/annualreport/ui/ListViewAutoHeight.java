/*
 * ListView that measures itself to the full height of all its rows, and holds a caller-supplied
 * footer it can show or hide plus a page index starting at 1 that only callers change.
 */
package beldelix.com.annualreport.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ListViewAutoHeight extends ListView {

    View footer;
    int pageIndex = 1;

    public View getFooter() {
        return footer;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setFooter(View footer) {
        this.footer = footer;
    }

    public ListViewAutoHeight(Context context) {
        super(context);
    }

    public ListViewAutoHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the list take the full height of all its items
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setFooterVisiable() {
        // Requires setFooter to have supplied a non-null view first.
        footer.setVisibility(VISIBLE);
    }

    public void setFooterInVisiable() {
        // GONE, unlike INVISIBLE, also removes the footer's space from layout.
        footer.setVisibility(GONE);
    }
}
