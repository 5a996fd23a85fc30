/*
 * Wraps the list of AppUpdateBean entries under result; the list is null until setResult is
 * called.
 */
package beldelix.com.annualreport.response;

import java.util.List;

public class AppUpdateResponseBean {
    List<AppUpdateBean> result;

    public List<AppUpdateBean> getResult() {
        return result;
    }

    public void setResult(List<AppUpdateBean> result) {
        this.result = result;
    }
}
