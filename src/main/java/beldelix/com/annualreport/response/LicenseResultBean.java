/*
 * Wraps the LicenseBean entries under result; the list is null until setResult is called.
 */
package beldelix.com.annualreport.response;

import java.util.List;

public class LicenseResultBean {
    List<LicenseBean> result;

    public List<LicenseBean> getResult() {
        return result;
    }

    public void setResult(List<LicenseBean> result) {
        this.result = result;
    }
}
