/*
 * Adapter for a list of licences, set through setBeanList, with edit and delete buttons on each
 * row. Edit opens AddLicenseActivity with the bean and its position, but only for a licence that
 * has a non-empty id. Delete removes the bean from App.licenseInfoBeanList and then either flags
 * it "delete" in App.licenseInfoBeanListUpdate or removes it from that list. It then redraws the
 * list and broadcasts a state refresh. Both buttons first call ItemDeleteReset and do nothing
 * while the report is read-only.
 */
package beldelix.com.annualreport.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.activity.AddLicenseActivity;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.LicenseInfoBean;
import beldelix.com.annualreport.ui.ListItemDelete;
import beldelix.com.annualreport.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CurrentLicenseListAdapter extends BaseAdapter {
    Context context;
    List<LicenseInfoBean> beanList = new ArrayList<>();
    DeleteItem deleteItem;

    public CurrentLicenseListAdapter(Context context) {
        this.context = context;
    }

    public DeleteItem getDeleteItem() {
        return deleteItem;
    }

    public void setDeleteItem(DeleteItem deleteItem) {
        this.deleteItem = deleteItem;
    }

    public List<LicenseInfoBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<LicenseInfoBean> beanList) {
        // A null argument is ignored, so the previous list stays and getCount never reads null.
        if (beanList != null) {
            this.beanList = beanList;
        }
    }


    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, but the listeners below are set again on every call, so they
        // capture the current position and bean.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_license, null);
        final LicenseInfoBean bean = beanList.get(position);

        TextView licenseNameTv = (TextView) convertView.findViewById(R.id.license_name_text);
        TextView licenseTermValidity = (TextView) convertView.findViewById(R.id.term_validity_text);

        // A null name shows as empty, and a null end date hides the whole 有效期至: prefix as well.
        licenseNameTv.setText(bean.getIndLicName() != null ? bean.getIndLicName() : "");
        licenseTermValidity.setText(bean.getIndLicDateTo() != null ? "有效期至:" + bean.getIndLicDateTo() : "");

        TextView deleteItem = ViewHolder.get(convertView, R.id.deleteItemText);
        TextView updateItemText = ViewHolder.get(convertView, R.id.updateItemText);
        //修改
        updateItemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls reSet on the row stored in itemDelete, if there is one, before handling
                // the tap.
                CurrentLicenseListAdapter.ItemDeleteReset();
                if (!App.annualReportIsReadOnly) {
                    //这个证书不存在或者是新增的 无法修改  必须从接口获取的信息才具有修改的权利
                    if (bean != null && bean.getId() != null && !"".equals(bean.getId())) {
                        Intent intent = new Intent(context, AddLicenseActivity.class);
                        intent.putExtra("itemBean", bean);
                        intent.putExtra("itemIndex", position + "");
                        context.startActivity(intent);

                    } else {
                        Toast.makeText(context, "此证书尚未提交无法修改", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //删除
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentLicenseListAdapter.ItemDeleteReset();
                if (!App.annualReportIsReadOnly) {
                    App.licenseInfoBeanList.remove(bean);
                    // A bean with an id, such as "12", is added to licenseInfoBeanListUpdate with
                    // __status "delete". A bean without an id is only removed from that list, so
                    // it leaves no entry there.
                    if (bean.getId() != null && !"".equals(bean.getId())) {
                        bean.set__status("delete");
                        App.licenseInfoBeanListUpdate.add(bean);

                    } else {
                        App.licenseInfoBeanListUpdate.remove(bean);
                    }
                    notifyDataSetChanged();
                    // Sends the broadcast action com.beldelix.annualReport.stateRefresh so that
                    // any receiver registered for it can update.
                    notifyStateRefresh();
                }
            }
        });
        return convertView;
    }


    public interface DeleteItem {
        void deleteItem(String num);
    }

    /**
     * Static and public, so it is shared by every instance of this adapter; ItemDeleteReset does
     * nothing while it is null.
     */
    public static ListItemDelete itemDelete = null;

    public static void ItemDeleteReset() {
        if (itemDelete != null) {
            itemDelete.reSet();
        }
    }


    /**
     * 更新界面元素状态
     */
    private void notifyStateRefresh() {
        //发送广播
        Intent intent = new Intent("com.beldelix.annualReport.stateRefresh");
        context.sendBroadcast(intent);
    }
}
