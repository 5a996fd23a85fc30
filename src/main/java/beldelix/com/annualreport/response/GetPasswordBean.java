/*
 * Wraps the GetPasswordResultBean entries under result; the list starts empty and is handed out as
 * the same instance, not a copy.
 */
package beldelix.com.annualreport.response;

import java.util.ArrayList;
import java.util.List;

public class GetPasswordBean {
    List<GetPasswordResultBean> result =new ArrayList<>();

    public List<GetPasswordResultBean> getResult() {
        return result;
    }

    public void setResult(List<GetPasswordResultBean> result) {
        this.result = result;
    }
}
