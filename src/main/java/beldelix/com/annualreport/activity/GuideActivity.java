/*
 * Splash screen that reads the saved ifLogin flag, username and password. After two seconds it
 * opens LoginActivity, or, when both credentials are saved and the flag is "1", re-queries the
 * account with QueryIndPWD. A successful reply with records stores them, plus the first record's
 * phone and corpid, in App fields and opens AnnualReportListActivity. Every failure path opens
 * LoginActivity instead. Pending delayed messages are removed in onDestroy.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.response.LoginBean;
import beldelix.com.annualreport.response.LoginResultBean;
import beldelix.com.annualreport.response.LoginResultJsonResponseBean;
import beldelix.com.annualreport.utils.JsonUtil;
import beldelix.com.annualreport.utils.SharedPreferencesUtil;

/**
 * 启动页
 */
public class GuideActivity extends BaseActivity {
    private String ifLogin;
    String username;
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ifLogin = SharedPreferencesUtil.getString(App.getInstance(), App.ifLogin);
        username = SharedPreferencesUtil.getString(App.getInstance(), App.username);
        code = SharedPreferencesUtil.getString(App.getInstance(), App.password);
        // Missing credentials go to login whatever the flag says; only both present plus "1" leads
        // to automatic login.
        if (isEmpty(username) || isEmpty(code)) {
            handler.sendEmptyMessageDelayed(GO_LOGIN, 2000);
        } else {
            if ("1".equals(ifLogin)) {
                handler.sendEmptyMessageDelayed(GO_HOME, 2000);
            } else {
                handler.sendEmptyMessageDelayed(GO_LOGIN, 2000);
            }
        }
    }

    /**
     * Message codes for the delayed handler messages.
     */
    private final int GO_LOGIN = 1;
    private final int GO_HOME = 2;

    /**
     * Handles the delayed message on the main thread and picks the next screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_LOGIN:
                    Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case GO_HOME:
                    goHome();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // a splash left before its 2 s opens nothing
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goHome() {
        // The user name is set in App before the query, so it is kept even if the login fails.
        App.userName = username;
        // The saved password is sent together with the username in this query.
        HttpRequestUtils.QueryIndPWD(username, code, getHandler());
        showProgressDialog("登录中...");
    }


    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        // Built once and reused by the three failure paths below.
        Intent intent = new Intent(this, LoginActivity.class);
        hideProgressDialog();
        String json = (String) msg.obj;
        LoginResultJsonResponseBean loginResponseBean = JsonUtil.objectFromJson(json, LoginResultJsonResponseBean.class);
        if (loginResponseBean == null) {
            showToastMessage("网络异常");
            startActivity(intent);
            finish();
            return;
        }
        int errcode = loginResponseBean.getErrcode();
        if (errcode != 0) {
            showToastMessage("查询失败");
            startActivity(intent);
            finish();
            return;
        }
        LoginResultBean resultBean = loginResponseBean.getResultJson();
        // An empty result sends the user to login without a message.
        if (resultBean == null || resultBean.getResult() == null
                || resultBean.getResult().size() == 0) {
            startActivity(intent);
            finish();
            return;
        }
        // The whole record list is kept, while phone and corpid come only from the first record.
        App.loginBeans = resultBean.getResult();

        App.phone = resultBean.getResult().get(0).getPasMobile();
        App.corpid = resultBean.getResult().get(0).getCorpid();
        startActivity(new Intent(this, AnnualReportListActivity.class));
        finish();
    }
}
