/*
 * Shows the shared list of website and online-shop entries held in App.webInfoBean and lets the
 * user add an entry, go back, or move on to the next step. The adapter is built once in init and
 * refilled from the same App field in onResume, so entries added in AddInternetActivity appear
 * when the user returns. Every button is ignored while App.annualReportIsReadOnly is true.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.adapter.InternetStoreListAdapter;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.ui.ScrollListviewDeleteInternet;

/**
 * 网络店铺列表界面
 */
public class InternetStoreActivity extends BaseActivity implements View.OnClickListener {
    InternetStoreListAdapter listAdapter;
    ScrollListviewDeleteInternet listView;
    TextView add;
    TextView saveText;
    TextView internetStoreNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_store);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads App.webInfoBean on each resume, because the add screen may have changed the
        // list while this one was paused; notifyDataSetChanged makes the list redraw.
        listAdapter.setWebInfoBeanList(App.webInfoBean);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化
     */
    private void init() {
        listView = (ScrollListviewDeleteInternet) findViewById(R.id.listView);
        listAdapter = new InternetStoreListAdapter(this);
        listAdapter.setWebInfoBeanList(App.webInfoBean);
        listView.setAdapter(listAdapter);
        //添加
        add = (TextView) findViewById(R.id.addInternetStoreText);
        add.setOnClickListener(this);
        //保存
        saveText = (TextView) findViewById(R.id.saveText);
        saveText.setOnClickListener(this);
        //下一步
        internetStoreNext = (TextView) findViewById(R.id.internetStoreNext);
        internetStoreNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In read-only mode no tap does anything, including going back through saveText.
        if (!App.annualReportIsReadOnly) {
            switch (v.getId()) {
                //添加网站网店信息
                case R.id.addInternetStoreText:
                    Intent intent = new Intent(InternetStoreActivity.this, AddInternetActivity.class);
                    startActivity(intent);
                    break;
                case R.id.internetStoreNext:
                    startActivity(new Intent(InternetStoreActivity.this, CommunistPartyActivity.class));
                    // finish removes this screen, so pressing back on the next step does not
                    // return here.
                    finish();
                    break;
                // 返回上一界面
                case R.id.saveText:
                    this.onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }
}
