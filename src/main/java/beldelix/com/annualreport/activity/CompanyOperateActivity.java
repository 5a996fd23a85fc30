/*
 * Edits the business figures of the annual report: turnover, total family tax, and three yes/no
 * switches for whether turnover is public, whether the household is tax-free and whether the tax
 * total is public. initData loads these from App.baseInfoBean, normalizes each switch to "1" or
 * "0" and paints its status icon. onClick toggles the switches and, outside read-only mode, saves
 * or moves on. Both save and next rebuild a full JSON record from the bean plus the edited values
 * and replace App.baseInfoBean with the parsed result; next then opens CurrentLicenseListActivity.
 */
package beldelix.com.annualreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.BaseInfoBean;
import beldelix.com.annualreport.utils.JsonUtil;
import beldelix.com.annualreport.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：经营信息
 */
public class CompanyOperateActivity extends BaseActivity implements View.OnClickListener ,TextWatcher{
    TextView save;//保存
    TextView next;//下一步
    TextView turnoverHide;//营业额是否隐藏
    TextView taxeHide;//是否免税
    TextView payTaxeHide;//家庭纳税总额是否隐藏
    EditText turnoverEdit;//营业额
    EditText payTaxesEdit; //纳税总额
    /**
     * Switch states, held as the strings "1" or "0" after initData, which is the form written to
     * the JSON.
     */
    String indBusiFundPub;
    String indTaxTotalPub;
    String indFreeTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_info);

        // The two edit boxes are looked up before initData because it fills them; the other views
        // are looked up inside initData.
        turnoverEdit= (EditText) findViewById(R.id.turnover_text);
        payTaxesEdit = (EditText) findViewById(R.id.pay_taxes_text);

        initData();

    }

    /**
     * The body runs only when App.baseInfoBean is non-null. In that case it also finds the buttons
     * and attaches the click listeners, so with no bean none of the buttons is wired.
     */
    private void initData(){
        if(App.baseInfoBean!=null){

            indBusiFundPub=App.baseInfoBean.getIndBusiFundPub();
             indFreeTax=App.baseInfoBean.getIndFreeTax();
             indTaxTotalPub=App.baseInfoBean.getIndTaxTotalPub();

            String turnover=App.baseInfoBean.getIndBusiFund();
            String payTaxes=App.baseInfoBean.getIndTaxTotal();
            // A value that isEmpty reports as empty is shown as an empty box, which the save check
            // below then treats as unfilled.
            turnoverEdit.setText(isEmpty(turnover)?"":turnover);
            payTaxesEdit.setText(isEmpty(payTaxes)?"":payTaxes);
            save= (TextView) findViewById(R.id.manage_save);
            next= (TextView) findViewById(R.id.manage_next);
            turnoverHide= (TextView) findViewById(R.id.manage_turnover_hide);
            taxeHide= (TextView) findViewById(R.id.manage_taxe);
            payTaxeHide= (TextView) findViewById(R.id.pay_taxes_hide);
            taxeHide.addTextChangedListener(this);
            turnoverHide.setOnClickListener(this);
            taxeHide.setOnClickListener(this);
            payTaxeHide.setOnClickListener(this);
            save.setOnClickListener(this);
            next.setOnClickListener(this);
            // Only the exact string "1" counts as yes; null, "0" or anything else is reset to "0".
            // For example, a stored indFreeTax of null becomes "0" with a status_no icon.
            if("1".equals(indBusiFundPub)){
                ViewUtils.getInstance().setTextViewRightDrawableBound(turnoverHide,R.mipmap.status_yes);
                 indBusiFundPub="1";
            }else {
                ViewUtils.getInstance().setTextViewRightDrawableBound(turnoverHide, R.mipmap.status_no);
                indBusiFundPub="0";
            }
            if("1".equals(indFreeTax)){
                ViewUtils.getInstance().setTextViewRightDrawableBound(taxeHide, R.mipmap.status_yes);
                indFreeTax="1";
            }else {
                ViewUtils.getInstance().setTextViewRightDrawableBound(taxeHide, R.mipmap.status_no);
                indFreeTax="0";
            }
            if("1".equals(indTaxTotalPub)){
                ViewUtils.getInstance().setTextViewRightDrawableBound(payTaxeHide, R.mipmap.status_yes);
                indTaxTotalPub="1";
            }else {
                ViewUtils.getInstance().setTextViewRightDrawableBound(payTaxeHide, R.mipmap.status_no);
                indTaxTotalPub="0";
            }

        }

    }

    /**
     * Every click is ignored in read-only mode, so neither the switches nor save or next react.
     */
    @Override
    public void onClick(View v) {
        if(!App.annualReportIsReadOnly){
        // Read at click time so that save and next use what the user typed, not the bean's values.
        String money=turnoverEdit.getText().toString();
        String taxe=payTaxesEdit.getText().toString();

        switch (v.getId()){
            case R.id.manage_turnover_hide: //营业额是否隐藏
                // Each switch flips between "1" and "0" and sets the matching icon; no data is
                // written until save or next.
                if("1".equals(indBusiFundPub)){
                    indBusiFundPub="0";
                    ViewUtils.getInstance().setTextViewRightDrawableBound(turnoverHide, R.mipmap.status_no);
                }else {
                    indBusiFundPub="1";
                    ViewUtils.getInstance().setTextViewRightDrawableBound(turnoverHide, R.mipmap.status_yes);
                }
                break;
            case R.id.manage_taxe: //是否免税
                // Turning tax-free off refills the tax box from the total still held in the bean,
                // not from whatever was typed before, and makes the box editable again.
                if("1".equals(indFreeTax)){
                    indFreeTax="0";
                    ViewUtils.getInstance().setTextViewRightDrawableBound(taxeHide, R.mipmap.status_no);
                    payTaxesEdit.setText(isEmpty(App.baseInfoBean.getIndTaxTotal())?"":App.baseInfoBean.getIndTaxTotal());
                    payTaxesEdit.setFocusable(true);
                    payTaxesEdit.setFocusableInTouchMode(true);
                }else{
                    // Turning tax-free on forces the tax total to "0" and blocks focus so it
                    // cannot be typed over. A save then sends indTaxTotal "0" with indFreeTax "1".
                    indFreeTax="1";
                    ViewUtils.getInstance().setTextViewRightDrawableBound(taxeHide, R.mipmap.status_yes);
                    payTaxesEdit.setText("0");
                    payTaxesEdit.setFocusable(false);
                    payTaxesEdit.setFocusableInTouchMode(false);
                }
                break;
            case R.id.pay_taxes_hide: //纳税总额是否隐藏
                if("1".equals(indTaxTotalPub)){
                    indTaxTotalPub="0";
                    ViewUtils.getInstance().setTextViewRightDrawableBound(payTaxeHide, R.mipmap.status_no);
                }else {
                    indTaxTotalPub="1";
                    ViewUtils.getInstance().setTextViewRightDrawableBound(payTaxeHide, R.mipmap.status_yes);
                }
                break;
            case R.id.manage_save: // 保存
                // Save requires both boxes to be non-empty according to isEmpty; otherwise only a
                // prompt is shown and nothing changes.
                if(!isEmpty(money) && !isEmpty(taxe)){
                    try {
                        // The full record is rebuilt from the current bean. Only indTaxTotal,
                        // indBusiFund, indTaxTotalPub, indFreeTax and indBusiFundPub carry this
                        // screen's values, and any key not put here is absent from the replacement
                        // bean.
                        JSONObject baseInfoJson = new JSONObject();
                        baseInfoJson.put("indManOrPart", App.baseInfoBean.getIndManOrPart()); // 该户法定代表人（生产经营者）是否为在职党员（含预备党员）.1(是)，0否
                        baseInfoJson.put("indTotalFund", App.baseInfoBean.getIndTotalFund()); // String,经营者自有资金
                        baseInfoJson.put("indTaxTotal",taxe);// String,家庭纳税总额
                        baseInfoJson.put("indBusiFund", money); // '营业额',
                        baseInfoJson.put("indPartOrg", App.baseInfoBean.getIndPartOrg()); // '在此是否成立中国共产党基层委员会.1(是)，0否',
                        baseInfoJson.put("indPartOrgType", App.baseInfoBean.getIndPartOrgType());
                        baseInfoJson.put("indManOrClerk", App.baseInfoBean.getIndManOrClerk()); // 该户的书记是否为在职党员.1(是)，0否
                        baseInfoJson.put("indManIs", App.baseInfoBean.getIndManIs()); // String,家庭身心健康状况标志：0为健康，1为残障 2 重疾',
                        baseInfoJson.put("indComPhone", App.baseInfoBean.getIndComPhone()); // String,联系电话',
                        baseInfoJson.put("indDisNum", App.baseInfoBean.getIndDisNum()); // String,行政区划码'
                        baseInfoJson.put("indTaxTotalPub", indTaxTotalPub); // '家庭纳税总额是否公示.1(是)，0否',
                        baseInfoJson.put("indBaseNo", App.baseInfoBean.getIndBaseNo()); // String,住所识别号'
                        baseInfoJson.put("indUniNum", App.baseInfoBean.getIndUniNum());
                        baseInfoJson.put("indFreeTax",indFreeTax);
                        baseInfoJson.put("year", App.baseInfoBean.getYear()); // short,年度
                        baseInfoJson.put("indPartNum", App.baseInfoBean.getIndPartNum()); // String,在此成立党支部书记姓名'
                        baseInfoJson.put("indName", App.baseInfoBean.getIndName()); // String,生产经营者姓名',
                        baseInfoJson.put("indRetNum", App.baseInfoBean.getIndRetNum()); // String,生产经营者退休证编号',
                        baseInfoJson.put("corpid", App.baseInfoBean.getCorpid()); // int,企业id'
                        baseInfoJson.put("indRegNo", App.baseInfoBean.getIndRegNo()); // '家庭代码',
                        baseInfoJson.put("indBusiFundPub", indBusiFundPub); // '营业额是否公示.1(是)，0否',
                        baseInfoJson.put("indYearFund", App.baseInfoBean.getIndYearFund()); // 该生产经营者每年向家庭提供资金
                        baseInfoJson.put("indManName", App.baseInfoBean.getIndManName()); // 该户法定代表人（生产经营者）姓名
                        baseInfoJson.put("indReempNum", App.baseInfoBean.getIndReempNum()); // '劳动者未再就业人数',
                        baseInfoJson.put("indEmpNum", App.baseInfoBean.getIndEmpNum()); // '车间/厂房/皮具店数量（临街门面除外）',
                        baseInfoJson.put("indTel", App.baseInfoBean.getIndTel()); // 该户联系电话

                        // Reached only when every put has succeeded; on a JSONException the old
                        // bean stays and the failure toast shows.
                        App.baseInfoBean = JsonUtil.objectFromJson(baseInfoJson.toString(), BaseInfoBean.class);
                        showToastMessage("保存成功");
                        onBackPressed();
                    } catch (JSONException e) {
                        showToastMessage("保存失败");
                        e.printStackTrace();
                    }
                }else {
                    showToastMessage("请完善信息");
                }
                break;

            case R.id.manage_next: // 下一步
                // Next builds the same record as save but skips the non-empty check, so empty
                // boxes are stored as empty strings.
                try {
                    JSONObject baseInfoJson = new JSONObject();
                    baseInfoJson.put("indManOrPart", App.baseInfoBean.getIndManOrPart()); // 该户法定代表人（生产经营者）是否为在职党员（含预备党员）.1(是)，0否
                    baseInfoJson.put("indTotalFund", App.baseInfoBean.getIndTotalFund()); // String,经营者自有资金
                    baseInfoJson.put("indTaxTotal",taxe);// String,家庭纳税总额
                    baseInfoJson.put("indBusiFund", money); // '营业额',
                    baseInfoJson.put("indPartOrg", App.baseInfoBean.getIndPartOrg()); // '在此是否成立中国共产党基层委员会.1(是)，0否',
                    baseInfoJson.put("indPartOrgType", App.baseInfoBean.getIndPartOrgType());
                    baseInfoJson.put("indManOrClerk", App.baseInfoBean.getIndManOrClerk()); // 该户的书记是否为在职党员.1(是)，0否
                    baseInfoJson.put("indManIs", App.baseInfoBean.getIndManIs()); // String,家庭身心健康状况标志：0为健康，1为残障 2 重疾',
                    baseInfoJson.put("indComPhone", App.baseInfoBean.getIndComPhone()); // String,联系电话',
                    baseInfoJson.put("indDisNum", App.baseInfoBean.getIndDisNum()); // String,行政区划码'
                    baseInfoJson.put("indTaxTotalPub", indTaxTotalPub); // '家庭纳税总额是否公示.1(是)，0否',
                    baseInfoJson.put("indBaseNo", App.baseInfoBean.getIndBaseNo()); // String,住所识别号'
                    baseInfoJson.put("indUniNum", App.baseInfoBean.getIndUniNum());
                    baseInfoJson.put("indFreeTax",indFreeTax);
                    baseInfoJson.put("year", App.baseInfoBean.getYear()); // short,年度
                    baseInfoJson.put("indPartNum", App.baseInfoBean.getIndPartNum()); // String,在此成立党支部书记姓名'
                    baseInfoJson.put("indName", App.baseInfoBean.getIndName()); // String,生产经营者姓名',
                    baseInfoJson.put("indRetNum", App.baseInfoBean.getIndRetNum()); // String,生产经营者退休证编号',
                    baseInfoJson.put("corpid", App.baseInfoBean.getCorpid()); // int,企业id'
                    baseInfoJson.put("indRegNo", App.baseInfoBean.getIndRegNo()); // '家庭代码',
                    baseInfoJson.put("indBusiFundPub", indBusiFundPub); // '营业额是否公示.1(是)，0否',
                    baseInfoJson.put("indYearFund", App.baseInfoBean.getIndYearFund()); // 该生产经营者每年向家庭提供资金
                    baseInfoJson.put("indManName", App.baseInfoBean.getIndManName()); // 该户法定代表人（生产经营者）姓名
                    baseInfoJson.put("indReempNum", App.baseInfoBean.getIndReempNum()); // '劳动者未再就业人数',
                    baseInfoJson.put("indEmpNum", App.baseInfoBean.getIndEmpNum()); // '车间/厂房/皮具店数量（临街门面除外）',
                    baseInfoJson.put("indTel", App.baseInfoBean.getIndTel()); // 该户联系电话

                    App.baseInfoBean = JsonUtil.objectFromJson(baseInfoJson.toString(), BaseInfoBean.class);
                    showToastMessage("保存成功");
                    // The code after the try still runs once onBackPressed returns, so the license
                    // list is started next.
                    onBackPressed();
                } catch (JSONException e) {
                    showToastMessage("保存失败");
                    e.printStackTrace();
                }

                // Runs after the try block on both its success and failure paths. finish() then
                // closes this screen so it is not kept under the license list.
                Intent intent=new Intent(CompanyOperateActivity.this,CurrentLicenseListActivity.class);
                startActivity(intent);
                finish();
                break;

        }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
