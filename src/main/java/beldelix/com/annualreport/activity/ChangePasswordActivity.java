/*
 * Changes the login password of the record in App.loginBeans. onClick checks the three fields, the
 * repeated entry and the old password against the cached record, then posts the record with the
 * new password through HttpRequestUtils.UpdatePassWord, whose reply comes back through this
 * screen's handler to onResponse. A reply with status 0 updates the cached password and closes the
 * screen; any other or unparsable reply only shows an error.
 */
package beldelix.com.annualreport.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.response.LoginBean;
import beldelix.com.annualreport.response.UpdateResponseBean;
import beldelix.com.annualreport.utils.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText oldPassword, newPassword, rePassword;
    TextView save;
    String pasMobile;

    /**
     * Kept as fields so onResponse can still read newStr once the request returns.
     */
    String oldStr, newStr, reStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        init();
    }

    private void init() {
        oldPassword = (EditText) findViewById(R.id.change_old);
        newPassword = (EditText) findViewById(R.id.change_new);
        rePassword = (EditText) findViewById(R.id.change_reNew);
        save = (TextView) findViewById(R.id.change_save);
        save.setOnClickListener(this);
        pasMobile = App.phone;
    }

    @Override
    public void onClick(View v) {
        List<LoginBean> loginBeans = App.loginBeans;
        oldStr = oldPassword.getText().toString();
        newStr = newPassword.getText().toString();
        reStr = rePassword.getText().toString();
        if (isEmpty(oldStr) || isEmpty(newStr) || isEmpty(reStr)) {
            showToastMessage("请完善信息...");
        } else if (!newStr.equals(reStr)){
            showToastMessage("两次输入的密码不一致");
        } else if (loginBeans != null && !oldStr.equals(loginBeans.get(0).getPasPasswd())) {
            showToastMessage("原密码错误");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pasMobile", loginBeans.get(0).getPasMobile());
                jsonObject.put("pasPasswd", newStr);
                jsonObject.put("pasRecordName", loginBeans.get(0).getPasRecordName());
                jsonObject.put("postType", "2");
                jsonObject.put("corpid", App.corpid);
                jsonObject.put("pasRecordNo", loginBeans.get(0).getPasRecordNo());
                jsonObject.put("pasEntKey", loginBeans.get(0).getPasEntKey());
                jsonObject.put("pasCreDate", loginBeans.get(0).getPasCreDate());
                jsonObject.put("pasEntName", loginBeans.get(0).getPasEntName());

                // The dialog opens only after the whole body is built, so a JSON failure leaves
                // none open; onResponse hides it.
                showProgressDialog("提交中");
                HttpRequestUtils.UpdatePassWord(jsonObject, getHandler());
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        // Hidden before parsing so the dialog closes whatever the reply holds.
        hideProgressDialog();
        String json = (String) msg.obj;
        UpdateResponseBean updateResponseBean = JsonUtil.objectFromJson(json, UpdateResponseBean.class);
        // A null bean from an unparsable reply and any non-zero status both end in the error
        // branch, leaving the cached password unchanged.
        if (updateResponseBean != null && updateResponseBean.getStatus() == 0) {
            // the next change checks against the new password
            App.loginBeans.get(0).setPasPasswd(newStr);
            showToastMessage("修改成功。");
            onBackPressed();
        } else {
            showToastMessage("系统异常");
        }
    }
}
