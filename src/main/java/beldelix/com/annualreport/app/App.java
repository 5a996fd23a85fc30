/*
 * Holds process-wide state in static fields: report data lists, login and report identifiers, the
 * read-only flag, and lists of pending license and web-entry changes. The fields are read and
 * written directly by other classes, such as the list adapter and HttpBase. onCreate records the
 * running instance so that code without a Context can reach it through getInstance.
 */
package beldelix.com.annualreport.app;

import android.app.Application;

import beldelix.com.annualreport.response.AnnualReportResultBean;
import beldelix.com.annualreport.response.BaseInfoBean;
import beldelix.com.annualreport.response.LicenseBean;
import beldelix.com.annualreport.response.LicenseInfoBean;
import beldelix.com.annualreport.response.LoginBean;
import beldelix.com.annualreport.response.WebInfoBean;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    public static BaseInfoBean baseInfoBean;
    public static List<LoginBean> loginBeans;
    public static List<LicenseBean> licenseBeanList;
    public static List<AnnualReportResultBean> annualReportResultBeans;
    public static List<LicenseInfoBean> licenseInfoBeanList;
    public static List<WebInfoBean> webInfoBean;
    public static String currentDetailYear;
    public static String pasRecordName;
    public static String pasCreDate;
    public static String pasEntName;
    public static String pasRecordNo;
    public static String reportYear;
    public static String reportMonth;
    public static String pasEntKey;
    /**
     * When true, the web-entry list ignores edit and delete taps.
     */
    public static boolean annualReportIsReadOnly = false;
    public static String userName;
    public static String username = "username";

    public static String corpid;
    public static String clientId = "userClientId";

    public static List<LicenseInfoBean> licenseInfoBeanListUpdate = new ArrayList<LicenseInfoBean>();
    /**
     * Collects web entries changed locally; deleted saved entries are added here with __status
     * "delete".
     */
    public static List<WebInfoBean> webInfoBeanListUpdate = new ArrayList<WebInfoBean>();

    public static String phone;
    public static String password = "password";
    public static String ifLogin = "ifLogin";

    /**
     * Starts at 2 and changes only through setIsCheck or direct assignment.
     */
    public static int isCheck = 2;

    public static int getIsCheck() {
        return isCheck;
    }

    public static void setIsCheck(int isCheck) {
        App.isCheck = isCheck;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs.
        app = this;
    }

    private static App app;

    public static App getInstance() {
        return app;
    }
}
