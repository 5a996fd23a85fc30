/*
 * Holds one MsgBean under resultJson, which stays null until the setter is called.
 */
package beldelix.com.annualreport.response;

public class MsgJsonBean {

    MsgBean resultJson;

    public MsgBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(MsgBean resultJson) {
        this.resultJson = resultJson;
    }
}
