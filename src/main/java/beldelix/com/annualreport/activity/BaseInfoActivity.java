/*
 * Edits the basic section of an annual report held in App.baseInfoBean. onCreate snapshots the
 * shared bean and login list. init fills the form from the bean, then lets the first login record
 * override company name, registration code, contact name and phone, and manType ticks the radio
 * button for the stored employee-type code. Outside read-only mode, a click on save or next runs
 * saveInfo, which validates the form and replaces App.baseInfoBean with a new bean. Only when
 * saveSuccess has been set does save return to the previous screen, or next open
 * CompanyOperateActivity and finish this one.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.BaseInfoBean;
import beldelix.com.annualreport.response.LoginBean;
import beldelix.com.annualreport.utils.JsonUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Snapshot of App.baseInfoBean taken in onCreate and used only to fill the form; saveInfo
     * reads and writes App.baseInfoBean directly, so this field no longer matches it after a save.
     */
    BaseInfoBean baseInfoBean;
    List<LoginBean> loginBeans;

    TextView cName, code, name, phone, number,next,save;
    EditText putinMoney, newMoney, allPeople, numUniversity, numSodier, numDisable, numUnempliyment;
    RadioButton university, sodier, disable, unemployment, other;
    /**
     * Employee-type code: read from the bean to pick a radio button, then rewritten on each save
     * from the checked button as one of "1" to "5".
     */
    String manIs;
    /**
     * Set only by a saveInfo that gets through every check; onClick reads it right after the call
     * to decide whether to leave the screen.
     */
    private boolean saveSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_basicinfo);
        baseInfoBean = App.baseInfoBean;
        loginBeans = App.loginBeans;
        saveSuccess =false;
        init();
    }

    private void init() {
        cName = (TextView) findViewById(R.id.base_info_cNamge);
        code = (TextView) findViewById(R.id.base_info_id);
        name = (TextView) findViewById(R.id.base_info_name);
        phone = (TextView) findViewById(R.id.base_info_phone);
        number = (TextView) findViewById(R.id.base_info_number);

        putinMoney = (EditText) findViewById(R.id.base_info_all_putInto);
        newMoney = (EditText) findViewById(R.id.base_info_new_puInto);
        allPeople = (EditText) findViewById(R.id.base_info_peopleNum);

        university = (RadioButton) findViewById(R.id.baseinfo_university);
        sodier = (RadioButton) findViewById(R.id.baseinfo_sodier);
        disable = (RadioButton) findViewById(R.id.baseinfo_disable);
        unemployment = (RadioButton) findViewById(R.id.baseinfo_have_no_job);
        other = (RadioButton) findViewById(R.id.baseinfo_other);

        numUniversity = (EditText) findViewById(R.id.baseinfo_num_university);
        numSodier = (EditText) findViewById(R.id.baseinfo_num_sodier);
        numDisable = (EditText) findViewById(R.id.baseinfo_num_disable);
        numUnempliyment = (EditText) findViewById(R.id.baseinfo_num_job);

        save = (TextView) findViewById(R.id.baseinfo_save);
        next = (TextView) findViewById(R.id.baseinfo_next);

        save.setOnClickListener(this);
        next.setOnClickListener(this);


        // The number field is filled only here, from indTel, and the login block below gives it no
        // value; without saved base info it starts empty, so saveInfo's phone-format check fails
        // until the user types one.
        if (baseInfoBean != null) {
            manIs = baseInfoBean.getIndManIs();
            cName.setText(baseInfoBean.getIndName());
            code.setText(baseInfoBean.getIndRegNo());
            name.setText(baseInfoBean.getIndManName());
            phone.setText(baseInfoBean.getIndComPhone());
            number.setText(baseInfoBean.getIndTel());

            putinMoney.setText(baseInfoBean.getIndTotalFund());
            newMoney.setText(baseInfoBean.getIndYearFund());
            allPeople.setText(baseInfoBean.getIndEmpNum());

            numUniversity.setText(baseInfoBean.getIndUniNum());
            numSodier.setText(baseInfoBean.getIndRetNum());
            numDisable.setText(baseInfoBean.getIndDisNum());
            numUnempliyment.setText(baseInfoBean.getIndReempNum());
        }

        // Runs after the bean block, so the login record wins for the four identity fields even
        // when saved base info exists.
        if (loginBeans != null) {
            cName.setText(loginBeans.get(0).getPasEntName());
            code.setText(loginBeans.get(0).getPasEntKey());
            name.setText(loginBeans.get(0).getPasRecordName());
            phone.setText(loginBeans.get(0).getPasMobile());
        }
        manType();
    }

    /**
     * 判断从业人员类型
     */
    private void manType() {
        // Codes "1" to "4" map to the four named types; null, "5" or any other value falls through
        // to other, which matches the "5" that saveInfo writes for it.
        if ("1".equals(manIs)) {
            university.setChecked(true);
        } else if ("2".equals(manIs)) {
            sodier.setChecked(true);
        } else if ("3".equals(manIs)) {
            disable.setChecked(true);
        } else if ("4".equals(manIs)) {
            unemployment.setChecked(true);
        } else {
            other.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
            // In read-only mode neither button does anything, so the report can be neither changed
            // nor advanced from this screen.
            if (!App.annualReportIsReadOnly){
                switch (v.getId()){
                    case R.id.baseinfo_save:
                        saveInfo();
                        // saveInfo has already shown its own toast on failure, so the screen
                        // simply stays open for correction.
                        if (saveSuccess){
                            onBackPressed();
                        }
                        break;
                    case R.id.baseinfo_next:
                        saveInfo();
                        if (saveSuccess){
                            startActivity(new Intent(BaseInfoActivity.this,CompanyOperateActivity.class));
                            finish();
                        }
                        break;
                    default:
                        break;
                }


        }

    }

    private void saveInfo(){
        String cNameStr = cName.getText().toString();
        String codeStr = code.getText().toString();
        String nameStr = name.getText().toString();
        String phoneStr = phone.getText().toString();
        String numberStr = number.getText().toString();
        String allMoney = putinMoney.getText().toString();
        String newMoneyStr = newMoney.getText().toString();
        String allPeopleStr = allPeople.getText().toString();
        String universityStr = numUniversity.getText().toString();
        String sodierStr = numSodier.getText().toString();
        String disableStr = numDisable.getText().toString();
        String unempliymentStr = numUnempliyment.getText().toString();
        // The checked button decides manIs; with none checked the final branch still writes "5",
        // the same code used for other.
        if (university.isChecked()){
            manIs = "1";
        }else if (sodier.isChecked()){
            manIs = "2";
        }else if (disable.isChecked()){
            manIs = "3";
        }else if (unemployment.isChecked()){
            manIs = "4";
        }else{
            manIs = "5";
        }
        // The number field is not in this list; an empty one fails the pattern check below and
        // gets the format message instead. phoneStr is only checked for presence here, since the
        // saved indComPhone is copied from the existing bean.
        if (isEmpty(cNameStr)||isEmpty(codeStr)||isEmpty(nameStr)||isEmpty(phoneStr)||isEmpty(allMoney)||
                isEmpty(newMoneyStr)||isEmpty(allPeopleStr)||isEmpty(universityStr)||isEmpty(sodierStr)||
                isEmpty(disableStr)||isEmpty(unempliymentStr)){
            showToastMessage("请完善信息");
        }else {
            // Accepts exactly 11 digits, a 1 followed by 3 to 9: "13812345678" passes, while
            // "12812345678" and "1381234567" are rejected.
            Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
            Matcher m = p.matcher(numberStr);
            if (!m.matches()){
                showToastMessage("请输入正确格式的手机号");
            }else if (Integer.parseInt(allMoney)<Integer.parseInt(newMoneyStr)){
                showToastMessage("累计已投入应大于等于最新年度投入金额");
            }else {
                int allpepole = Integer.parseInt(allPeopleStr);
                int numUniversity = Integer.parseInt(universityStr);
                int numSodier = Integer.parseInt(sodierStr);
                int disable = Integer.parseInt(disableStr);
                int unempliyment = Integer.parseInt(unempliymentStr);
                int sum = numUniversity+numSodier+disable+unempliyment;
                // The four counted groups must be strictly fewer than all staff: with 10 staff,
                // 3+2+1+4=10 is rejected and 3+2+1+3=9 is saved.
                if (sum>=allpepole){
                    showToastMessage("雇工人员属于总人数应小于从业人数（含雇工）");
                }else {
                    try {
                        // Before any base info is loaded, the form alone fills the new bean
                        if (App.baseInfoBean == null) {
                            App.baseInfoBean = new BaseInfoBean();
                        }
                        // Fields this form does not edit are copied from the current bean so they
                        // survive the save; the edited ones come from the form strings read above.
                        JSONObject baseInfoJson = new JSONObject();
                        baseInfoJson.put("indManOrPart" , App.baseInfoBean.getIndManOrPart());
                        baseInfoJson.put("indTotalFund" , allMoney);
                        baseInfoJson.put("indTaxTotal" , App.baseInfoBean.getIndTaxTotal());
                        baseInfoJson.put("indBusiFund" , App.baseInfoBean.getIndBusiFund());
                        baseInfoJson.put("indPartOrg" , App.baseInfoBean.getIndPartOrg());
                        baseInfoJson.put("indPartOrgType" , App.baseInfoBean.getIndPartOrgType());
                        baseInfoJson.put("indManOrClerk" , App.baseInfoBean.getIndManOrClerk());
                        baseInfoJson.put("indManIs" , manIs);
                        baseInfoJson.put("indComPhone" , App.baseInfoBean.getIndComPhone());
                        baseInfoJson.put("indDisNum" , disableStr);
                        baseInfoJson.put("indTaxTotalPub" , App.baseInfoBean.getIndTaxTotalPub());
                        baseInfoJson.put("indBaseNo" , App.baseInfoBean.getIndBaseNo());
                        baseInfoJson.put("indUniNum" , universityStr);
                        baseInfoJson.put("indFreeTax" , App.baseInfoBean.getIndFreeTax());
                        baseInfoJson.put("year" , App.baseInfoBean.getYear());
                        baseInfoJson.put("indPartNum" , App.baseInfoBean.getIndPartNum());
                        baseInfoJson.put("indName" , cNameStr);
                        baseInfoJson.put("indRetNum" , sodierStr);
                        baseInfoJson.put("corpid" , App.baseInfoBean.getCorpid());
                        baseInfoJson.put("indRegNo" , codeStr);
                        baseInfoJson.put("indBusiFundPub" , App.baseInfoBean.getIndBusiFundPub());
                        baseInfoJson.put("indYearFund" , newMoneyStr);
                        baseInfoJson.put("indManName" , nameStr);
                        baseInfoJson.put("indReempNum" , unempliymentStr);
                        baseInfoJson.put("indEmpNum" , allPeopleStr);
                        baseInfoJson.put("indTel" , numberStr);
                        // The JSON is parsed back into a new BaseInfoBean that replaces the shared
                        // one, so later screens read the saved values from App.
                        App.baseInfoBean = JsonUtil.objectFromJson(baseInfoJson.toString(),BaseInfoBean.class);
                        showToastMessage("保存成功");
                        saveSuccess = true;
                    } catch (JSONException e) {
                        // On a JSONException saveSuccess stays false and the previous shared bean
                        // is kept unchanged.
                        showToastMessage("保存失败");
                        e.printStackTrace();
                    }
                }

            }

        }
    }


}
