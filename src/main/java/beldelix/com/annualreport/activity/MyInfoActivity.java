/*
 * Shows company and legal-representative details for the logged-in user and offers password change
 * and logout. onCreate binds the views, then net requests the details for App.userName; onResponse
 * fills the text views from the first row of the reply, and the phone comes from App.phone, which
 * is set at login. Logout goes through a custom dialog whose two buttons share this activity's
 * onClick. That handler clears the stored preferences, opens the login screen and closes the
 * activities registered with ActivityManager.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.response.BaseInfoBean;
import beldelix.com.annualreport.response.InfoQueryBean;
import beldelix.com.annualreport.response.InfoResultBean;
import beldelix.com.annualreport.response.InfoResultJsonBean;
import beldelix.com.annualreport.utils.ActivityManager;
import beldelix.com.annualreport.utils.JsonUtil;
import beldelix.com.annualreport.utils.SharedPreferencesUtil;
import beldelix.com.annualreport.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的信息
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView mainSwithImage;
    TextView dialogLogout;
    TextView logout;
    /**
     * Starts empty and is replaced by the list from each reply that is not a failure.
     */
    List<InfoResultBean> infoResultBeans = new ArrayList<>();
    TextView companyName, code, registration, name, idCard, phone, time, companyNameTwo;
    View change;
    BaseInfoBean baseInfoBean;
    InfoQueryBean infoQueryBeans;
    TextView dialogCancle;

    /**
     * Created lazily by showDialogWindow and reused on later logout taps.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        init();
        // init must run before net, because onResponse writes into the views that init looks up.
        net();
    }

    private void init() {
        baseInfoBean = App.baseInfoBean;
        mainSwithImage = (ImageView) findViewById(R.id.main_swith_image);
        mainSwithImage.setOnClickListener(this);
        companyName = (TextView) findViewById(R.id.company_info_cname);
        code = (TextView) findViewById(R.id.company_info_id);
        companyNameTwo = (TextView) findViewById(R.id.company_info_cnametwo);
        registration = (TextView) findViewById(R.id.company_info_registration);
        name = (TextView) findViewById(R.id.company_info_name);
        idCard = (TextView) findViewById(R.id.company_id_card);
        phone = (TextView) findViewById(R.id.company_info_phone);
        time = (TextView) findViewById(R.id.company_info_time);
        change = findViewById(R.id.company_info_change);
        logout = (TextView) findViewById(R.id.company_info_logout);
        change.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_swith_image:
                onBackPressed();
                break;
            case R.id.company_info_change:
                Intent intent = new Intent(MyInfoActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.company_info_logout:
                showDialogWindow();
                break;
            // Reached from the dialog's logout button, which showDialogWindow wires to this
            // listener.
            case R.id.logout_logout:
                // 清除本地数据
                SharedPreferencesUtil.clear(App.getInstance());
                //跳转至登录界面
                Intent loginIntent = new Intent(MyInfoActivity.this, LoginActivity.class);
                // The login screen is started first. Then every activity registered with
                // ActivityManager is finished, and finish closes this one, which onCreate does not
                // register.
                startActivity(loginIntent);
                ActivityManager.getInstance().finishAllActivity();
                finish();
                break;
            case R.id.logout_cancle:
                // Only hides the dialog; the object is kept so that showDialogWindow can show it
                // again.
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void net() {
        HttpRequestUtils.QueryMidIndInfo(App.userName, getHandler());
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        String json = (String) msg.obj;
        InfoResultJsonBean infoResultJsonBean = JsonUtil.objectFromJson(json, InfoResultJsonBean.class);
        if (infoResultJsonBean == null) {
            showToastMessage("网络异常");
            return;
        } else {
            // Only errcode 1 counts as a failure here, unlike the login screen, which rejects any
            // non-zero code; every other value goes on to read the result.
            if (infoResultJsonBean.getErrcode() == 1) {
                showToastMessage("查询失败");
            } else {
                infoQueryBeans = infoResultJsonBean.getResultJson();
                infoResultBeans = infoQueryBeans.getResult();
                if (infoResultBeans != null && infoResultBeans.size() != 0) {
                    // Only the first result row is displayed, and the company name fills two
                    // separate views.
                    companyName.setText(infoResultBeans.get(0).getAppConEntName());
                    // When getUniscid returns an empty string, the code field shows getAppConRegNo
                    // instead.
                    if (!"".equals(infoResultBeans.get(0).getUniscid())) {
                        code.setText(infoResultBeans.get(0).getUniscid());
                    } else {
                        code.setText(infoResultBeans.get(0).getAppConRegNo());
                    }
                    companyNameTwo.setText(infoResultBeans.get(0).getAppConEntName());
                    registration.setText(infoResultBeans.get(0).getAppConRegOrgName());
                    name.setText(infoResultBeans.get(0).getAppConLegReg());
                    idCard.setText(infoResultBeans.get(0).getAppConCertCode());
                    time.setText(infoResultBeans.get(0).getAppConEstDate());
                    phone.setText(App.phone);
                }
            }
        }
    }

    private void showDialogWindow() {
        // The dialog is built only on the first call. show runs before the window's content view
        // is set, so the inflated logout layout replaces the default dialog content.
        if (alertDialog == null) {
            View dialogView = LayoutInflater.from(MyInfoActivity.this).inflate(R.layout.dialog_logout, null);
            builder = new AlertDialog.Builder(this);
            alertDialog = builder.create();
            alertDialog.show();
            alertDialog.getWindow().setContentView(dialogView);
            dialogCancle = (TextView) dialogView.findViewById(R.id.logout_cancle);
            dialogCancle.setOnClickListener(this);
            dialogLogout = (TextView) dialogView.findViewById(R.id.logout_logout);
            dialogLogout.setOnClickListener(this);
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            // Width is the screen width minus 100dp, and height is width divided by 1.8. For
            // example, with a screen width of 1080 and dip2px(100) giving 300, the size is 780 by
            // 433, since 780 / 1.8 = 433.3 is cut to an int.
            layoutParams.width = (int) (screenWidth - ViewUtils.getInstance().dip2px(100));
            layoutParams.height = (int) (layoutParams.width / 1.8);
            layoutParams.gravity = Gravity.CENTER;
            alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.round_rect_health_history_bg));
            alertDialog.getWindow().setAttributes(layoutParams);
        }
        // On later calls the existing dialog is simply shown again.
        alertDialog.show();
    }
}
