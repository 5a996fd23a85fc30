/*
 * A swipe row that registers itself as the open row in InternetStoreListAdapter instead of
 * CurrentLicenseListAdapter. This way the web list and the licence list each keep their own single
 * open row.
 */
package beldelix.com.annualreport.ui;

import android.content.Context;
import android.util.AttributeSet;

import beldelix.com.annualreport.adapter.InternetStoreListAdapter;

/**
 * 网站网店列表项, 左滑显示修改/删除
 */
public class InternetListItemDelete extends ListItemDelete {

    public InternetListItemDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onOpened() {
        if (InternetStoreListAdapter.itemDelete != this) {
            InternetStoreListAdapter.ItemDeleteReset();
            InternetStoreListAdapter.itemDelete = this;
        }
    }
}
