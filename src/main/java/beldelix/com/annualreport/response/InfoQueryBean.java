/*
 * Wraps the InfoResultBean entries under result; the list starts empty, so getResult is non-null
 * unless it was set to null.
 */
package beldelix.com.annualreport.response;

import java.util.ArrayList;
import java.util.List;

public class InfoQueryBean {
    List<InfoResultBean> result=new ArrayList<>();

    public List<InfoResultBean> getResult() {
        return result;
    }

    public void setResult(List<InfoResultBean> result) {
        this.result = result;
    }
}
