/*
 * Adapter that turns each annual report record into one row showing the year, a text label for the
 * report state and a reported or not-reported badge. setListBeans replaces the whole list and
 * getCount reads its size, so a new list appears once the owner calls notifyDataSetChanged.
 */
package beldelix.com.annualreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.response.AnnualReportResultBean;
import beldelix.com.annualreport.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 年报列表界面 --适配器
 */

public class AnnuralReportListAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts empty, so getCount returns 0 before any data is set.
     */
    List<AnnualReportResultBean>listBeans = new ArrayList<>();

    public AnnuralReportListAdapter(Context context) {
        this.context = context;
    }

    public List<AnnualReportResultBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<AnnualReportResultBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a row only when no recycled view is given; ViewHolder.get then fetches each
        // child view by id from the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_annual_report_list, null);
        }
        TextView yearTitleText = ViewHolder.get(convertView, R.id.year_title_text);
        TextView reportStatusText = ViewHolder.get(convertView, R.id.annual_status_text);
        TextView reportInfoText = ViewHolder.get(convertView, R.id.year_annual_info);

        // The year value is followed by the fixed suffix 年度报告.
        yearTitleText.setText(listBeans.get(position).getYear() + "年度报告");

        //设置年报状态
        String checkAppState = listBeans.get(position).getCheckAppState();
        String checkIsReported = listBeans.get(position).getCheckIsReported();

        // The state codes 91, 81, 80, 82 and 83 each select their own label. Any other value,
        // including null, falls through to the last branch, which reads 已报送已公示.
        if ("91".equals(checkAppState)) {
            reportInfoText.setText("年报信息: 未报送未公示");

        } else if ("81".equals(checkAppState)) {
            reportInfoText.setText("年报信息: 敏感词待审核");

        } else if ("80".equals(checkAppState)) {
            reportInfoText.setText("年报信息: 无效报告");

        } else if ("82".equals(checkAppState)) {
            reportInfoText.setText("年报信息: 已报送不公示");

        } else if ("83".equals(checkAppState)) {
            reportInfoText.setText("年报信息: 修改中未提交");

        } else {
            reportInfoText.setText("年报信息: 已报送已公示");

        }

        //设置年报按钮状态
        if ("0".equals(checkIsReported)) {
            reportStatusText.setText("未年报");
            reportStatusText.setBackgroundResource(R.color.bule);
        } else {
            reportStatusText.setText("已年报");
            reportStatusText.setBackgroundResource(R.color.orangeOne);
        }
        return convertView;
    }
}
