/*
 * Shows the list of annual report entries and checks whether a newer app version is on the server.
 * onCreate fires two requests through the handler inherited from BaseActivity, and both replies
 * come back through onResponse, keyed by msg.what. A one-row placeholder list is shown until the
 * report check reply replaces it. Tapping a row opens the detail screen, and coming back with
 * result code 0 fetches the list again. A version mismatch opens a lazily built update dialog
 * whose confirm button starts AppUpdateService.
 */
package beldelix.com.annualreport.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.adapter.AnnuralReportListAdapter;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.net.HttpRequestUtils;
import beldelix.com.annualreport.net.Server;
import beldelix.com.annualreport.response.AnnualReportJsonBean;
import beldelix.com.annualreport.response.AnnualReportReponseBean;
import beldelix.com.annualreport.response.AnnualReportResultBean;
import beldelix.com.annualreport.response.AppUpdateBean;
import beldelix.com.annualreport.response.AppUpdateResponseBean;
import beldelix.com.annualreport.response.AppUpdateResultResponse;
import beldelix.com.annualreport.service.AppUpdateService;
import beldelix.com.annualreport.utils.ActivityManager;
import beldelix.com.annualreport.utils.JsonUtil;
import beldelix.com.annualreport.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnualReportListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    ImageView mainSwitchImage;
    TextView headerHintTextView;
    ListView annuralReportListView;
    AnnuralReportListAdapter annuralReportListAdapter;
    AnnualReportReponseBean annualReportReponseBean;
    List<AnnualReportResultBean> listBeanList;
    /**
     * True means the next back press only warns; it is set false on a warning and reset to true by
     * the handler 2000 ms later.
     */
    boolean ifFirstClick = true;
    /**
     * Any message resets the flag; the only message sent is the delayed one from onBackPressed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ifFirstClick = true;
        }
    };
    //消息提示对话框
    AlertDialog alertDialogUpdate;

    /**
     * Both buttons are created with the update dialog and matched by identity in onClick, so they
     * stay null until the dialog is first built.
     */
    TextView confirm;
    TextView cancel;
    AlertDialog.Builder builderUpdate;
    /**
     * Sent to the server as a string and compared as a string with the server's version.
     */
    int currentVersionCode;
    /**
     * Reused across confirm taps; only its updateUrl extra is overwritten each time.
     */
    Intent serviceIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_report_list);
        ActivityManager.getInstance().pushOneActivity(this);
        mainSwitchImage=(ImageView)findViewById(R.id.main_swith_image);
        headerHintTextView=(TextView)findViewById(R.id.header_hint_text);
        annuralReportListView=(ListView)findViewById(R.id.annualReportListView);
        annuralReportListView.setOnItemClickListener(this);
        mainSwitchImage.setOnClickListener(this);
        annuralReportListAdapter=new AnnuralReportListAdapter(this);
        annuralReportListView.setAdapter(annuralReportListAdapter);
        // BaseActivity.onResponse hides this dialog when the reply arrives.
        showProgressDialog("");
        // The year argument is the fixed literal 2015; the reply arrives with what equal to
        // Server.CMD.QueryIndReportCheck.
        HttpRequestUtils.QueryIndReportCheck(App.corpid, "2015", getHandler());
        // Gives the list one empty row until the server list replaces it.
        initData();
        currentVersionCode= ViewUtils.getInstance().getVersion();
        HttpRequestUtils.QueryIndVersion(""+currentVersionCode,getHandler());

    }

    private void initData(){

        // A single default bean stands in for the server data.
        listBeanList=new ArrayList<>();
        listBeanList.add(new AnnualReportResultBean());
        annuralReportListAdapter.setListBeans(listBeanList);
        annuralReportListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        // Both request types deliver their JSON text in msg.obj.
        String json=(String)msg.obj;
        if (msg.what== Server.CMD.QueryIndReportCheck){
            AnnualReportJsonBean annualReportJsonBean =JsonUtil.objectFromJson(json, AnnualReportJsonBean.class);
            // A null bean means the JSON could not be parsed.
            if (annualReportJsonBean==null){
                showToastMessage("网络异常");
                return;
            }
            int errcode=annualReportJsonBean.getErrcode();
            if (errcode!=0){
                showToastMessage("查询失败");
                return;
            }
            annualReportReponseBean=annualReportJsonBean.getResultJson();
            if (annualReportReponseBean==null){
                showToastMessage("网络异常");
                return;
            }
            listBeanList=annualReportReponseBean.getResult();
            // Also published on App so other screens can read the same list.
            App.annualReportResultBeans=listBeanList;
            annuralReportListAdapter.setListBeans(listBeanList);
            annuralReportListAdapter.notifyDataSetChanged();

        }else if (msg.what==Server.CMD.QueryIndVersion){
            AppUpdateResultResponse responseBean=JsonUtil.objectFromJson(json,AppUpdateResultResponse.class);
            if (responseBean==null){
                showToastMessage("网络异常!");
                return;
            }
            AppUpdateResponseBean bean=responseBean.getResultJson();
            // An empty result list is treated like a failed reply, since element 0 is read below.
            if (bean==null||bean.getResult()==null||bean.getResult().size()==0){
                showToastMessage("网络异常!");
                return;
            }

            AppUpdateBean updateBean=bean.getResult().get(0);
            //设置当前上报年份和已上报月份
            String reportTime=updateBean.getIndDate();
            if (!isEmpty(reportTime)){
                String reportYear=reportTime.substring(0,4);
                if (!isEmpty(reportYear)){
                    App.reportYear=""+(Integer.parseInt(reportYear)-1);
                }
                String reportMonth=reportTime.substring(5,7);
                App.reportMonth=reportMonth;
            }
            String versionCode=updateBean.getIndVersion();
            if (!isEmpty(versionCode)){
                String indUrl=updateBean.getIndUrl();
                // Any difference triggers the dialog, not only a higher server version; for
                // example a current code of 12 against "13 " trims to "13", which differs, so the
                // dialog opens.
                if (!(""+ currentVersionCode).equals(versionCode.trim())){
                    showUpdateDialogWindow(indUrl);
                }
            }

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent=new Intent(this,AnnualReportDetailActivity.class);
        // Passes the bean shown at the tapped row; request code 0 is what onActivityResult checks.
        intent.putExtra("reportStatus",annuralReportListAdapter.getListBeans().get(position));
        startActivityForResult(intent,0);

    }

    @Override
    public void onClick(View v) {
        if (v==confirm){
            // The URL was stored as the tag by showUpdateDialogWindow.
            String url=(String)confirm.getTag();
            if (serviceIntent==null){
                serviceIntent=new Intent(this, AppUpdateService.class);
            }
            serviceIntent.putExtra("updateUrl",url);
            startService(serviceIntent);
            alertDialogUpdate.dismiss();
            showToastMessage("更新中,通知栏可查看当前进度。");
        }else if (v==cancel){
            alertDialogUpdate.dismiss();
        } else {
            Intent intent=new Intent(AnnualReportListActivity.this,MyInfoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (ifFirstClick){
            showToastMessage("再按一次退出~");
            ifFirstClick=false;
            // The delayed message re-arms the warning, so a second press within 2 seconds exits.
            handler.sendEmptyMessageDelayed(0,2000);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the dialog once and reuses it on later calls, only refreshing the URL tag.
     */
    private void showUpdateDialogWindow(String url){
        if (isEmpty(url)){
            return;
        }
        if (alertDialogUpdate==null){
            View dialogView= LayoutInflater.from(this).inflate(R.layout.dialog_download_confirm, null);
            builderUpdate=new AlertDialog.Builder(this);
            alertDialogUpdate=builderUpdate.create();
            // show() runs before setContentView so the custom layout replaces the one AlertDialog
            // installs on its first show.
            alertDialogUpdate.show();
            alertDialogUpdate.getWindow().setContentView(dialogView);
            confirm=(TextView)dialogView.findViewById(R.id.confirm);
            confirm.setOnClickListener(this);
            cancel=(TextView)dialogView.findViewById(R.id.cancel);
            cancel.setOnClickListener(this);
            WindowManager.LayoutParams layoutParams = alertDialogUpdate.getWindow().getAttributes();
            // Width is the screen width minus 60dp, i.e. 30dp per side when centered; for example
            // 1080px at density 3 gives 1080 - 180 = 900px.
            layoutParams.width = (int)(ViewUtils.getInstance().getSceenWidth()-ViewUtils.getInstance().dip2px(60));
            layoutParams.gravity = Gravity.CENTER;
            alertDialogUpdate.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.round_rect_health_history_bg));
            alertDialogUpdate.getWindow().setAttributes(layoutParams);

        }
        // Refreshed on every call so confirm always downloads the latest URL.
        confirm.setTag(url);
        alertDialogUpdate.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 equals RESULT_CANCELED, so the list is fetched again even when the detail
        // screen is simply backed out of.
        if (requestCode==0&&resultCode==0){
            showProgressDialog("");
            HttpRequestUtils.QueryIndReportCheck(App.corpid, "2015", getHandler());
        }
    }
}
