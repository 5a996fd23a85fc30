/*
 * Response body that carries a list of LoginBean records beside the fields inherited from
 * BaseResponseBean.
 */
package beldelix.com.annualreport.response;

import java.util.ArrayList;
import java.util.List;

public class LoginResultBean extends BaseResponseBean {
    List<LoginBean> result = new ArrayList<>();
    public List<LoginBean> getResult() {
        return result;
    }
    public void setResult(List<LoginBean> result) {
        this.result = result;
    }
}
