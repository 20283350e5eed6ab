// Stand-in for addapp android-pickers' ConvertUtils (cn.addapp.pickers.util), which is not served
// here: dp/px conversion by the screen density, rounded to the nearest whole number.
package cn.addapp.pickers.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int toDp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
