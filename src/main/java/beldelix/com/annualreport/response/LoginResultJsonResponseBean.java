/*
 * Wraps a LoginResultBean under resultJson beside the fields inherited from BaseResponseBean; it
 * stays null until set.
 */
package beldelix.com.annualreport.response;

public class LoginResultJsonResponseBean extends BaseResponseBean {
    LoginResultBean resultJson ;

    public LoginResultBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(LoginResultBean resultJson) {
        this.resultJson = resultJson;
    }
}
