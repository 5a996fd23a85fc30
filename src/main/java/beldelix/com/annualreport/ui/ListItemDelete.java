/*
 * A row that follows horizontal drags by scrolling its content, revealing the buttons after the
 * first child by up to their summed width. On release it snaps fully open or fully shut. Opening
 * calls onOpened, which keeps one open row in a static adapter field and resets the earlier one.
 */
package beldelix.com.annualreport.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import beldelix.com.annualreport.adapter.CurrentLicenseListAdapter;

/**
 * 列表项: 内容占满一行, 修改/删除按钮在其右侧, 左滑显示
 */
public class ListItemDelete extends LinearLayout {
    private float downX;
    private int downScrollX;

    public ListItemDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 右侧按钮的总宽度
     */
    private int buttonsWidth() {
        int width = 0;
        // Child 0 is the content and is skipped. Widths are 0 before layout, so the row cannot
        // open until it has been laid out.
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                // Returning true on down claims the gesture, so the move and up events come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With buttons 200 wide, a drag from 300 to 150 gives 150, and from 300 to 10
                // gives 290, which is clamped to 200. Dragging right past the start clamps to 0.
                int x = downScrollX + (int) (downX - event.getX());
                scrollTo(Math.max(0, Math.min(x, buttonsWidth())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The scroll must be strictly over half to open: with buttons 200 wide, a scroll
                // of 100 snaps shut.
                if (getScrollX() > buttonsWidth() / 2) {
                    open();
                } else {
                    reSet();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void open() {
        scrollTo(buttonsWidth(), 0);
        onOpened();
    }

    /**
     * 打开的一项登记到适配器, 并关闭之前打开的一项
     */
    protected void onOpened() {
        if (CurrentLicenseListAdapter.itemDelete != this) {
            CurrentLicenseListAdapter.ItemDeleteReset();
            CurrentLicenseListAdapter.itemDelete = this;
        }
    }

    public void reSet() {
        scrollTo(0, 0);
    }
}
