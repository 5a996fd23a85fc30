/*
 * A ListView subclass that adds only the layout constructor, so it behaves as a plain ListView.
 */
package beldelix.com.annualreport.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 许可证列表, 其列表项(ListItemDelete)左滑显示修改/删除
 */
public class ScrollListviewDelete extends ListView {

    public ScrollListviewDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
