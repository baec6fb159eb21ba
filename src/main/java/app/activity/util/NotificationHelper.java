/*
 * Builds a silent, low-priority, ongoing notification and, on Android O and later, first registers
 * the channel it posts to. createNotification returns an unbuilt builder so callers can adjust and
 * post it themselves. ForegroundRunnable later removes the notification posted under
 * BigNotification.NOTIFICATION_ID when it is run.
 */
package app.activity.util;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.config.AppInfo;

import com.app.core.notify.BigNotification;
import com.box.wifihomelib.R;

/**
 * 通知栏帮助
 */
public class NotificationHelper {

    public static String TAG = "ActivityUtils";

    /**
     * The channel id is derived from the app id, so each app using this class gets its own
     * channel; the same string is also the user-visible channel name.
     */
    public static final String CHANNEL_ID = AppInfo.getAppId() + ".lock";

    /**
     * 创建通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String createChannel(Context context) {

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        channel.setShowBadge(false);
        channel.enableVibration(false);
        // A null sound together with disabled lights and vibration keeps the channel silent.
        channel.setSound(null, null);

        // Creating a channel whose id already exists does not add a second one, so repeated calls
        // to createNotification reuse the same channel.
        notificationManager.createNotificationChannel(channel);

        return channel.getId();
    }

    /**
     * 创建通知栏
     */
    public static NotificationCompat.Builder createNotification(Context context) {

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = createChannel(context);
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            // Channels do not exist before Android O, so the builder gets a null channel id there.
            builder = new NotificationCompat.Builder(context, null);
        }
        builder.setContentTitle("手机优化中");
        builder.setContentText("正在优化您的手机");
        builder.setSmallIcon(R.drawable.trans_logo);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.trans_logo);
        builder.setLargeIcon(bitmap);
        // An ongoing notification cannot be swiped away by the user; it stays until cancelled, for
        // example by ForegroundRunnable.
        builder.setOngoing(true);
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        return builder;
    }

    public static void onReceive(Context context, Intent intent) {
    }

    public static class ForegroundRunnable implements Runnable {

        public final NotificationManagerCompat notificationManager;

        public ForegroundRunnable(NotificationManagerCompat notificationManager) {
            this.notificationManager = notificationManager;
        }

        @Override
        public void run() {
            try {
                // Any failure is only printed, so the runnable never throws onto the thread that
                // executes it.
                notificationManager.cancel(BigNotification.NOTIFICATION_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
