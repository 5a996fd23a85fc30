/*
 * Adds to the inherited errcode a resultJson holding AppUpdateResponseBean, whose result lists the
 * AppUpdateBean entries.
 */
package beldelix.com.annualreport.response;

public class AppUpdateResultResponse extends BaseResponseBean {

    AppUpdateResponseBean resultJson;

    public AppUpdateResponseBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(AppUpdateResponseBean resultJson) {
        this.resultJson = resultJson;
    }
}
