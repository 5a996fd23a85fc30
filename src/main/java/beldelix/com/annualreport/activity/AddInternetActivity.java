/*
 * Collects a website name, URL and type (web or store) and records it in shared lists held on App,
 * either as a new entry or as an edit of a bean passed in. onCreate reads the optional "itemBean"
 * and "itemIndex" extras, init binds the views, and the fields are then filled from the bean. On
 * commit the inputs are validated, then updateInfo changes App.webInfoBean, queues the bean in
 * App.webInfoBeanListUpdate with an insert or update status, and closes the screen.
 */
package beldelix.com.annualreport.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.UpdateResponseBean;
import beldelix.com.annualreport.response.WebInfoBean;
import beldelix.com.annualreport.utils.JsonUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddInternetActivity extends BaseActivity implements View.OnClickListener{
    RadioButton web;
    RadioButton store;
    String internetNameStr;
    String internetUrlStr;
    EditText internetName;
    EditText internetUrl;
    TextView cancle;
    TextView commit;
    /**
     * Bean passed in when editing; null means a new entry, and this decides the insert or update
     * status in updateInfo.
     */
    WebInfoBean webInfoBeanUpdate;
    /**
     * Position of the edited bean in App.webInfoBean, kept as a string and parsed in updateInfo.
     */
    String itemIndex;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_internet);

        webInfoBeanUpdate = (WebInfoBean)getIntent().getSerializableExtra("itemBean");
        itemIndex = getIntent().getStringExtra("itemIndex");
        init();

        if(webInfoBeanUpdate != null){
            internetName.setText(webInfoBeanUpdate.getIndWebName() != null ? webInfoBeanUpdate.getIndWebName() : "");
            internetUrl.setText(webInfoBeanUpdate.getIndWebUrl() != null ? webInfoBeanUpdate.getIndWebUrl() : "");
            // Type "0" checks the web button; any other value, including null, checks the store
            // button, matching the "0" or "1" that updateInfo writes.
            if("0".equals(webInfoBeanUpdate.getIndWebType())){
                web.setChecked(true);
                store.setChecked(false);
            }else{
                web.setChecked(false);
                store.setChecked(true);
            }
        }
    }

    private void init(){
        web = (RadioButton)findViewById(R.id.internet_web);
        store = (RadioButton)findViewById(R.id.internet_store);
        internetName = (EditText)findViewById(R.id.internet_name);
        internetUrl = (EditText)findViewById(R.id.internet_url);
        // Prefills the scheme so a new entry starts with the only prefix the commit check accepts.
        internetUrl.setText("http://");
        cancle = (TextView)findViewById(R.id.internet_cancle);
        commit = (TextView)findViewById(R.id.internet_commit);

        internetName.setOnClickListener(this);
        internetUrl.setOnClickListener(this);
        cancle.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.internet_cancle:
                onBackPressed();
                break;
            case R.id.internet_commit:
                internetNameStr = internetName.getText().toString();
                internetUrlStr = internetUrl.getText().toString();
                // Each failed check shows a toast and breaks out, so updateInfo runs only when
                // both fields are filled and the URL matches.
                if(isEmpty(internetNameStr)){
                    showToastMessage("请输入网站名称");
                    break;
                }
                if(isEmpty(internetUrlStr)){
                    showToastMessage("请输入网站域名");
                    break;
                }
                String patternStr = "http://([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?";
                Pattern p = Pattern.compile(patternStr);
                Matcher m = p.matcher(internetUrlStr);
                if(!m.matches()){
                    showToastMessage("请输入正确格式网址");
                    break;
                }
                updateInfo();
                break;
        }
    }

    private void updateInfo(){
        String webType;
        if(web.isChecked()){
            webType = "0";
        } else {
            webType = "1";
        }

        WebInfoBean webInfoBean = null;
        // With an index, the bean already in the shared list is changed in place, so that list
        // shows the edit without re-adding it.
        if(!isEmpty(itemIndex)){
            webInfoBean = App.webInfoBean.get(Integer.parseInt(itemIndex));
        }

        if(webInfoBean == null){
            webInfoBean =new WebInfoBean();
        }

        webInfoBean.setYear(App.currentDetailYear);

        webInfoBean.setCorpid(App.corpid);
        webInfoBean.setIndWebName(internetNameStr);
        webInfoBean.setIndWebUrl(internetUrlStr);
        webInfoBean.setIndWebType(webType);

        // An edit removes a matching queued entry before adding, so repeated edits of one bean
        // leave a single queued entry, as judged by the list's contains and remove; a new bean
        // goes into both the display list and the queue.
        if(webInfoBeanUpdate != null){

            webInfoBean.set__status("update");
            if(App.webInfoBeanListUpdate.contains(webInfoBean)){
                App.webInfoBeanListUpdate.remove(webInfoBean);
            }

            App.webInfoBeanListUpdate.add(webInfoBean);
        }else{
            webInfoBean.set__status("insert");
            App.webInfoBean.add(webInfoBean);
            App.webInfoBeanListUpdate.add(webInfoBean);
        }

        onBackPressed();
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);

        hideProgressDialog();

        String json = (String) msg.obj;
        UpdateResponseBean updateResponseBean = JsonUtil.objectFromJson(json, UpdateResponseBean.class);
        if (updateResponseBean != null) {
            if (updateResponseBean.getStatus() == 0) {
                showToastMessage("更新成功");
                onBackPressed();
            } else {
                showToastMessage("更新失败");
            }
        }
    }
}
