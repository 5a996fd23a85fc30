/*
 * Lists the business licenses held in App.licenseInfoBeanList through a CurrentLicenseListAdapter
 * in a ScrollListviewDelete, and offers add, save and next buttons. onCreate binds the adapter to
 * that shared list, and onResume binds and refreshes it again so changes made while another screen
 * was in front show up on return. Outside read-only mode, add opens AddLicenseActivity, save goes
 * back, and next opens InternetStoreActivity and closes this screen.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.adapter.CurrentLicenseListAdapter;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.ui.ScrollListviewDelete;

/**
 * @description：当前经营许可证
 */
public class CurrentLicenseListActivity extends BaseActivity implements View.OnClickListener {
    TextView addLicense;//添加经营许可证
    TextView saveText;
    TextView licenseNext;
    ScrollListviewDelete listView;
    CurrentLicenseListAdapter licenseListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_license);

        listView = (ScrollListviewDelete) findViewById(R.id.listView);
        licenseListAdapter = new CurrentLicenseListAdapter(this);
        licenseListAdapter.setBeanList(App.licenseInfoBeanList);
        listView.setAdapter(licenseListAdapter);


        addLicense = (TextView) findViewById(R.id.addLicenseText);
        addLicense.setOnClickListener(this);
        saveText = (TextView) findViewById(R.id.saveText);
        saveText.setOnClickListener(this);
        licenseNext = (TextView) findViewById(R.id.licenseNext);
        licenseNext.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is handed the field's current value again before the refresh, so it follows
        // App.licenseInfoBeanList even if that field now points to another list.
        licenseListAdapter.setBeanList(App.licenseInfoBeanList);
        licenseListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
            // In read-only mode every button, save included, does nothing.
            if(!App.annualReportIsReadOnly){
        // Buttons are matched by object identity against the stored view fields rather than by id.
        if (v == addLicense) {
            Intent intent = new Intent(CurrentLicenseListActivity.this, AddLicenseActivity.class);
            startActivity(intent);
        }
        if (v == saveText) {
            onBackPressed();
        }
        // finish() removes this screen, so going back from InternetStoreActivity does not return
        // here.
        if (v == licenseNext) {
            Intent intent = new Intent(CurrentLicenseListActivity.this, InternetStoreActivity.class);
            startActivity(intent);
            finish();
        }
            }
    }

    private void saveLisenceInfo(){
        for (int i = 0 ; i < licenseListAdapter.getCount() ;i++){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
