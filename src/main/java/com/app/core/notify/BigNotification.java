package com.app.core.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.box.wifihomelib.notification.HotSplashActivity;

import app.activity.util.NotificationHelper;
import app.modules.core.context.AppContext;

/**
 * 常驻通知栏 (手机优化中): 点通知加速, 按钮打开降温、测速、防蹭网。
 * 每项经 HotSplashActivity 带 notification_flag 打开对应页面。
 */
public class BigNotification {
    public static final int NOTIFICATION_ID = 11099;

    public static void show() {
        Context context = AppContext.getContext();
        NotificationCompat.Builder builder = NotificationHelper.createNotification(context);
        builder.setContentIntent(flagIntent(context, 1));
        builder.addAction(0, "手机降温", flagIntent(context, 2));
        builder.addAction(0, "网络测速", flagIntent(context, 3));
        builder.addAction(0, "防蹭网", flagIntent(context, 4));
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    private static PendingIntent flagIntent(Context context, int flag) {
        Intent intent = new Intent(context, HotSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_flag", flag);
        return PendingIntent.getActivity(context, flag, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
