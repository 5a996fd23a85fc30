/*
 * Lists the licence names the server returns so the user can pick one. onCreate sets up an empty
 * adapter, calls showProgressDialog and sends the query through the screen's handler. onResponse
 * parses the reply into the static App.licenseBeanList and adds the names to the adapter in that
 * order. onItemClick reads the bean at the tapped position from that same list, so positions line
 * up only while the two stay in step. The pick goes back as the licName and licCode extras under
 * result code 0, and the screen finishes.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.response.LicenseBean;
import beldelix.com.annualreport.response.LicenseResponseBean;
import beldelix.com.annualreport.utils.JsonUtil;

/**
 * 许可文件名称列表, 选中的名称返回给添加许可证界面
 */
public class LicensesListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses_list);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        showProgressDialog("");
        HttpRequestUtils.QueryLicInfo(getHandler());
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        LicenseResponseBean responseBean = JsonUtil.objectFromJson((String) msg.obj, LicenseResponseBean.class);
        // If the JSON cannot be parsed or any layer of the reply is missing, a toast is shown and
        // the list stays empty.
        if (responseBean == null || responseBean.getResultJson() == null || responseBean.getResultJson().getResult() == null) {
            showToastMessage("网络异常");
            return;
        }
        App.licenseBeanList = responseBean.getResultJson().getResult();
        for (LicenseBean licenseBean : App.licenseBeanList) {
            adapter.add(licenseBean.getLicName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LicenseBean licenseBean = App.licenseBeanList.get(position);
        Intent data = new Intent();
        data.putExtra("licName", licenseBean.getLicName());
        data.putExtra("licCode", licenseBean.getLicCode());
        setResult(0, data);
        finish();
    }
}
