/*
 * Second step of getting a password: takes the record passed under "getPassword", shows its key,
 * company name and person name, and asks for an ID number and phone. The typed ID must exactly
 * match the record's certificate code. If it does, a JSON body built from the record and the phone
 * is sent with UpdatePassWord. A response with status "0" carries a password, which is shown in a
 * popup whose button leads to LoginActivity.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.response.GetPasswordResultBean;
import beldelix.com.annualreport.response.MsgBean;
import beldelix.com.annualreport.response.MsgJsonBean;
import beldelix.com.annualreport.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPasswordTwoActivity extends BaseActivity implements View.OnClickListener {
    MsgBean resultJson;
    // 查询结果的object
    GetPasswordResultBean getPasswordResultBean;
    // 统一信用代码
    String code;
    String cName;
    String name;
    String pasRecordNo;
    String pasEntKey;
    String corpid;

    TextView codeEdit;
    TextView cNameEdit;
    TextView nameEdit;
    EditText idCard;
    EditText phone;
    TextView login;
    TextView getPassword;
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_password_two);
        // init reads this object straight away, so the activity has to be started with the
        // "getPassword" extra.
        getPasswordResultBean = (GetPasswordResultBean) getIntent().getSerializableExtra("getPassword");
        init();
    }

    private void init() {
        corpid = getPasswordResultBean.getCorpid();
        pasRecordNo = getPasswordResultBean.getAppConCertCode();
        // Uses the same key rule as GetPasswordActivity, so the key shown and sent matches the one
        // whose password was checked there.
        if (!TextUtils.isEmpty(getPasswordResultBean.getUniscid())) {
            pasEntKey = getPasswordResultBean.getUniscid();
        } else {
            pasEntKey = getPasswordResultBean.getAppConRegNo();
        }
        code = getPasswordResultBean.getUniscid();
        cName = getPasswordResultBean.getAppConEntName();
        name = getPasswordResultBean.getAppConLegReg();

        codeEdit = (TextView) findViewById(R.id.getPasswordTwo_code);
        // The field shows pasEntKey, which is the registration number when the credit code is
        // empty.
        codeEdit.setText(pasEntKey);
        cNameEdit = (TextView) findViewById(R.id.getPasswordTwo_cName);
        cNameEdit.setText(cName);
        nameEdit = (TextView) findViewById(R.id.getPasswordTwo_name);
        nameEdit.setText(name);
        idCard = (EditText) findViewById(R.id.getPasswordTwo_id);
        phone = (EditText) findViewById(R.id.getPasswordTwo_phone);
        getPassword = (TextView) findViewById(R.id.getPassword);
        login = (TextView) findViewById(R.id.getPasswordTwo_Login);
        login.setOnClickListener(this);
        getPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String idCardStr = idCard.getText().toString();
        String phoneStr = phone.getText().toString();
        if (v == login) {
            onBackPressed();
        }
        // 获取密码
        if (v == getPassword) {
            if (isEmpty(idCardStr) || isEmpty(phoneStr)) {
                showToastMessage("请完善信息");
            } else {
                // Plain case-sensitive string equality, so an ID ending in "x" does not match one
                // stored with "X".
                if (!idCardStr.equals(pasRecordNo)) {
                    showToastMessage("输入的身份证号不正确，请核对后输入");
                } else {
                    // The body sends the typed phone, postType "1", and the record's name,
                    // company, corpid, certificate code and key.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pasMobile", phoneStr);
                        jsonObject.put("pasRecordName", name);
                        jsonObject.put("postType", "1");
                        jsonObject.put("corpid", corpid);
                        jsonObject.put("pasRecordNo", pasRecordNo);
                        jsonObject.put("pasEntKey", pasEntKey);
                        jsonObject.put("pasEntName", cName);
                        showProgressDialog("提交中");
                        HttpRequestUtils.UpdatePassWord(jsonObject, getHandler());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    showProgressDialog("提交中...");
                }
            }
        }
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        hideProgressDialog();
        String json = (String) msg.obj;
        // Every response is parsed as an SMS-style result whatever its command, since
        // UpdatePassWord is the only request this screen sends.
        MsgJsonBean msgJsonBean = JsonUtil.objectFromJson(json, MsgJsonBean.class);
        if (msgJsonBean == null) {
            showToastMessage("网络异常");
        } else {
            MsgBean msgBean = msgJsonBean.getResultJson();
            if (msgBean == null) {
                showToastMessage("短信发送错误");
            } else {
                String status = msgBean.getStatus();
                // On success the new password comes back in the pwd field.
                String pwd = msgBean.getPwd();
                if ("0".equals(status)) {
                    showPopuptWindow(pwd);
                    // Anchored to the decor view because no clicked view is at hand in a response
                    // callback.
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } else {
                    if (!"0".equals(msgBean.getMsg()) && !"".equals(msgBean.getMsg())) {// 发送异常
                        showToastMessage(msgBean.getMsg());
                    }
                }
            }
        }
    }

    /**
     * 创建显示密码的对话框
     */
    private void showPopuptWindow(String password) {
        // 一个自定义的布局，作为显示的内容
        if (popupWindow == null) {
            View pop = LayoutInflater.from(this).inflate(R.layout.dialog_forget, null);
            popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView cancle = (TextView) pop.findViewById(R.id.forget_dialog_cancle);
            TextView passwordTv = (TextView) pop.findViewById(R.id.forget_dialog_password);
            // 关闭
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            cancle.setText("重新登录");
            // setOnClickListener replaces the listener set above, so the button only runs this
            // relogin action: it opens LoginActivity and closes this screen.
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GetPasswordTwoActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            // The password text is set only while the popup is being built.
            passwordTv.setText(password);
        }
        popupWindow.dismiss();
    }


}
