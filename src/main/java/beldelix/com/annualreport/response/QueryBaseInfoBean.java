/*
 * Response with a list of BaseInfoResultBean entries beside the inherited BaseResponseBean fields.
 */
package beldelix.com.annualreport.response;

import java.util.ArrayList;
import java.util.List;

public class QueryBaseInfoBean extends BaseResponseBean {

   /**
    * Starts empty, so the getter gives an empty list, not null, unless null is set.
    */
   List<BaseInfoResultBean> baseInfoResultBeanList = new ArrayList<>();

    public List<BaseInfoResultBean> getBaseInfoResultBeanList() {
        return baseInfoResultBeanList;
    }

    public void setBaseInfoResultBeanList(List<BaseInfoResultBean> baseInfoResultBeanList) {
        this.baseInfoResultBeanList = baseInfoResultBeanList;
    }
}
