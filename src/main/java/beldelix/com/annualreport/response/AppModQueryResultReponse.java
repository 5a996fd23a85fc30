/*
 * Adds to errcode a resultJson holding AppModQueryResponseBean, whose result lists the
 * AppModQueryBean records.
 */
package beldelix.com.annualreport.response;

public class AppModQueryResultReponse extends BaseResponseBean {
    AppModQueryResponseBean resultJson;

    public AppModQueryResponseBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(AppModQueryResponseBean resultJson) {
        this.resultJson = resultJson;
    }
}
