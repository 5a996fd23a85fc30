/*
 * Login screen that sends the typed user name and password to the server and, on success, stores
 * the session data and opens the annual report list. onClick starts the request with the handler
 * from getHandler, and the reply arrives in onResponse as a JSON string in msg.obj. The username
 * and code fields keep the typed values between these two calls so that they can be saved after a
 * successful reply.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.response.LoginResultBean;
import beldelix.com.annualreport.response.LoginResultJsonResponseBean;
import beldelix.com.annualreport.utils.ActivityManager;
import beldelix.com.annualreport.utils.JsonUtil;
import beldelix.com.annualreport.utils.SharedPreferencesUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText name;
    EditText password;
    TextView login;
    TextView forget;
    TextView getPassword;
    String username;
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registers this screen with ActivityManager, so a later finishAllActivity call, as on
        // logout, closes it too.
        ActivityManager.getInstance().pushOneActivity(this);
        init();
    }

    private void init() {
        name = (EditText) findViewById(R.id.login_name);
        password = (EditText) findViewById(R.id.login_password);
        login = (TextView) findViewById(R.id.login_login);
        forget = (TextView) findViewById(R.id.login_forget_password);
        getPassword = (TextView) findViewById(R.id.login_getPassword);
        login.setOnClickListener(this);
        forget.setOnClickListener(this);
        getPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_login:
                username = name.getText().toString();
                code = password.getText().toString();
                // Both fields must be non-empty. App.userName is set before the reply arrives, so
                // it holds the typed name even if the login then fails.
                if (!"".equals(username) && !"".equals(code)) {
                    App.userName = username;
                    HttpRequestUtils.QueryIndPWD(username, code, getHandler());
                    showProgressDialog("登录中...");
                } else {
                    showToastMessage("请输入用户名或密码");
                }
                break;
            case R.id.login_forget_password:
                Intent forgetIntent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(forgetIntent);
                break;
            case R.id.login_getPassword:
                Intent intent = new Intent(LoginActivity.this, GetPasswordActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        // The progress dialog shown in onClick is hidden first, so it closes on every reply path.
        hideProgressDialog();
        String json = (String) msg.obj;
        LoginResultJsonResponseBean loginResponseBean = JsonUtil.objectFromJson(json, LoginResultJsonResponseBean.class);
        // A null parse result is reported as a network error, and any non-zero errcode is reported
        // as a failed query.
        if (loginResponseBean == null) {
            showToastMessage("网络异常");
            return;
        } else {
            if (loginResponseBean.getErrcode() != 0) {
                showToastMessage("查询失败");
                return;
            } else {
                LoginResultBean resultBean = loginResponseBean.getResultJson();
                // A reply with errcode 0 but no result rows counts as a wrong name or password.
                // The whole list is kept in App.loginBeans, while corpid and phone come only from
                // the first row.
                if (resultBean != null && resultBean.getResult() != null && resultBean.getResult().size() != 0) {
                    App.loginBeans = resultBean.getResult();
                    App.corpid = resultBean.getResult().get(0).getCorpid();
                    App.phone = resultBean.getResult().get(0).getPasMobile();
                    // Writes the login flag, user name and password to shared preferences;
                    // MyInfoActivity clears them on logout.
                    SharedPreferencesUtil.put(App.getInstance(), App.ifLogin, "1");
                    SharedPreferencesUtil.put(App.getInstance(), App.username, username);
                    SharedPreferencesUtil.put(App.getInstance(), App.password, code);
                    startActivity(new Intent(LoginActivity.this, AnnualReportListActivity.class));
                    // finish drops the login screen, so pressing back on the report list does not
                    // return to it.
                    finish();
                } else {
                    showToastMessage("账户名密码错误");
                }
            }
        }
    }
}
