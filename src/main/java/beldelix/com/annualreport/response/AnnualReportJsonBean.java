/*
 * Adds to the inherited errcode a resultJson holding an AnnualReportReponseBean, whose result list
 * carries the annual report rows.
 */
package beldelix.com.annualreport.response;

public class AnnualReportJsonBean extends BaseResponseBean {
    AnnualReportReponseBean resultJson;

    public AnnualReportReponseBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(AnnualReportReponseBean resultJson) {
        this.resultJson = resultJson;
    }
}
