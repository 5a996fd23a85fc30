/*
 * Shows one year's annual report for App.corpid, lets the user open each section's editor, and
 * either sends the report or applies to modify it. onCreate starts two server queries that share
 * one handler: one for report info and one for the modification application. Their replies come
 * back through onResponse and are told apart by msg.what. The report-info reply fills the shared
 * App fields (baseInfoBean, licenseInfoBeanList, webInfoBean) that setStateText and submitInfo
 * read, and the submit button moves through the SUBMIT, MODIFY and SUBMIT_AFTER_MODIFY states. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, refreshes the
 * per-section states when the stateRefresh action is sent.
 */
package beldelix.com.annualreport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.net.Server;
import beldelix.com.annualreport.response.AnnualReportResultBean;
import beldelix.com.annualreport.response.AnnuralReportDetailResponse;
import beldelix.com.annualreport.response.AnnuralReportDetailResultJsonResponse;
import beldelix.com.annualreport.response.AppModQueryBean;
import beldelix.com.annualreport.response.AppModQueryResponseBean;
import beldelix.com.annualreport.response.AppModQueryResultReponse;
import beldelix.com.annualreport.response.BaseInfoBean;
import beldelix.com.annualreport.response.LicenseInfoBean;
import beldelix.com.annualreport.response.UpdateResponseBean;
import beldelix.com.annualreport.response.WebInfoBean;
import beldelix.com.annualreport.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnualReportDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView status;
    TextView info;
    TextView browse;
    TextView submit;

    View baseInfoLayout;
    View operateInfoLayout;
    View licenseLayout;
    View internetShopLayout;
    View communistPartyLayout;

    AnnualReportResultBean annualReportResultBean;
    String year;
    /**
     * Passed unchanged to every QueryIndReportInfo call made by this screen.
     */
    String infoType = "All";
    String checkAppState;//查询组织年报审核状态
    String checkIsReported;//0：未报送   1：已报送
    /**
     * This stays "0" until the QueryIndModApplication reply arrives. "1" allows a report to be sent
     * and null means an application is pending.
     */
    String appModResult = "0";

    /**
     * Submit-button states: SUBMIT and SUBMIT_AFTER_MODIFY send the report through submitInfo,
     * while MODIFY only unlocks editing and moves to SUBMIT_AFTER_MODIFY. A successful update or a
     * qualifying report-info reply moves SUBMIT or SUBMIT_AFTER_MODIFY to MODIFY.
     */
    private static final int SUBMIT = 0;
    private static final int MODIFY = 1;
    private static final int SUBMIT_AFTER_MODIFY = 2;

    private int submitState = SUBMIT;
    private StateRefreshReceiver stateRefreshReceiver;

    private TextView baseInfoStateTv;
    private TextView operateInfoStateTv;
    private TextView lisenceInfoStateTv;
    private TextView internetShopStateTv;
    private TextView communistStateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reprot_main);
        // The starting intent must carry an AnnualReportResultBean under "reportStatus". initViews
        // and the next line read it, so it has to be fetched before either runs.
        annualReportResultBean = (AnnualReportResultBean) getIntent().getSerializableExtra("reportStatus");
        initViews();
        year = annualReportResultBean.getYear();
        // Stored globally so other screens can read which year is open.
        App.currentDetailYear = year;
        showProgressDialog("");
        // Both requests are in flight at once and their replies may arrive in either order. Only
        // the report-info reply fills the App fields that the section states and submitInfo need.
        HttpRequestUtils.QueryIndReportInfo(App.corpid, year, infoType, getHandler());
        HttpRequestUtils.QueryIndModApplication(App.corpid, year, getHandler());
        registerStateRefreshReceiver();
    }

    @Override
    protected void onDestroy() {
        if (stateRefreshReceiver != null) {
            unregisterReceiver(stateRefreshReceiver);
        }
        super.onDestroy();
    }

    private void registerStateRefreshReceiver() {
        stateRefreshReceiver = new StateRefreshReceiver();
        // Any screen that broadcasts this action makes this one recompute its section states.
        IntentFilter intentFilter = new IntentFilter("com.beldelix.annualReport.stateRefresh");
        registerReceiver(stateRefreshReceiver, intentFilter);
    }


    private void initViews() {
        browse = (TextView) findViewById(R.id.main_browse);
        browse.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        baseInfoLayout = findViewById(R.id.base_info_layout);
        baseInfoLayout.setOnClickListener(this);

        operateInfoLayout = findViewById(R.id.operate_info_layout);
        operateInfoLayout.setOnClickListener(this);

        licenseLayout = findViewById(R.id.license_info_layout);
        licenseLayout.setOnClickListener(this);
        internetShopLayout = findViewById(R.id.internet_info_layout);
        internetShopLayout.setOnClickListener(this);
        communistPartyLayout = findViewById(R.id.communist_party_info_layout);
        communistPartyLayout.setOnClickListener(this);


        status = (TextView) findViewById(R.id.annual_status_text);
        info = (TextView) findViewById(R.id.year_annual_info);

        baseInfoStateTv = (TextView) findViewById(R.id.base_info_status_text);
        operateInfoStateTv = (TextView) findViewById(R.id.operate_info_status_text);
        lisenceInfoStateTv = (TextView) findViewById(R.id.license_status_value_text);
        internetShopStateTv = (TextView) findViewById(R.id.internet_status_value_text);
        communistStateTv = (TextView) findViewById(R.id.communist_party_status_text);


        // The state code read here also sets App.annualReportIsReadOnly through setInfoText,
        // before any server reply arrives.
        checkAppState = annualReportResultBean.getCheckAppState();
        checkIsReported = annualReportResultBean.getCheckIsReported();
        setInfoText(checkAppState);
        // Only "0" counts as not reported; any other value, null included, shows 已年报.
        if ("0".equals(checkIsReported)) {
            status.setText("未年报");
            status.setBackgroundResource(R.color.bule);
        } else {
            status.setText("已年报");
            status.setBackgroundResource(R.color.orangeOne);
        }
    }

    /**
     * Each section shows 已填写 when its data is there: the three base-info fields that submitInfo
     * requires, and the licence and web lists.
     */
    private void setStateText() {
        // Reads the App fields assigned in onResponse. The three base-info fields tested here are
        // the same three that submitInfo requires.
        baseInfoStateTv.setText(stateText(!isEmpty(App.baseInfoBean.getIndEmpNum())));
        operateInfoStateTv.setText(stateText(!isEmpty(App.baseInfoBean.getIndBusiFund())));
        communistStateTv.setText(stateText(!isEmpty(App.baseInfoBean.getIndPartNum())));
        lisenceInfoStateTv.setText(stateText(!App.licenseInfoBeanList.isEmpty()));
        internetShopStateTv.setText(stateText(!App.webInfoBean.isEmpty()));
    }

    private String stateText(boolean filled) {
        return filled ? "已填写" : "未填写";
    }

    /**
     * Maps the review state code to a label and to the global read-only flag. "91", "80" and "83"
     * leave the report editable, while "81", "82" and every other code (null and "1" included)
     * make it read-only and, in the last case, display it as published.
     */
    private void setInfoText(String checkAppState) {

        if ("91".equals(checkAppState)) {//未报送未公示
            App.annualReportIsReadOnly = false;
            info.setText("年报信息: 未报送未公示");
        } else if ("81".equals(checkAppState)) {//敏感词待审核
            App.annualReportIsReadOnly = true;
            info.setText("年报信息: 敏感词待审核");
        } else if ("80".equals(checkAppState)) {//无效报告
            App.annualReportIsReadOnly = false;
            info.setText("年报信息: 无效报告");
        } else if ("82".equals(checkAppState)) {//已报送不公示
            App.annualReportIsReadOnly = true;
            info.setText("年报信息: 已报送不公示");
        } else if ("83".equals(checkAppState)) {//修改中未提交
            App.annualReportIsReadOnly = false;
            info.setText("年报信息: 修改中未提交");
        } else {//已报送已公示
            App.annualReportIsReadOnly = true;
            info.setText("年报信息: 已报送已公示");
        }
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        // Both startup queries share this handler, so whichever reply comes first hides the
        // dialog. Replies are told apart by msg.what, the Server.CMD code of their request.
        hideProgressDialog();
        // msg.obj is taken to be the raw JSON reply text.
        String json = (String) msg.obj;
        if (msg.what == Server.CMD.QueryIndReportInfo) {//查询单个组织全部信息接口
            AnnuralReportDetailResultJsonResponse detailResponse =
                    JsonUtil.objectFromJson(json, AnnuralReportDetailResultJsonResponse.class);
            if (detailResponse != null && detailResponse.getResultJson() != null) {
                AnnuralReportDetailResponse bean = detailResponse.getResultJson();
                if (bean != null && bean.getResult() != null) {
                    App.baseInfoBean = bean.getResult().getBaseInfo();
                    App.licenseInfoBeanList = bean.getResult().getLicenseInfo();
                    App.webInfoBean = bean.getResult().getWebInfo();
                    setStateText();
                    // Example: checkAppState "1", reportMonth "5", submitState SUBMIT gives 5 < 7,
                    // so the button becomes 修改. Integer.parseInt throws NumberFormatException if
                    // reportMonth is not a number.
                    if ("1".equals(checkAppState) && Integer.parseInt(App.reportMonth) < 7 && (submitState == SUBMIT || submitState == SUBMIT_AFTER_MODIFY)) {
                        submitState = MODIFY;
                        submit.setText("修改");
                    }

                }
            } else {
                // Shown only when the outer reply or its resultJson is missing. A missing inner
                // result is ignored without a message.
                showToastMessage("系统异常。");
            }
        } else if (msg.what == Server.CMD.UpdateIndReportInfo) {//更新单个组织信息接口
            UpdateResponseBean updateResponseBean = JsonUtil.objectFromJson(json, UpdateResponseBean.class);
            if (updateResponseBean != null) {
                if (updateResponseBean.getStatus() == 0) {
                    showToastMessage("更新成功");
                    // submitInfo sends every entry of these two lists, so they are emptied after a
                    // successful update and the same edits are not sent again.
                    App.webInfoBeanListUpdate.clear();
                    App.licenseInfoBeanListUpdate.clear();
                    // Reloads the report and then leaves the screen with onBackPressed.
                    HttpRequestUtils.QueryIndReportInfo(App.corpid, year, infoType, getHandler());
                    setResult(0);
                    if (submitState == SUBMIT || submitState == SUBMIT_AFTER_MODIFY) {
                        submitState = MODIFY;
                        submit.setText("修改");
                    }
                    onBackPressed();

                } else {
                    showToastMessage("更新失败");
                }
            }
        } else if (msg.what == Server.CMD.AppModApplication) {
            UpdateResponseBean updateResponseBean = JsonUtil.objectFromJson(json, UpdateResponseBean.class);
            if (updateResponseBean != null) {
                if (updateResponseBean.getStatus() == 0) {
                    showToastMessage("提交成功,待审核!");
                    HttpRequestUtils.QueryIndReportInfo(App.corpid, year, infoType, getHandler());
                    setResult(0);
                    onBackPressed();

                } else {
                    showToastMessage("更新失败");
                }
            }
        } else if (msg.what == Server.CMD.QueryIndModApplication) {
            AppModQueryResultReponse resultReponse = JsonUtil.objectFromJson(json, AppModQueryResultReponse.class);
            // Only the first application in the result list is used. Its result may be null, which
            // submitInfo treats as pending. An empty list leaves appModResult at "0".
            if (resultReponse != null && resultReponse.getErrcode() == 0) {
                AppModQueryResponseBean responseBean = resultReponse.getResultJson();
                if (responseBean.getResult() != null && responseBean.getResult().size() > 0) {
                    AppModQueryBean queryBean = responseBean.getResult().get(0);
                    appModResult = queryBean.getMOdAppResult();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking submit sends data only in SUBMIT or SUBMIT_AFTER_MODIFY. In MODIFY it only
        // unlocks editing locally, sets the shown state to "83" and waits for a second click.
        if (v == submit) {
            if (submitState == SUBMIT) {
                submitInfo(SUBMIT);
            } else if (submitState == SUBMIT_AFTER_MODIFY) {
                submitInfo(SUBMIT_AFTER_MODIFY);
            } else if (submitState == MODIFY) {//修改
                submitState = SUBMIT_AFTER_MODIFY;
                App.annualReportIsReadOnly = false;
                submit.setText("提交");
                checkAppState = "83";
                setInfoText(checkAppState);
            }

        } else {
            // Each section row opens its editor screen. The editors work on the shared App fields
            // that this screen filled.
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.base_info_layout: {
                    intent.setClass(this, BaseInfoActivity.class);
                }
                break;
                case R.id.operate_info_layout: {
                    intent.setClass(this, CompanyOperateActivity.class);
                }
                break;
                case R.id.license_info_layout: {
                    intent.setClass(this, CurrentLicenseListActivity.class);
                }
                break;
                case R.id.internet_info_layout: {
                    intent.setClass(this, InternetStoreActivity.class);
                }
                break;
                case R.id.communist_party_info_layout: {
                    intent.setClass(this, CommunistPartyActivity.class);
                }
                break;
                case R.id.main_browse: {
                    intent.setClass(this, BrowseActivity.class);
                }
                break;
                default:
                    break;
            }
            startActivity(intent);
        }
    }


    /**
     * Builds either a full report update or a modification application and sends it. The reply is
     * handled in onResponse under UpdateIndReportInfo or AppModApplication. type decides only
     * which checkAppState goes into reportCheck.
     */
    private void submitInfo(int type) {
        BaseInfoBean baseInfoBean = App.baseInfoBean;
        // Nothing is sent until the QueryIndReportInfo reply has filled App.baseInfoBean. Before
        // that the click does nothing.
        if (baseInfoBean != null) {
            // Any of the three required fields being empty stops the send. These are the same
            // fields setStateText marks as filled.
            if (isEmpty(baseInfoBean.getIndEmpNum()) || isEmpty(baseInfoBean.getIndBusiFund()) || isEmpty(baseInfoBean.getIndPartNum())) {
                showToastMessage("请完善信息");
                return;
            }
            // Without a report month the year and month tests below cannot run, so the click does
            // nothing and shows no message.
            if (isEmpty(App.reportMonth)) {
                return;
            }
            // The outer test chooses between sending the report and applying for modification. A
            // report goes out only when a modification is approved ("1"), or when this is the
            // current report year and either the month is before 7 or the year is not yet
            // reported. An approved modification sends the report of this screen's year.
            if ("1".equals(appModResult) || (App.reportYear.equals(year) && (Integer.parseInt(App.reportMonth) < 7 || !"1".equals(checkIsReported)))) {
                // The inner test matches the outer one except that it needs checkIsReported to be
                // exactly "0". Example: appModResult "0", current year, month 9: with "0" the
                // report is sent, with "1" a modification application is sent instead, and with
                // any other value (null included) the outer test passes but the inner one fails,
                // so nothing is sent.
                if ("1".equals(appModResult) || (App.reportYear.equals(year) && (Integer.parseInt(App.reportMonth) < 7 || "0".equals(checkIsReported)))) {
                    JSONObject jsonObjectParam = new JSONObject();
                    JSONObject annualReportJson = new JSONObject();
                    try {
                        JSONArray jsonArrayLicense = new JSONArray();
                        // Only the entries held in the Update lists are sent, each with its
                        // __status, rather than the full licence and web lists loaded from the
                        // server.
                        for (int i = 0; i < App.licenseInfoBeanListUpdate.size(); i++) {
                            LicenseInfoBean licenseInfoBean = App.licenseInfoBeanListUpdate.get(i);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", licenseInfoBean.getId());
                            jsonObject.put("corpid", App.corpid);
                            jsonObject.put("year", year);
                            jsonObject.put("indLicName", licenseInfoBean.getIndLicName());
                            jsonObject.put("indLicDateTo", licenseInfoBean.getIndLicDateTo());
                            jsonObject.put("__status", licenseInfoBean.get__status());
                            jsonArrayLicense.put(jsonObject);
                        }
                        JSONArray webInfoArray = new JSONArray();
                        for (int i = 0; i < App.webInfoBeanListUpdate.size(); i++) {
                            WebInfoBean webInfoBean = App.webInfoBeanListUpdate.get(i);
                            JSONObject internetObject = new JSONObject();
                            internetObject.put("id", webInfoBean.getId());
                            internetObject.put("corpid", App.corpid);
                            internetObject.put("year", year);
                            internetObject.put("indWebType", webInfoBean.getIndWebType());
                            internetObject.put("indWebName", webInfoBean.getIndWebName());
                            internetObject.put("indWebUrl", webInfoBean.getIndWebUrl());
                            internetObject.put("__status", webInfoBean.get__status());
                            webInfoArray.put(internetObject);
                        }
                        annualReportJson.put("year", year);
                        annualReportJson.put("checkIsReported", annualReportResultBean.getCheckIsReported());
                        // A send after MODIFY always reports state "83", the code for an edit in
                        // progress that is not yet submitted. A first send keeps the state code
                        // that came with the intent.
                        if (type == SUBMIT) {
                            annualReportJson.put("checkAppState", annualReportResultBean.getCheckAppState());
                        } else {
                            annualReportJson.put("checkAppState", "83");
                        }
                        annualReportJson.put("checkLastPeportTime", annualReportResultBean.getCheckLastPeportTime());
                        annualReportJson.put("checkRegCap", annualReportResultBean.getCheckRegCap());
                        annualReportJson.put("checkRegNo", annualReportResultBean.getCheckRegNo());
                        annualReportJson.put("uniscid", annualReportResultBean.getUniscid());
                        annualReportJson.put("corpid", App.corpid);
                        annualReportJson.put("checkRegOrgName", annualReportResultBean.getCheckRegOrgName());
                        // With org.json, putting a null value removes the key, so
                        // checkFirstReportTime does not appear in the request.
                        annualReportJson.put("checkFirstReportTime", null);
                        annualReportJson.put("checkTel", annualReportResultBean.getCheckTel());
                        annualReportJson.put("checkFirstSubTime", annualReportResultBean.getCheckFirstSubTime());
                        annualReportJson.put("checkResubTime", annualReportResultBean.getCheckResubTime());
                        annualReportJson.put("checkEstDate", annualReportResultBean.getCheckEstDate());
                        annualReportJson.put("checkIndustry", annualReportResultBean.getCheckIndustry());
                        annualReportJson.put("checkRegOrg", annualReportResultBean.getCheckRegOrg());
                        annualReportJson.put("checkJur", annualReportResultBean.getCheckJur());
                        annualReportJson.put("checkLoc", annualReportResultBean.getCheckLoc());
                        annualReportJson.put("checkReportType", 4);
                        annualReportJson.put("checkEntName", annualReportResultBean.getCheckEntName());
                        annualReportJson.put("checkLegRep", annualReportResultBean.getCheckLegRep());
                        annualReportJson.put("checkState", annualReportResultBean.getCheckState());

                        JSONObject baseInfoJson = new JSONObject();
                        baseInfoJson.put("indManOrPart", App.baseInfoBean.getIndManOrPart());
                        // Null fields are replaced by "" so their keys stay in the JSON. The
                        // unguarded fields (indManOrPart, indPartOrg, indManOrClerk) drop out of
                        // the request when they are null.
                        baseInfoJson.put("indTotalFund", App.baseInfoBean.getIndTotalFund() == null ? "" : App.baseInfoBean.getIndTotalFund());
                        baseInfoJson.put("indTaxTotal", App.baseInfoBean.getIndTaxTotal() == null ? "" : App.baseInfoBean.getIndTaxTotal());
                        baseInfoJson.put("indBusiFund", App.baseInfoBean.getIndBusiFund() == null ? "" : App.baseInfoBean.getIndBusiFund());
                        baseInfoJson.put("indPartOrg", App.baseInfoBean.getIndPartOrg());
                        baseInfoJson.put("indPartOrgType", App.baseInfoBean.getIndPartOrgType() == null ? "" : App.baseInfoBean.getIndPartOrgType());
                        baseInfoJson.put("indManOrClerk", App.baseInfoBean.getIndManOrClerk());
                        baseInfoJson.put("indManIs", App.baseInfoBean.getIndManIs() == null ? "" : App.baseInfoBean.getIndManIs());
                        baseInfoJson.put("indComPhone", App.baseInfoBean.getIndComPhone() == null ? "" : App.baseInfoBean.getIndComPhone());
                        baseInfoJson.put("indDisNum", App.baseInfoBean.getIndDisNum() == null ? "" : App.baseInfoBean.getIndDisNum());
                        baseInfoJson.put("indTaxTotalPub", App.baseInfoBean.getIndTaxTotalPub() == null ? "" : App.baseInfoBean.getIndTaxTotalPub());
                        baseInfoJson.put("indBaseNo", App.baseInfoBean.getIndBaseNo() == null ? "" : App.baseInfoBean.getIndBaseNo());
                        baseInfoJson.put("indUniNum", App.baseInfoBean.getIndUniNum() == null ? "" : App.baseInfoBean.getIndUniNum());
                        baseInfoJson.put("indFreeTax", App.baseInfoBean.getIndFreeTax() == null ? "" : App.baseInfoBean.getIndFreeTax());
                        baseInfoJson.put("year", year);
                        baseInfoJson.put("indPartNum", App.baseInfoBean.getIndPartNum() == null ? "" : App.baseInfoBean.getIndPartNum());
                        baseInfoJson.put("indName", App.baseInfoBean.getIndName() == null ? "" : App.baseInfoBean.getIndName());
                        baseInfoJson.put("indRetNum", App.baseInfoBean.getIndRetNum() == null ? "" : App.baseInfoBean.getIndRetNum());
                        baseInfoJson.put("corpid", App.corpid);
                        baseInfoJson.put("indRegNo", App.baseInfoBean.getIndRegNo() == null ? "" : App.baseInfoBean.getIndRegNo());
                        baseInfoJson.put("indBusiFundPub", App.baseInfoBean.getIndBusiFundPub() == null ? "" : App.baseInfoBean.getIndBusiFundPub());
                        baseInfoJson.put("indYearFund", App.baseInfoBean.getIndYearFund() == null ? "" : App.baseInfoBean.getIndYearFund());
                        baseInfoJson.put("indManName", App.baseInfoBean.getIndManName() == null ? "" : App.baseInfoBean.getIndManName());
                        baseInfoJson.put("indReempNum", App.baseInfoBean.getIndReempNum() == null ? "" : App.baseInfoBean.getIndReempNum());
                        baseInfoJson.put("indEmpNum", App.baseInfoBean.getIndEmpNum() == null ? "" : App.baseInfoBean.getIndEmpNum());
                        baseInfoJson.put("indTel", App.baseInfoBean.getIndTel() == null ? "" : App.baseInfoBean.getIndTel());
                        // The request body has four top-level keys: licenseInfo, baseInfo,
                        // reportCheck and webInfo.
                        jsonObjectParam.put("licenseInfo", jsonArrayLicense);
                        jsonObjectParam.put("baseInfo", baseInfoJson);
                        jsonObjectParam.put("reportCheck", annualReportJson);
                        jsonObjectParam.put("webInfo", webInfoArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog is hidden by the next reply that reaches onResponse.
                    showProgressDialog("提交中");
                    HttpRequestUtils.UpdateIndReportInfo(jsonObjectParam, getHandler());
                }
            } else {
                // A null result means the last application is still under review, so a second one
                // is refused.
                if (appModResult == null) {
                    showToastMessage("修改申请审核中，无法再次申请修改。");
                    return;
                }
                // The application carries only the corp id, the year and two fixed fields.
                // modAppResubmit is always "0" here.
                JSONObject appModJsonObject = new JSONObject();
                try {
                    appModJsonObject.put("corpid", App.corpid);
                    appModJsonObject.put("year", year);
                    appModJsonObject.put("modAppResubmit", "0");
                    appModJsonObject.put("modAppRea", "233333");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showProgressDialog("提交中");
                HttpRequestUtils.AppModApplication(appModJsonObject, getHandler());
            }
        }
    }

    /**
     * An inner class, so it can reach this activity's state views. It only recomputes the section
     * labels from the App fields.
     */
    class StateRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            setStateText();
        }
    }
}
