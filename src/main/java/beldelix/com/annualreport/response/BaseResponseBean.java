/*
 * Base for the response wrappers here, carrying errcode, an int that reads 0 until set.
 */
package beldelix.com.annualreport.response;

public class BaseResponseBean {
    int errcode;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
