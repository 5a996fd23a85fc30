/*
 * Holds a single integer status, which defaults to 0 until set.
 */
package beldelix.com.annualreport.response;

public class UpdateResponseBean {
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
