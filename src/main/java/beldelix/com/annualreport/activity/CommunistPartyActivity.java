/*
 * Shows and edits three yes/no party-membership answers and a party number for the annual report,
 * backed by the shared App.baseInfoBean. onCreate copies the bean's values into fields and paints
 * each answer's right-hand status icon. onClick flips an answer and its icon on each tap. Tapping
 * save, unless App.annualReportIsReadOnly is set, rebuilds a whole JSON record from the bean plus
 * the edited values, replaces App.baseInfoBean with the parsed result and goes back. Nothing is
 * written to the bean before save.
 */
package beldelix.com.annualreport.activity;

import android.os.Bundle;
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
 * @description：在职党员活动
 */
public class CommunistPartyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Save button; its click is the only path on this screen that writes back to App.baseInfoBean.
     */
    TextView save;
    EditText communistPartyNumEdit;
    /**
     * Initial party number from the bean, used only to fill the edit box; the saved value is read
     * from the box itself.
     */
    String communistPartyNum;
    TextView communit;//在此是否成立中国共产党基层委员会
    TextView partyNum; //该户经营者（法定代表人）是否为在职党员（含预备党员）
    TextView partySecretary;// 该户的书记是否为在职党员
    /**
     * Current on-screen answers. They start false when the bean is null, are flipped by onClick,
     * and are written as "1" or "0" on save.
     */
    boolean indPartOrg;
    boolean indManOrPart;
    boolean indManOrClerk;
    /**
     * Carried unchanged from the bean into the saved JSON; no control on this screen edits it.
     */
    String indPartOrgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party);

        communistPartyNumEdit = (EditText) findViewById(R.id.communist_party_num_edit);
        // With no bean, every flag stays false and indPartOrgType and communistPartyNum stay null,
        // so the screen shows all answers as no and an empty number.
        if (App.baseInfoBean != null) {
            // Only the value 1 counts as yes; 0, 2 or any other number reads as no. For example,
            // getIndPartOrg() returning 1 gives indPartOrg true and a status_yes icon below.
            indPartOrg = 1 == App.baseInfoBean.getIndPartOrg();
            indManOrPart = 1 == App.baseInfoBean.getIndManOrPart();
            indManOrClerk = 1 == App.baseInfoBean.getIndManOrClerk();
            indPartOrgType=App.baseInfoBean.getIndPartOrgType();
            communistPartyNum=App.baseInfoBean.getIndPartNum();
        }
        // Null is replaced by an empty string so the box never shows the text null.
        communistPartyNumEdit.setText(communistPartyNum!=null?communistPartyNum:"");
        communit = (TextView) findViewById(R.id.communist_party);
        partyNum = (TextView) findViewById(R.id.party_number);
        partySecretary = (TextView) findViewById(R.id.party_secretary);
        communit.setOnClickListener(this);
        partyNum.setOnClickListener(this);
        partySecretary.setOnClickListener(this);
        save = (TextView) findViewById(R.id.party_save);
        save.setOnClickListener(this);

        // The icon is the only visual sign of each answer, so it is set here to match the loaded
        // flag before any tap.
        if (indPartOrg) {
            ViewUtils.getInstance().setTextViewRightDrawableBound(communit, R.mipmap.status_yes);
        } else {
            ViewUtils.getInstance().setTextViewRightDrawableBound(communit, R.mipmap.status_no);

        }
        if (indManOrPart) {
            ViewUtils.getInstance().setTextViewRightDrawableBound(partyNum, R.mipmap.status_yes);

        } else {
            ViewUtils.getInstance().setTextViewRightDrawableBound(partyNum, R.mipmap.status_no);

        }
        if (indManOrClerk) {
            ViewUtils.getInstance().setTextViewRightDrawableBound(partySecretary, R.mipmap.status_yes);

        } else {
            ViewUtils.getInstance().setTextViewRightDrawableBound(partySecretary, R.mipmap.status_no);

        }
    }

    /**
     * Toggle taps run even when the report is read-only; only the save case checks
     * App.annualReportIsReadOnly.
     */
    @Override
    public void onClick(View v) {
        // These four values come from the state at the moment of the click, before the switch
        // changes any flag, and only the save case uses them. Because save is its own click, they
        // reflect every earlier toggle.
        String partyNumber = communistPartyNumEdit.getText().toString();
        String partyCommunit = indPartOrg ? "1" : "0";
        String party = indManOrPart ? "1" : "0";
        String secretary = indManOrClerk ? "1" : "0";
        switch (v.getId()) {
            case R.id.communist_party:
                // Each toggle keeps the flag and its icon in step: yes (true, status_yes) becomes
                // no (false, status_no), and the reverse.
                if (indPartOrg) {
                    indPartOrg = false;
                    ViewUtils.getInstance().setTextViewRightDrawableBound(communit, R.mipmap.status_no);
                } else {
                    indPartOrg = true;
                    ViewUtils.getInstance().setTextViewRightDrawableBound(communit, R.mipmap.status_yes);
                }
                break;
            case R.id.party_number:
                if (indManOrPart) {
                    indManOrPart = false;
                    ViewUtils.getInstance().setTextViewRightDrawableBound(partyNum, R.mipmap.status_no);
                } else {
                    indManOrPart = true;
                    ViewUtils.getInstance().setTextViewRightDrawableBound(partyNum, R.mipmap.status_yes);
                }
                break;
            case R.id.party_secretary:
                if (indManOrClerk) {
                    indManOrClerk = false;
                    ViewUtils.getInstance().setTextViewRightDrawableBound(partySecretary, R.mipmap.status_no);
                } else {
                    indManOrClerk = true;
                    ViewUtils.getInstance().setTextViewRightDrawableBound(partySecretary, R.mipmap.status_yes);
                }
                break;
            case R.id.party_save:
                // In read-only mode a save tap does nothing: no JSON is built, no toast is shown
                // and the screen stays open.
                if (!App.annualReportIsReadOnly) {
                try {
                    // The whole record is rebuilt rather than patched, so every field the bean
                    // holds must be copied here, and any key left out is missing from the
                    // replacement bean. Only indManOrPart, indPartOrg, indManOrClerk and
                    // indPartNum take edited values; the rest come from the current bean.
                    JSONObject baseInfoJson = new JSONObject();
                    // Flags go out as the strings "1" or "0"; for example, indManOrPart true gives
                    // "1".
                    baseInfoJson.put("indManOrPart", party);
                    baseInfoJson.put("indTotalFund", App.baseInfoBean.getIndTotalFund()); // String,经营者自有资金
                    baseInfoJson.put("indTaxTotal", App.baseInfoBean.getIndTaxTotal());// String,家庭纳税总额
                    baseInfoJson.put("indBusiFund", App.baseInfoBean.getIndBusiFund()); // '营业额',
                    baseInfoJson.put("indPartOrg", partyCommunit); // '在此是否成立中国共产党基层委员会.1(是)，0否',
                    baseInfoJson.put("indPartOrgType", indPartOrgType);
                    baseInfoJson.put("indManOrClerk", secretary); // 该户的书记是否为在职党员.1(是)，0否
                    baseInfoJson.put("indManIs", App.baseInfoBean.getIndManIs()); // String,家庭身心健康状况标志：0为健康，1为残障 2 重疾',
                    baseInfoJson.put("indComPhone", App.baseInfoBean.getIndComPhone()); // String,联系电话',
                    baseInfoJson.put("indDisNum", App.baseInfoBean.getIndDisNum()); // String,行政区划码'
                    baseInfoJson.put("indTaxTotalPub", App.baseInfoBean.getIndTaxTotalPub()); // '家庭纳税总额是否公示.1(是)，0否',
                    baseInfoJson.put("indBaseNo", App.baseInfoBean.getIndBaseNo()); // String,住所识别号'
                    baseInfoJson.put("indUniNum", App.baseInfoBean.getIndUniNum());
                    baseInfoJson.put("indFreeTax",App.baseInfoBean.getIndFreeTax());
                    baseInfoJson.put("year", App.baseInfoBean.getYear()); // short,年度
                    // The raw edit-box text, possibly empty; it is not checked before saving.
                    baseInfoJson.put("indPartNum", partyNumber); // String,在此成立党支部书记姓名'
                    baseInfoJson.put("indName", App.baseInfoBean.getIndName()); // String,生产经营者姓名',
                    baseInfoJson.put("indRetNum", App.baseInfoBean.getIndRetNum()); // String,生产经营者退休证编号',
                    baseInfoJson.put("corpid", App.baseInfoBean.getCorpid()); // int,企业id'
                    baseInfoJson.put("indRegNo", App.baseInfoBean.getIndRegNo()); // '家庭代码',
                    baseInfoJson.put("indBusiFundPub", App.baseInfoBean.getIndBusiFundPub()); // '营业额是否公示.1(是)，0否',
                    baseInfoJson.put("indYearFund", App.baseInfoBean.getIndYearFund()); // 该生产经营者每年向家庭提供资金
                    baseInfoJson.put("indManName", App.baseInfoBean.getIndManName()); // 该户法定代表人（生产经营者）姓名
                    baseInfoJson.put("indReempNum", App.baseInfoBean.getIndReempNum()); // '劳动者未再就业人数',
                    baseInfoJson.put("indEmpNum", App.baseInfoBean.getIndEmpNum()); // '车间/厂房/皮具店数量（临街门面除外）',
                    baseInfoJson.put("indTel", App.baseInfoBean.getIndTel()); // 该户联系电话

                    // The bean is replaced only after every put has succeeded. A JSONException
                    // before this line leaves App.baseInfoBean as it was and shows the failure
                    // toast instead.
                    App.baseInfoBean = JsonUtil.objectFromJson(baseInfoJson.toString(), BaseInfoBean.class);
                    showToastMessage("保存成功");
                    // Leaves the screen after a successful save, with the new bean already in
                    // App.baseInfoBean.
                    onBackPressed();
                } catch (JSONException e) {
                    showToastMessage("保存失败");
                    e.printStackTrace();
                }
            }
                break;

        }
    }
}
