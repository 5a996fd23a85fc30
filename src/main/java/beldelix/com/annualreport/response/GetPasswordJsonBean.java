/*
 * Adds to errcode a resultJson holding GetPasswordBean, whose result lists the
 * GetPasswordResultBean entries.
 */
package beldelix.com.annualreport.response;

public class GetPasswordJsonBean extends BaseResponseBean {
    GetPasswordBean resultJson;

    public GetPasswordBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(GetPasswordBean resultJson) {
        this.resultJson = resultJson;
    }
}
