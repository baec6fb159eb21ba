/*
 * Storage permission flow: both read and write must be granted. A saved flag separates a first
 * request from later ones, where the system's rationale answer shows whether it will still prompt.
 * openRepair sends the user to this app's settings page instead.
 */
package app.modules.core.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.modules.core.context.AppContext;
import app.modules.core.util.SpUtils;

/**
 * 存储权限: 检查、向系统申请 (结果回到页面的 onRequestPermissionsResult, 请求码 111),
 * 系统不再弹框时回调 onDenied; 以及去系统的应用设置页手动打开权限。
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 111;
    /** 去系统的应用设置页 */
    public static final int REPAIR_APP_SETTINGS = 1;
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** 已经向系统申请过存储权限 */
    public static final String KEY_STORAGE_REQUESTED = "storage_permission_requested";

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public static boolean hasStoragePermission() {
        Context context = AppContext.getContext();
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已有权限回调 onGranted; request 为 true 且系统还会弹框时向系统申请;
     * 否则 (系统已不再询问) 回调 onDenied。
     */
    public void requestPermission(Activity activity, boolean request, Callback callback) {
        if (hasStoragePermission()) {
            callback.onGranted();
            return;
        }
        // Before the first request the flag is false, so the system is asked. After that the write
        // permission's rationale decides: true after a plain denial, false once the user has
        // chosen not to be asked again.
        boolean systemAsks = !SpUtils.getBoolean(KEY_STORAGE_REQUESTED, false)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS[1]);
        if (request && systemAsks) {
            // The flag is saved before the request, and this path never calls the callback; the
            // answer arrives only in the page's onRequestPermissionsResult.
            SpUtils.putBoolean(KEY_STORAGE_REQUESTED, true);
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE);
        } else {
            // Also reached when request is false, even if the system would still prompt.
            callback.onDenied();
        }
    }

    /** 手动打开权限的方式 */
    public static int getRepairType() {
        return REPAIR_APP_SETTINGS;
    }

    /** 打开系统的应用设置页, 让用户手动打开权限 */
    public static void openRepair(Context context, int repairType) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
