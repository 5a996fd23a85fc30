/*
 * The same plain list under a second type name, adding nothing beyond the layout constructor.
 */
package beldelix.com.annualreport.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 网站网店列表, 其列表项(InternetListItemDelete)左滑显示修改/删除
 */
public class ScrollListviewDeleteInternet extends ScrollListviewDelete {

    public ScrollListviewDeleteInternet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
