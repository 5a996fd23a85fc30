/*
 * Shows each WebInfoBean as a row labelled website or online shop, followed by its name and URL,
 * with edit and delete actions. Both actions first reset the shared static itemDelete and do
 * nothing more while App.annualReportIsReadOnly is set. Edit opens AddInternetActivity with the
 * bean and its row index, but only for entries that already have a server id. Delete removes the
 * bean from App.webInfoBean and records the change in App.webInfoBeanListUpdate, which acts as a
 * queue of pending changes.
 */
package beldelix.com.annualreport.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.activity.AddInternetActivity;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.WebInfoBean;
import beldelix.com.annualreport.ui.InternetListItemDelete;
import beldelix.com.annualreport.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InternetStoreListAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until setWebInfoBeanList is called.
     */
    List<WebInfoBean> webInfoBeanList = new ArrayList<WebInfoBean>();
    Context context;
    DeleteItem deleteItem;

    public DeleteItem getDeleteItem() {
        return deleteItem;
    }

    public void setDeleteItem(DeleteItem deleteItem) {
        this.deleteItem = deleteItem;
    }

    public InternetStoreListAdapter(Context context) {
        this.context = context;
    }

    public List<WebInfoBean> getWebInfoBeanList() {
        return webInfoBeanList;
    }

    public void setWebInfoBeanList(List<WebInfoBean> webInfoBeanList) {
        // Keeps the caller's list reference. Later changes to that list show up after
        // notifyDataSetChanged.
        this.webInfoBeanList = webInfoBeanList;
    }

    @Override
    public int getCount() {
        return webInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return webInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WebInfoBean bean = webInfoBeanList.get(position);
        Log.v("getView", "webType:" + bean.getIndWebType());
        // Reuses a recycled row when one is given, and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_internet_store, null);
        }
        TextView internetNameText = ViewHolder.get(convertView, R.id.internet_name_text);
        TextView internetAddressText = ViewHolder.get(convertView, R.id.internet_address_text);
        String webName = bean.getIndWebName();//名称
        String webAddress = bean.getIndWebUrl();//地址
        String webType = bean.getIndWebType();//网站/网店（类型in:0=网站1=网店）
        String webTypeStr = "";
        // Only the exact string "0" gives 网站. "1", null or any other value gives 网店, so type "1"
        // with name "abc" shows "网店:abc".
        if ("0".equals(webType)) {
            webTypeStr = "网站";
        } else {
            webTypeStr = "网店";
        }
        internetNameText.setText(webTypeStr + ":" + webName);
        // A null URL is shown as an empty line.
        if (webAddress == null) {
            webAddress = "";
        }
        internetAddressText.setText(webAddress);

        TextView deleteItem = ViewHolder.get(convertView, R.id.deleteItemText);
        TextView updateItemText = ViewHolder.get(convertView, R.id.updateItemText);
        updateItemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemDeleteReset();
                if (!App.annualReportIsReadOnly) {
                    // A missing id means the entry was never submitted, so there is nothing on the
                    // server to edit.
                    if (bean == null || bean.getId() == null || "".equals(bean.getId())) {
                        Toast.makeText(context, "此项未提交无法修改", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(context, AddInternetActivity.class);
                    intent.putExtra("itemBean", bean);
                    // The index is sent as a string, so position 3 becomes "3".
                    intent.putExtra("itemIndex", position + "");
                    context.startActivity(intent);
                }

            }
        });
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onClick");
                System.out.println("ItemDeleteReset" + itemDelete);
                ItemDeleteReset();
                if (!App.annualReportIsReadOnly) {
                    // The delete affects this row only if the adapter's list is the same object as
                    // App.webInfoBean. Otherwise getView still finds the bean after
                    // notifyDataSetChanged.
                    App.webInfoBean.remove(bean);
                    // An entry with no id is simply dropped from the pending list. An entry with
                    // an id is queued with __status "delete".
                    if (bean.getId() == null || "".equals(bean.getId())) {
                        App.webInfoBeanListUpdate.remove(bean);
                    } else {
                        bean.set__status("delete");
                        App.webInfoBeanListUpdate.add(bean);
                    }

                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    public interface DeleteItem {
        void deleteItem(String licreNo);
    }

    /**
     * A static field, so it is shared by every adapter instance. Both click handlers reset it
     * before acting.
     */
    public static InternetListItemDelete itemDelete = null;

    public static void ItemDeleteReset() {
        if (null != itemDelete) {
            // 将删除按钮隐藏
            itemDelete.reSet();
        }
    }

}
