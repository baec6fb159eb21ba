/*
 * Builds and fires Intents that open activities, attaching extras such as a location code, a
 * preload flag, a page type and a page origin. The Context-based starters add
 * FLAG_ACTIVITY_NEW_TASK, which lets them launch from a non-activity Context, and keep the
 * launched screen out of the recent tasks list. jumpCleanedFinish starts the finish screen from an
 * Activity and tags it with getPageFrom, which maps the caller's simple class name to an origin
 * string.
 */
package app.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.RandomUtils;

import com.box.wifihomelib.view.activity.JSCLSCleanActivity;
import com.box.wifihomelib.view.activity.JSCLSFinishActivity;
import com.zenreren.adsdk.utils.JkLogUtils;

/**
 * activity跳转工具类
 */
public class ActivityJumper {

    /**
     * 跳转到其它Activity
     */
    public static void startActivityNewTask(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // REORDER_TO_FRONT brings an existing instance of clazz forward instead of stacking a
        // second copy on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * 跳转到清理页
     */
    public static void startCleanActivity(Context context, String locationCode) {
        Intent intent = new Intent(context, JSCLSCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The receiver reads this back under the key "locationCode"; a null locationCode is stored
        // as a null extra.
        intent.putExtra("locationCode", locationCode);
        context.startActivity(intent);
    }

    /**
     * 启动指定Activity并携带位置码
     */
    public static void startActivityWithLocation(Context context, String locationCode, boolean preload, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("locationCode", locationCode);
        intent.putExtra("isPreload", preload);
        context.startActivity(intent);
    }

    /**
     * 跳转到结束页
     */
    public static void jumpCleanedFinish(Activity activity, String pageType, boolean finish) {
        if (activity == null) {
            return;
        }

        JkLogUtils.e("LJQ", "jumpCleanedFinishActivity " + activity.getLocalClassName());
        Intent intent = new Intent();
        intent.setClass(activity, JSCLSFinishActivity.class);
        intent.putExtra("page_type", pageType);
        // The calling activity's class decides the page_from extra, so the finish screen knows
        // which feature sent it there.
        intent.putExtra("page_from", getPageFrom(activity));
        activity.startActivity(intent);
        if (finish) {
            // When finish is true the caller is closed after the launch, so Back from the finish
            // screen does not return to it.
            activity.finish();
        }
    }

    public static String getPageFrom(Activity activity) {
        // Default for any class name not matched below, so the result is never null; for example
        // "CoolingActivity" yields "page_from_battery_cool", while an unlisted "SettingsActivity"
        // keeps this value.
        String pageFrom = "page_from_virus_kill";

        // Only the simple name is compared, so the package of the activity plays no part in the
        // match.
        String simpleName = activity.getClass().getSimpleName();
        JkLogUtils.e("LJQ", "simpleName:" + simpleName);
        switch (simpleName) {
            case "WifiSpeedTestActivity": {
                pageFrom = "page_from_virus_kill";
                break;
            }
            case "WifiAntiRubNetActivity": {
                pageFrom = "page_from_virus_kill";
                break;
            }
            case "CommonCleanResultActivity": {
                pageFrom = "page_from_picture_clean";
                break;
            }
            case "AnimationActivity": {
                pageFrom = "page_from_wifi_speed_up";
                break;
            }
            case "WifiOptimizeActivity": {
                pageFrom = "page_from_network_speed";
                break;
            }
            case "CoolingActivity": {
                pageFrom = "page_from_battery_cool";
                break;
            }
        }

        return pageFrom;
    }

    /**
     * 随机获取一个boolean值
     */
    public static boolean randomBoolean() {
        return RandomUtils.nextInt(1, 2) % 2 == 0;
    }
}
