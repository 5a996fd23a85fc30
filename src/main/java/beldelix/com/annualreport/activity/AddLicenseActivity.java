/*
 * Lets the user choose a licence name from LicensesListActivity and an expiry date, then records
 * the licence in shared lists on App as an insert or an update. onCreate reads the optional
 * "itemBean" and "itemIndex" extras and fills the two fields, and onActivityResult brings back the
 * chosen name. A single onClick serves every view: it opens the licence list or the date dialog,
 * toggles long-term validity, and on submit writes the bean, queues it, broadcasts a refresh and
 * closes the screen.
 */
package beldelix.com.annualreport.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.LicenseInfoBean;
import beldelix.com.annualreport.utils.ViewUtils;

public class AddLicenseActivity extends BaseActivity implements View.OnClickListener{
    TextView licenseNameEdit;
    TextView submit;

    TextView licenseTextEdit;
    RadioButton longTermRadio;

    String licenseName;
    String licId;
    String licenseDate;

    DatePicker datePicker;
    TextView datePickConfirm;
    AlertDialog.Builder alertBuild;
    AlertDialog alertDialog;

    /**
     * Mirrors the long-term radio, since clicking a checked RadioButton does not uncheck it; while
     * true, tapping the date field does not open the dialog.
     */
    boolean isChecked;

    LicenseInfoBean licenseInfoUpdateBean;
    /**
     * Position of the edited bean in App.licenseInfoBeanList, as a string; when set, submit edits
     * that bean in place instead of creating one.
     */
    String itemIndex;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_license);
        licenseInfoUpdateBean = (LicenseInfoBean)getIntent().getSerializableExtra("itemBean");
        itemIndex = getIntent().getStringExtra("itemIndex");
        licenseNameEdit = (TextView) findViewById(R.id.license_name_text);
        licenseNameEdit.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);

        licenseTextEdit = (TextView) findViewById(R.id.licenseTextEdit);
        licenseTextEdit.setOnClickListener(this);

        longTermRadio = (RadioButton)findViewById(R.id.longTermEffective);
        longTermRadio.setOnClickListener(this);


        if(licenseInfoUpdateBean != null){
            licenseNameEdit.setText(licenseInfoUpdateBean.getIndLicName() != null ? licenseInfoUpdateBean.getIndLicName() : "");
            licenseTextEdit.setText(licenseInfoUpdateBean.getIndLicDateTo() != null ? licenseInfoUpdateBean.getIndLicDateTo() : "");
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 0, the one used when opening the licence list, with result
        // code 0 and non-null data; the name fills the field and the code goes to licId.
        if(null != data && 0 == requestCode && 0 == resultCode){
            licenseName = data.getStringExtra("licName");
            licId = data.getStringExtra("licCode");
            licenseNameEdit.setText(licenseName);
        }
    }

    public void onClick(View v) {
        // Both fields are read on every click, so submit uses whatever the fields show at that
        // moment, including a date set by the dialog or the long-term toggle.
        licenseName = licenseNameEdit.getText().toString();
        licenseDate = licenseTextEdit.getText().toString();

        if(v == licenseNameEdit){
            Intent intent = new Intent(this, LicensesListActivity.class);
            startActivityForResult(intent,0);
        }
        // Submit does nothing, with no message, unless both a name and a date are present.
        if(v == submit && !isEmpty(licenseName) && !isEmpty(licenseDate)){

            LicenseInfoBean licenseInfoBean = null;
            if(!isEmpty(itemIndex)){
                licenseInfoBean = App.licenseInfoBeanList.get(Integer.parseInt(itemIndex));
            }

            if(licenseInfoBean == null){
                licenseInfoBean =new LicenseInfoBean();
            }

            licenseInfoBean.setCorpid(App.corpid);
            licenseInfoBean.setYear(App.currentDetailYear);
            licenseInfoBean.setIndLicDateTo(licenseDate);
            licenseInfoBean.setIndLicName(licenseName);


            // Same queueing as for websites: an edit drops a matching queued entry before
            // re-adding it, while a new bean is added to both the queue and the display list.
            if(licenseInfoUpdateBean != null){
                licenseInfoBean.set__status("update");
                if(App.licenseInfoBeanListUpdate.contains(licenseInfoBean)){
                    App.licenseInfoBeanListUpdate.remove(licenseInfoBean);
                }

                App.licenseInfoBeanListUpdate.add(licenseInfoBean);
            }else{
                licenseInfoBean.set__status("insert");
                App.licenseInfoBeanListUpdate.add(licenseInfoBean);
                App.licenseInfoBeanList.add(licenseInfoBean);
            }
            // The broadcast goes out before closing, so receivers for this action can refresh from
            // the shared lists.
            nofityStateRefresh();
            onBackPressed();

        }
        if( v== licenseTextEdit && !isChecked){
            showDialogWindow();
        }
        if(v == datePickConfirm){
            alertDialog.dismiss();
        }

        // First click checks the radio and sets the date field to the long-term value; the next
        // click unchecks it and clears the field, so submit then needs a picked date again.
        if(v == longTermRadio){
            if(isChecked){
                longTermRadio.setChecked(false);
                isChecked = false;
                licenseDate = "";
                licenseTextEdit.setText(licenseDate);
            }else{
                longTermRadio.setChecked(true);
                isChecked = true;
                // long-term validity is stored as a fixed far-future date
                licenseDate = "9999-09-09";
                licenseTextEdit.setText(licenseDate);
            }
        }
    }

    private void nofityStateRefresh(){
        Intent intent = new Intent("com.beldelix.annualReport.stateRefresh");
        sendBroadcast(intent);
    }

    private void showDialogWindow(){
        // The dialog is built once and reused; later calls only show it again, so the picker keeps
        // its last date.
        if(alertDialog == null){
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_date_picker, null);
            datePicker = (DatePicker)dialogView.findViewById(R.id.datePicker);
            datePicker.setOnClickListener(this);
            datePickConfirm = (TextView)dialogView.findViewById(R.id.date_picker_confirm);
            datePickConfirm.setOnClickListener(this);

            alertBuild = new AlertDialog.Builder(this);
            alertDialog = alertBuild.create();
            alertDialog.show();

            // Content, width and background are applied after the first show; width is screenWidth
            // minus dip2px(50.0F), centred.
            alertDialog.getWindow().setContentView(dialogView);
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            params.width = (int)(screenWidth - ViewUtils.getInstance().dip2px(50.0F));
            params.gravity = Gravity.CENTER;
            alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.round_rect_health_history_bg));
            alertDialog.getWindow().setAttributes(params);

            // the picked date is written back when the dialog closes
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                // Runs on every dismissal, whether from the confirm button or a cancel, so any way
                // of closing writes the picker's date; getMonth is zero-based, hence the +1, and
                // parts are not zero-padded, so month index 2 and day 5 end in "-3-5".
                public void onDismiss(DialogInterface dialog) {
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();
                    licenseTextEdit.setText(year + "-" + month + "-" + day);
                }
            });
        }

        alertDialog.show();

    }
}
