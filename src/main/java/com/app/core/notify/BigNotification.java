/*
 * Posts a persistent notification whose tap and expanded-view buttons all open HotSplashActivity,
 * each with a different notification_flag extra. show builds the base notification from
 * NotificationHelper and attaches one PendingIntent per button through flagIntent. It then posts
 * the notification under a fixed id, so calling show again replaces it instead of adding a second
 * one.
 */
package com.app.core.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.box.wifihomelib.R;
import com.box.wifihomelib.notification.HotSplashActivity;

import app.activity.util.NotificationHelper;
import app.modules.core.context.AppContext;

/**
 * 常驻通知栏 (手机优化中): 点通知加速, 展开后的按钮打开 openByNotificationFlag 的每个页面。
 * 每项经 HotSplashActivity 带 notification_flag 打开对应页面。
 */
public class BigNotification {
    public static final int NOTIFICATION_ID = 11099;
    /** 展开视图的按钮和各自的 notification_flag */
    private static final int[] BUTTONS = {R.id.btn_notify_accelerate, R.id.btn_notify_cooling, R.id.btn_notify_speed_test,
            R.id.btn_notify_anti_rub, R.id.btn_notify_wechat, R.id.btn_notify_net_optimize, R.id.btn_notify_wifi_optimize};
    /**
     * FLAGS[i] is the flag for BUTTONS[i]. The loop runs over BUTTONS.length, so FLAGS must be at
     * least as long or show throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] FLAGS = {1, 2, 3, 4, 6, 7, 10};

    public static void show() {
        Context context = AppContext.getContext();
        NotificationCompat.Builder builder = NotificationHelper.createNotification(context);
        // Tapping the collapsed notification sends flag 1, the same flag as the accelerate button.
        builder.setContentIntent(flagIntent(context, 1));
        RemoteViews big = new RemoteViews(context.getPackageName(), R.layout.notification_big_jscls);
        for (int i = 0; i < BUTTONS.length; i++) {
            big.setOnClickPendingIntent(BUTTONS[i], flagIntent(context, FLAGS[i]));
        }
        builder.setCustomBigContentView(big);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    private static PendingIntent flagIntent(Context context, int flag) {
        Intent intent = new Intent(context, HotSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_flag", flag);
        // The flag doubles as the request code. Android treats PendingIntents that differ only in
        // extras as the same one, so without distinct codes FLAG_UPDATE_CURRENT would leave every
        // button carrying the last flag set.
        return PendingIntent.getActivity(context, flag, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
