/*
 * Shows a read-only summary of the annual report drawn from the shared App state. init copies
 * App.webInfoBean and App.licenseInfoBeanList into its fields, fills the text views from
 * App.baseInfoBean, and attaches two list adapters that read those lists by position. Both
 * adapters inflate the same row layout and keep its two text views in a holder stored as the row's
 * tag, so a recycled row skips the view lookups.
 */
package beldelix.com.annualreport.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.LicenseInfoBean;
import beldelix.com.annualreport.response.WebInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BrowseActivity extends BaseActivity {
    TextView code, cName, name, tel, money, people, tax, income;
    ListView internet, permission;
    /**
     * Replaced in init by the shared lists, so these empty starting lists are not what the
     * adapters end up reading.
     */
    List<LicenseInfoBean> licenseInfoBeanList = new ArrayList<>();
    List<WebInfoBean> webInfoBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        init();
    }

    private void init() {
        // The adapters read these fields rather than App, so a list later reassigned in App is not
        // picked up by this screen.
        webInfoBean = App.webInfoBean;
        licenseInfoBeanList = App.licenseInfoBeanList;

        code = (TextView) findViewById(R.id.browse_code);
        cName = (TextView) findViewById(R.id.browse_cName);
        name = (TextView) findViewById(R.id.browse_name);
        tel = (TextView) findViewById(R.id.browse_phone);
        money = (TextView) findViewById(R.id.browse_money);
        people = (TextView) findViewById(R.id.browse_people_num);
        permission = (ListView) findViewById(R.id.browse_permission);
        internet = (ListView) findViewById(R.id.browse_internet);
        income = (TextView) findViewById(R.id.browse_income);
        tax = (TextView) findViewById(R.id.browse_tax);

        // Without saved base info every text view stays empty and neither list gets an adapter, so
        // the web and license lists show nothing either.
        if (App.baseInfoBean != null) {
            code.setText(App.baseInfoBean.getIndRegNo());
            cName.setText(App.baseInfoBean.getIndName());
            name.setText(App.baseInfoBean.getIndManName());
            tel.setText(App.baseInfoBean.getIndTel());
            money.setText(App.baseInfoBean.getIndTotalFund());
            people.setText(App.baseInfoBean.getIndEmpNum());
            income.setText(App.baseInfoBean.getIndBusiFund());
            tax.setText(App.baseInfoBean.getIndTaxTotal());

            // Each web entry becomes one row: its kind and name on the first line, its address on
            // the second.
            internet.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return webInfoBean.size();
                }

                @Override
                public Object getItem(int position) {
                    return webInfoBean.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    WebViewHolder viewHolder;
                    // A new row is inflated and its holder built once; later calls for a recycled
                    // row fetch the same holder back through the tag.
                    if (convertView == null) {
                        viewHolder = new WebViewHolder();
                        convertView = LayoutInflater.from(BrowseActivity.this).inflate(R.layout.item_permission, null);
                        viewHolder.type = (TextView) convertView.findViewById(R.id.permission_type);
                        viewHolder.time = (TextView) convertView.findViewById(R.id.permission_time);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (WebViewHolder) convertView.getTag();
                    }
                    // Type "0" labels the row as a website; any other value, null included, labels
                    // it as an online shop.
                    if ("0".equals(webInfoBean.get(position).getIndWebType())) {
                        viewHolder.type.setText("网站    "+webInfoBean.get(position).getIndWebName());
                    } else {
                        viewHolder.type.setText("网店    "+webInfoBean.get(position).getIndWebName());
                    }

                    // The permission_time view is reused here to show the site address rather than
                    // a time.
                    viewHolder.time.setText(webInfoBean.get(position).getIndWebUrl());
                    return convertView;
                }
            });
            permission.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return licenseInfoBeanList.size();
                }

                @Override
                public Object getItem(int position) {
                    return licenseInfoBeanList.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ViewHolder viewHolder;
                    if (convertView == null) {
                        viewHolder = new ViewHolder();
                        convertView = LayoutInflater.from(BrowseActivity.this).inflate(R.layout.item_permission, null);
                        viewHolder.type = (TextView) convertView.findViewById(R.id.permission_type);
                        viewHolder.time = (TextView) convertView.findViewById(R.id.permission_time);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    // License rows show the licence name on the first line and its end date on the
                    // second.
                    viewHolder.type.setText(licenseInfoBeanList.get(position).getIndLicName());
                    String time = licenseInfoBeanList.get(position).getIndLicDateTo();
                    // This one end-date value is shown as the long-term-valid label instead of a
                    // date; any other value, null included, is shown as stored.
                    if ("9999-09-09".equals(time)) {
                        time = "长期有效";
                    }
                    viewHolder.time.setText(time);
                    return convertView;
                }
            });
        }
    }

    /**
     * Holders for the license and web rows; both keep the same two views of item_permission.
     */
    class ViewHolder {
        TextView type, time;
    }

    class WebViewHolder {
        TextView type, time;
    }
}
