/*
 * First step of getting a password: the user enters a registration number, and Next sends
 * QueryMidIndInfo. If that returns at least one record, quereyPassword sends QueryIndPWD for the
 * first record's key. When that reports no stored password, the first record is passed to
 * GetPasswordTwoActivity and this screen finishes; otherwise the user is told a password was
 * already issued. The record list is shared between the two response branches, and QueryIndPWD is
 * only sent once the list holds a record.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.net.Server;
import beldelix.com.annualreport.response.GetPasswordBean;
import beldelix.com.annualreport.response.GetPasswordJsonBean;
import beldelix.com.annualreport.response.GetPasswordResultBean;
import beldelix.com.annualreport.response.LoginBean;
import beldelix.com.annualreport.response.LoginResultJsonResponseBean;
import beldelix.com.annualreport.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GetPasswordActivity extends BaseActivity implements View.OnClickListener {
    EditText codeEdit;
    TextView next;
    TextView login;
    // 查询后,返回的企业信息
    GetPasswordBean getPasswordBean;
    /**
     * Starts empty and is replaced by the list from the QueryMidIndInfo response; later steps read
     * its first element.
     */
    List<GetPasswordResultBean> getPasswordResultBeanList = new ArrayList<GetPasswordResultBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_password_one);
        init();
    }

    private void init() {
        codeEdit = (EditText) findViewById(R.id.getPasswordOne_Code);
        next = (TextView) findViewById(R.id.getPasswordOne_Next);
        login = (TextView) findViewById(R.id.getPasswordOne_Login);
        login.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == next) {
            String code = codeEdit.getText().toString();
            if (isEmpty(code)) {
                showToastMessage("请输入注册号");
                return;
            }
            // The request is sent before the progress dialog is shown; onResponse hides it.
            HttpRequestUtils.QueryMidIndInfo(code, getHandler());
            showProgressDialog("提交中");
        }
        if (v == login) {
            onBackPressed();
        }
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        // Hidden for every response, whichever command it answers.
        hideProgressDialog();
        String json = (String) msg.obj;
        // 查询企业信息
        if (msg.what == Server.CMD.QueryMidIndInfo) {
            GetPasswordJsonBean getPasswordJsonBean = JsonUtil
                    .objectFromJson(json, GetPasswordJsonBean.class);
            if (getPasswordJsonBean == null) {
                showToastMessage("网络异常");
                return;
            }
            int errcode = getPasswordJsonBean.getErrcode();
            if (errcode != 0) {
                showToastMessage("系统异常");
            } else {
                getPasswordBean = getPasswordJsonBean.getResultJson();
                if (getPasswordBean == null) {
                    // A missing result object and an empty list (below) give the same not-found
                    // message.
                    showToastMessage("系统未找到与你输入的统一社会信用代码（注册号）匹配的个体工商户，请确认输入的信息是否正确？如有误请重新输入。");
                } else {
                    getPasswordResultBeanList = getPasswordBean.getResult();
                    if (getPasswordResultBeanList == null || getPasswordResultBeanList.size() == 0) {
                        showToastMessage("系统未找到与你输入的统一社会信用代码（注册号）匹配的个体工商户，请确认输入的信息是否正确？如有误请重新输入。");
                    } else {
                        quereyPassword();
                    }
                }
            }
        } else if (msg.what == Server.CMD.QueryIndPWD) {
            // 查询密码是否已设置
            LoginResultJsonResponseBean loginResponseBean = JsonUtil
                    .objectFromJson(json, LoginResultJsonResponseBean.class);
            if (loginResponseBean == null) {
                // A reply that cannot be parsed is dropped silently; the progress dialog was
                // already hidden above.
                return;
            }
            if (loginResponseBean.getErrcode() != 0 || loginResponseBean.getResultJson() == null) {
                showToastMessage("系统异常");
                return;
            }
            List<LoginBean> result = loginResponseBean.getResultJson().getResult();
            String password = null;
            if (result != null && result.size() > 0) {
                password = result.get(0).getPasPasswd();
            }
            // TextUtils.isEmpty is true for null, so an empty record list also counts as no
            // password set and lets the user continue.
            if (TextUtils.isEmpty(password)) {
                Intent intent = new Intent();
                // The record travels as a Serializable extra under "getPassword", the key
                // GetPasswordTwoActivity reads.
                intent.putExtra("getPassword", getPasswordResultBeanList.get(0));
                intent.setClass(this, GetPasswordTwoActivity.class);
                startActivity(intent);
                finish();
            } else {
                showToastMessage("您已获取过密码");
            }
        }
    }


    /**
     * 查询密码
     */
    private void quereyPassword() {
        String pasEntKey;
        // The unified credit code is preferred and the registration number is the fallback;
        // GetPasswordTwoActivity picks its key by the same rule.
        if (!TextUtils.isEmpty(getPasswordResultBeanList.get(0).getUniscid())) {
            pasEntKey = getPasswordResultBeanList.get(0).getUniscid();
        } else {
            pasEntKey = getPasswordResultBeanList.get(0).getAppConRegNo();
        }
        HttpRequestUtils.QueryIndPWD(pasEntKey, getHandler());
    }

}
