/*
 * One lazily created instance holding the App context. It offers the screen size in pixels, dp
 * conversion, the version code and a helper that puts an icon on the right of a TextView.
 */
package beldelix.com.annualreport.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import beldelix.com.annualreport.app.App;

public class ViewUtils {
    private static ViewUtils instance;
    private final Context context = App.getInstance();

    public static ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    public int getSceenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getSceenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public float dip2px(float dp) {
        // Density scales dp to pixels: 16 dp at density 2.0 gives 32 px. The result is not
        // rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 当前版本号(versionCode)
     */
    public int getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package lookup fails.
            return 0;
        }
    }

    /**
     * 在TextView右侧显示图标
     */
    public void setTextViewRightDrawableBound(TextView textView, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to its
        // intrinsic size first; with empty bounds nothing would show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
