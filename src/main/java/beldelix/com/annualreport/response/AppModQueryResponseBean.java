/*
 * Wraps the list of AppModQueryBean records; unlike some result holders in this package, the list
 * starts null rather than empty.
 */
package beldelix.com.annualreport.response;

import java.util.List;

public class AppModQueryResponseBean {
    List<AppModQueryBean> result;

    public List<AppModQueryBean> getResult() {
        return result;
    }

    public void setResult(List<AppModQueryBean> result) {
        this.result = result;
    }
}
