/*
 * Pairs the inherited errcode with resultJson, an AnnuralReportDetailResponse, giving the nesting
 * errcode, then resultJson, then result, then the detail bean.
 */
package beldelix.com.annualreport.response;

public class AnnuralReportDetailResultJsonResponse extends BaseResponseBean {
    AnnuralReportDetailResponse resultJson;

    public AnnuralReportDetailResponse getResultJson() {
        return resultJson;
    }

    public void setResultJson(AnnuralReportDetailResponse resultJson) {
        this.resultJson = resultJson;
    }
}
