/*
 * Wraps an UpdateResponseBean under resultJson; the field stays null until the setter is called.
 */
package beldelix.com.annualreport.response;

public class UpdateResponseResultBean {
    UpdateResponseBean resultJson;

    public UpdateResponseBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(UpdateResponseBean resultJson) {
        this.resultJson = resultJson;
    }
}
