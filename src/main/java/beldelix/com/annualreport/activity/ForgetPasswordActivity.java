/*
 * Looks up an account from the code typed into the first field, sends an SMS verification code to
 * the phone on that account, and shows the stored password in a popup once the typed code matches.
 * Each edit of the code field sends a QueryIndPWD request, and onResponse uses the first returned
 * record to fill the company and person names and to keep phone and password. The get-code click
 * starts a 60-second countdown thread that ticks through handler and requests the SMS for the kept
 * phone. The SMS response stores the code it returns in msgYzm, and the get-password click
 * compares the typed code with it. A lookup therefore has to succeed before a code can be
 * requested or checked.
 */
package beldelix.com.annualreport.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.net.Server;
import beldelix.com.annualreport.response.LoginBean;
import beldelix.com.annualreport.response.LoginResultBean;
import beldelix.com.annualreport.response.LoginResultJsonResponseBean;
import beldelix.com.annualreport.response.MsgBean;
import beldelix.com.annualreport.response.MsgJsonBean;
import beldelix.com.annualreport.utils.JsonUtil;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    EditText code;
    TextView cName;
    TextView name;
    TextView getYzm;
    TextView getPassword;
    EditText yzm;
    // 短信发送成功后返回的验证码
    String msgYzm;
    String phone;
    String password;
    PopupWindow popupWindow;
    TextView passwordTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_back);
        init();
    }

    /**
     * Only the code field gets focus and text listeners; the name fields are filled from lookup
     * responses, not typed.
     */
    private void init() {
        code = (EditText) findViewById(R.id.forget_code);
        cName = (TextView) findViewById(R.id.forget_cName);
        name = (TextView) findViewById(R.id.forget_name);
        yzm = (EditText) findViewById(R.id.forget_yzm);
        getYzm = (TextView) findViewById(R.id.forget_get_code);
        getPassword = (TextView) findViewById(R.id.forget_get_password);
        code.setOnFocusChangeListener(this);
        code.addTextChangedListener(this);
        getYzm.setOnClickListener(this);
        getPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String codeStr = code.getText().toString();
        String cNameStr = cName.getText().toString();
        String nameStr = name.getText().toString();
        String yzmStr = yzm.getText().toString();
        switch (v.getId()) {
            case R.id.forget_get_code:
                // The name fields are only set by a lookup that returned a record, and that same
                // step sets phone, so passing this check means phone has been filled.
                if (isEmpty(codeStr) || isEmpty(cNameStr) || isEmpty(nameStr)) {
                    showToastMessage("请完善信息");
                    break;
                }
                // A value of 0 means no countdown is running; while it is above 0, further clicks
                // send nothing, so there is one thread and one SMS request per 60 seconds.
                if (countDown == 0) {
                    // This must be set before the thread starts, because the runnable loops only
                    // while countDown is above 0 and would stop at once if it saw 0.
                    countDown = 60;
                    new Thread(runnable).start();
                    HttpRequestUtils.callMsgCode(phone, getHandler());
                }
                break;
            case R.id.forget_get_password:
                yzmStr = yzm.getText().toString();
                if ("".equals(yzmStr)) {
                    showToastMessage("请输入验证码");
                    break;
                }
                // msgYzm stays null until an SMS response with status "0" arrives, and
                // equals(null) is false, so before that any code counts as wrong.
                if (yzmStr.equals(msgYzm)) {
                    showPopuptWindow(password);
                    // showPopuptWindow only builds or updates the popup; this call is what puts it
                    // on screen, centred in the window that holds v.
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    showToastMessage("验证码错误");
                }
                break;
        }
    }

    // 重新获取验证码等待时间
    volatile int countDown = 0;

    /**
     * Runs on the main thread and is the only place countDown goes down, one step per message.
     * Starting from 60, the first message shows "59s后重新发送" and the sixtieth brings back the click
     * prompt, which also ends the runnable's loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // the thread may send more messages than seconds are left
            if (countDown > 0) {
                countDown--;
            }
            if (countDown == 0) {
                getYzm.setText("点击获取验证码");
            } else {
                getYzm.setText(countDown + "s后重新发送");
            }
        }
    };

    /**
     * Posts one tick, sleeps one second, then checks countDown again. The decrement happens later
     * on the main thread, so the loop can send a message after the count has already reached 0;
     * the handler's guard absorbs that. countDown is volatile so this thread sees the main
     * thread's writes.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (countDown > 0) {
                handler.sendEmptyMessage(0);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 创建显示密码的对话框
     */
    private void showPopuptWindow(String password) {
        // 一个自定义的布局，作为显示的内容
        if (popupWindow == null) {
            View pop = LayoutInflater.from(this).inflate(R.layout.dialog_forget, null);
            // The popup is sized to wrap its inflated layout.
            popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView cancle = (TextView) pop.findViewById(R.id.forget_dialog_cancle);
            passwordTv = (TextView) pop.findViewById(R.id.forget_dialog_password);
            // 关闭
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        // The views are built only on the first call, so the text is set on every call to show the
        // password from the latest lookup.
        passwordTv.setText(password);
        // The caller shows the window right after this returns.
        popupWindow.dismiss();
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        String json = (String) msg.obj;
        switch (msg.what) {
            // 获取验证码返回的值
            case Server.CMD.CallMsgCode:
                // A null parse result is reported as a network error.
                MsgJsonBean msgJsonBean = JsonUtil.objectFromJson(json, MsgJsonBean.class);
                if (msgJsonBean == null) {
                    showToastMessage("网络异常");
                    break;
                }
                MsgBean msgBean = msgJsonBean.getResultJson();
                if (msgBean == null) {
                    showToastMessage("短信发送错误");
                    break;
                }
                String status = msgBean.getStatus();
                // Status "0" means the SMS was sent, and the code in that response becomes the one
                // the get-password check expects.
                if ("0".equals(status)) {
                    msgYzm = msgBean.getCode();
                    showToastMessage("发送成功");
                } else {
                    // For other statuses the server message is shown unless it is empty or "0".
                    if (!"0".equals(msgBean.getMsg()) && !"".equals(msgBean.getMsg())) {// 发送异常
                        showToastMessage(msgBean.getMsg());
                    }
                }
                break;
            // 查询返回的值
            case Server.CMD.QueryIndPWD:
                LoginResultJsonResponseBean loginResponseBean = JsonUtil
                        .objectFromJson(json, LoginResultJsonResponseBean.class);
                if (loginResponseBean == null) {
                    showToastMessage("网络异常");
                    break;
                }
                int errcode = loginResponseBean.getErrcode();
                if (errcode != 0) {
                    showToastMessage("查询失败");
                    break;
                }
                LoginResultBean resultBean = loginResponseBean.getResultJson();
                // An empty result leaves the names and password from any earlier lookup in place,
                // with no message.
                if (resultBean == null || resultBean.getResult() == null
                        || resultBean.getResult().size() == 0) {
                    break;
                }
                // Only the first record is used for phone, password and names.
                phone = resultBean.getResult().get(0).getPasMobile();
                password = resultBean.getResult().get(0).getPasPasswd();
                String cNameStr = resultBean.getResult().get(0).getPasEntName();
                String nameStr = resultBean.getResult().get(0).getPasRecordName();
                cName.setText(cNameStr);
                name.setText(nameStr);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The result depends on whether a lookup response has filled the names by the time focus
        // leaves the field; a request still pending counts as failed.
        if (!hasFocus) {
            if (isEmpty(cName.getText().toString()) || isEmpty(name.getText().toString())) {
                showToastMessage("查询失败");
            } else {
                showToastMessage("请核对信息");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Every character change sends a separate lookup with the whole current text; whichever
     * response is handled last sets the names.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String codeStr = code.getText().toString();
        HttpRequestUtils.QueryIndPWD(codeStr, getHandler());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
