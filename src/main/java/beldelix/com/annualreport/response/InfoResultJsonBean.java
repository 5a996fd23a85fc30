/*
 * Adds to errcode a resultJson holding InfoQueryBean, whose result lists InfoResultBean entries.
 */
package beldelix.com.annualreport.response;

public class InfoResultJsonBean extends BaseResponseBean {

    InfoQueryBean resultJson;

    public InfoQueryBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(InfoQueryBean resultJson) {
        this.resultJson = resultJson;
    }
}
