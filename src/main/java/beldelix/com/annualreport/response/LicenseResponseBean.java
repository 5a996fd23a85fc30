/*
 * Adds to errcode a resultJson holding LicenseResultBean, whose result lists LicenseBean entries.
 */
package beldelix.com.annualreport.response;

public class LicenseResponseBean extends BaseResponseBean {
    LicenseResultBean resultJson;

    public LicenseResultBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(LicenseResultBean resultJson) {
        this.resultJson = resultJson;
    }
}
