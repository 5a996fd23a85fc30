/*
 * Shared base for the app's screens: requests post to its handler, which passes every message to
 * onResponse. The base onResponse hides the progress dialog, so subclasses override it and call
 * super first. It also offers a lazily built progress dialog, toasts, and hiding the soft keyboard
 * on any touch down. Touch velocity is tracked between down and up, and on finger up the swipe
 * direction goes to an optional OnMoveGestureListener.
 */
package beldelix.com.annualreport.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import beldelix.com.annualreport.R;
import beldelix.com.annualreport.utils.StringUtils;
import beldelix.com.annualreport.utils.ViewUtils;

public class BaseActivity extends AppCompatActivity {

    //显示对话框
    AlertDialog progressDialog;
    AlertDialog.Builder builder;
    TextView processText;
    View processBarView;

    int screenHeight;
    int screenWidth;

    /**
     * When true, dispatchTouchEvent feeds each ACTION_DOWN into onTouchEvent, so a touch anywhere
     * hides the keyboard even over views that consume the touch.
     */
    boolean keyBoardHideListener=true;

    public boolean isKeyBoardHideListener() {
        return keyBoardHideListener;
    }

    public void setKeyBoardHideListener(boolean keyBoardHideListener) {
        this.keyBoardHideListener = keyBoardHideListener;
    }

    public void onBackClick(View v){
        onBackPressed();
    }

    VelocityTracker velocityTracker;
    /**
     * Pixels per second, matching the 1000 ms unit passed to computeCurrentVelocity.
     */
    final int GESTURE_SPEED = 700;

    private OnMoveGestureListener moveGestureListener;

    public OnMoveGestureListener getMoveGestureListener() {
        return moveGestureListener;
    }

    public void setMoveGestureListener(OnMoveGestureListener moveGestureListener) {
        this.moveGestureListener = moveGestureListener;
    }

    /**
     * Created on the thread that builds the activity, so onResponse runs on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            onResponse(msg);
        }
    };

    public Handler getHandler() {
        return handler;
    }

    /**
     * Replacing it means later getHandler callers post to the new handler, which skips onResponse
     * unless it calls it itself.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Subclasses that override this must call super or the progress dialog stays visible.
     */
    public void onResponse(Message msg){//所有的请求响应在这个类中处理

        hideProgressDialog();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHeight= ViewUtils.getInstance().getSceenHeight();
        screenWidth= ViewUtils.getInstance().getSceenWidth();
    }

    public void showProgressDialog(String hintMessage){
        // Built once and reused; show() precedes setContentView so the loading layout replaces
        // AlertDialog's own.
        if (progressDialog==null){
            builder=new AlertDialog.Builder(this);
            progressDialog=builder.create();
            processBarView= LayoutInflater.from(this).inflate(R.layout.view_center_loading_process, null);
            processText = (TextView) processBarView.findViewById(R.id.processText);
            progressDialog.show();
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            // Applies to the whole dialog window, making the spinner and its text partly
            // transparent.
            lp.alpha = 0.6f; //设置本身透明度

            progressDialog.getWindow().setAttributes(lp);
            progressDialog.getWindow().setContentView(processBarView);
        }
        // The text is updated on every call, including reuse of an existing dialog.
        processText.setText(hintMessage);
        progressDialog.show();
    }

    public void hideProgressDialog(){
        // hide() keeps the dialog for reuse; it is dismissed only in onDestroy.
        if (progressDialog!=null)
            progressDialog.hide();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog!=null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    public void showToastMessage(String msg){
        if (msg!=null){
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 事件分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (keyBoardHideListener){
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is forwarded here; MOVE and UP reach onTouchEvent only when no
                // view consumed them, so swipes over consuming views are not tracked.
                onTouchEvent(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("BaseActivity ACTION_DOWN");
                // A tracker is started on down, or lazily on the first move if the down was
                // missed.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("BaseActivity ACTION_UP");
                // Velocity is read before recycling, since the tracker cannot be used after
                // recycle.
                computerVelocity();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("BaseActivity ACTION_MOVE");
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                // Velocities are computed in pixels per second, the unit GESTURE_SPEED assumes.
                velocityTracker.computeCurrentVelocity(1000);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture frees the tracker without reporting a direction.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 计算坐标的滑动速度
     */
    private void computerVelocity() {
        if (velocityTracker != null && moveGestureListener != null) {
            int velocityX = (int) velocityTracker.getXVelocity();

            // Stays 0 when neither axis passes the threshold, and 0 is still reported to the
            // listener.
            int direct = 0;
            int velocityY = (int) velocityTracker.getYVelocity();
            System.out.println("computerVelocity:" + velocityX + "++"
                    + velocityY);
            // Checks run in order and later ones win, so a vertical swipe overrides a horizontal
            // one; for example vx=800, vy=-900 first sets RIGHT, then UP, and reports 1.
            if (velocityX > GESTURE_SPEED) {
                direct = OnMoveGestureListener.RIGHT_GETSTURE;
                System.out.println("computerVelocity GESTURE_SPEED");
            }

            if (velocityX < -GESTURE_SPEED) {
                direct = OnMoveGestureListener.LEFT_GETSTURE;
            }
            if (velocityY < -GESTURE_SPEED) {
                direct = OnMoveGestureListener.UP_GETSTURE;
            }
            if (velocityY > GESTURE_SPEED) {
                direct = OnMoveGestureListener.DOWN_GETSTURE;
            }

            moveGestureListener.onUpGesture(direct);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 滑动手势的监听接口
     *
     */
    interface OnMoveGestureListener {
        /**
         * 手势向上
         */
        int UP_GETSTURE = 1;
        /**
         * 手势向下
         */
        int DOWN_GETSTURE = 2;
        /**
         * 手势向左
         */
        int LEFT_GETSTURE = 3;
        /**
         * 手势向右
         */
        int RIGHT_GETSTURE = 4;

        /**
         * 手指抬起时调用
         *
         * @param direct 滑动的方向
         */
        void onUpGesture(int direct);

    }

    /**
     * Delegates to StringUtils so subclasses can check strings without importing it.
     */
    public boolean isEmpty(String str){
        return StringUtils.isEmpty(str);
    }

    /**
     * Same hiding as the ACTION_DOWN branch, for callers that need it outside touch handling.
     */
    public void hideSoftKeyBoard(){
        if (getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
