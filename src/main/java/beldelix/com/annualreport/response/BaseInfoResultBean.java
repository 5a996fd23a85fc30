/*
 * Holds a list of BaseInfoBean entries under baseInfoBeans. The list starts empty, and
 * getBaseInfoBeans returns that same instance, so adding to it changes the bean.
 */
package beldelix.com.annualreport.response;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoResultBean {
    List<BaseInfoBean> baseInfoBeans = new ArrayList<>();

    public List<BaseInfoBean> getBaseInfoBeans() {
        return baseInfoBeans;
    }

    public void setBaseInfoBeans(List<BaseInfoBean> baseInfoBeans) {
        this.baseInfoBeans = baseInfoBeans;
    }
}
