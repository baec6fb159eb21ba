/*
 * Hosts the main screen: a bottom tab bar swaps the home and clean fragments in one container, and
 * a second container holds RubbishCleanManager's detail views. init subscribes to tab_cutover,
 * routes the launch intent through handleIntentFlag, builds the WallpaperController, wires the
 * views, asks for storage permission, and runs config, cache and statistics setup on a plain
 * thread. Selecting a tab shows its fragment, reports the click and may request a tabclick ad;
 * adClickPending is shared with the ad callbacks to throttle those requests. The paused flag links
 * onPause to onResume, so resume work runs only after a real pause.
 */
package com.box.wifihomelib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.modules.common.wallpaper.WallpaperHelper;
import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.AdListener;
import app.modules.core.context.AppContext;
import app.modules.core.session.AppSession;
import app.modules.core.util.CacheUtils;
import app.modules.core.util.ConfigManager;
import app.modules.core.util.DimenUtils;
import app.modules.core.util.SpUtils;
import app.modules.core.util.StatisticsManager;
import app.modules.core.util.StatusEvent;
import app.modules.core.util.ToastUtils;
import app.modules.core.util.EventUtils;
import app.modules.core.util.bus.RxBus;
import app.modules.core.util.permission.PermissionHelper;
import app.wifi.connect.WifiConnector;
import app.modules.core.wallpaper.WallpaperController;
import app.modules.core.wallpaper.WallpaperEvent;
import app.modules.core.event.RefreshEvent;
import app.modules.core.state.helper.StateHelper;
import app.ui.RubbishCleanManager;
import app.stats.EventReporter;
import app.main.ui.MainFragment;
import app.modules.core.ui.scan.tab.ScanTabHelper;
import app.modules.core.ui.tab.TabState;

import com.app.core.notify.BigNotification;
import com.box.common.service.LiveWallpaperService;
import com.box.wifihomelib.application.LauncherApplication;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.view.activity.JSCLSAnimationActivity;
import com.box.wifihomelib.view.fragment.JSCLSSelmeVioFragment;
import com.box.wifihomelib.view.dialog.JSCLSPermissionDialog;
import com.box.wifihomelib.view.main.JSCLSWifiDetailFragment;
import com.box.wifihomelib.view.main.JSCLSWifiExtraFunctionsFragment;
import com.box.wifihomelib.view.widget.tab.JSCLSNavigationBottomView;
import com.zenreren.adsdk.utils.JkLogUtils;

import io.reactivex.Observable;

public class MainActivity extends JSCLSBaseActivity
    implements WallpaperController.Callback, JSCLSNavigationBottomView.OnTabSelectedListener,
    AdListener {

  public static final String TAG = "MainActivityClean";

  public JSCLSNavigationBottomView navigationView;
  public FrameLayout detailLayout;

  /**
   * 防止快速点击tab重复请求广告
   */
  public boolean adClickPending = false;

  /**
   * 主要用于实现两次链接退出app
   */
  public long lastBackPressTime;

  /**
   * 第一次进入APP默认是首页
   */
  public int selectedTab = 0;

  /**
   * 用于记录处于那个tab
   */
  public int currentTab = 0;

  /**
   * Created in init from the launch intent's intent_key_disable_paper extra, and released in
   * onDestroy.
   */
  public WallpaperController wallpaperController;
  /**
   * Set in onPause and cleared at the end of onResume's resume work; it is false on the first
   * onResume, so that work is skipped at launch.
   */
  public boolean paused;
  public boolean resumed;
  /**
   * Limits the optimize guide to one showing per activity instance, on top of the persisted
   * wifi_optimize_guide_status flag.
   */
  public boolean guideShown;
  /**
   * Holds the fragment showFragment displayed last; it is hidden on the next switch so that only
   * one tab fragment is visible.
   */
  public Fragment previousFragment;
  public Fragment currentFragment;
  public Fragment homeFragment;
  public Fragment selmeVioFragment;

  /**
   * Subscription to the tab_cutover bus key, removed from RxBus in onDestroy.
   */
  public Observable<Object> tabCutoverSubscription;

  private void startFileScan() {
    RxBus.getInstance().post("scan_start_file", true);
  }

  private void requestStoragePermission() {
    // A grant calls onPermissionGranted; a denial posts false on scan_start_file and shows the
    // permission dialog.
    PermissionHelper.getInstance().requestPermission(this, true, new PermissionHelper.Callback() {
      @Override public void onGranted() {
        onPermissionGranted();
      }

      @Override public void onDenied() {
        RxBus.getInstance().post("scan_start_file", false);
        JSCLSPermissionDialog.show(getSupportFragmentManager());
      }
    });
  }

  private void onPermissionGranted() {
  }

  /**
   * Starts the accelerate guide only after a pause, with wall_paper_status true, guideShown false
   * and wifi_optimize_guide_status unset. It then persists that flag, so later launches skip the
   * guide.
   */
  private void showWifiOptimizeGuideIfNeeded() {
    boolean wallpaperStatus = SpUtils.getBoolean("wall_paper_status", false);
    if (paused && wallpaperStatus) {
      if (guideShown) {
        return;
      }
      JkLogUtils.e(TAG, "run wifiOptimizeGuide");
      boolean status = SpUtils.getBoolean("wifi_optimize_guide_status", false);
      if (!status) {
        guideShown = true;
        JSCLSAnimationActivity.startAccelerate(this, true);
        SpUtils.putBoolean("wifi_optimize_guide_status", true);
      }
    }
  }

  /**
   * Returns the intent's notification_flag, which is 0 when the extra is absent or the intent is
   * null. A value of 0 shows the selected tab; any other value asks
   * JSCLSWifiExtraFunctionsFragment to open the matching function instead.
   */
  private int handleIntentFlag(Intent intent) {
    if (intent == null) {
      return 0;
    }
    int notificationFlag = intent.getIntExtra("notification_flag", 0);
    if (notificationFlag == 0) {
      showFragment(selectedTab);
    } else {
      JSCLSWifiExtraFunctionsFragment.openByNotificationFlag(this, notificationFlag);
    }
    return notificationFlag;
  }

  private void showFragment(int tabPosition) {
    try {
      currentTab = tabPosition;
      // Fragments are tagged with TAG plus the position, for example MainActivityClean1 for the
      // clean tab, so a fragment the manager restored is reused before a new one is built.
      currentFragment = getSupportFragmentManager().findFragmentByTag(TAG + String.valueOf(tabPosition));
      if (currentFragment == null) {
        switch (tabPosition) {
          case 0:
            // home
            if (homeFragment == null) {
              homeFragment = new MainFragment();
            }
            currentFragment = homeFragment;
            break;
          case 1:
            // clean
            if (selmeVioFragment == null) {
              selmeVioFragment = new JSCLSSelmeVioFragment();
            }
            currentFragment = selmeVioFragment;
            break;
          default:
            break;
        }
      }

      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      // The fragment is added only when it is not attached and no fragment carries this tag, so
      // reselecting a tab shows the existing instance instead of stacking a duplicate.
      if (currentFragment != null
          && !currentFragment.isAdded()
          && getSupportFragmentManager().findFragmentByTag(TAG + String.valueOf(tabPosition)) == null) {
        ft.add(R.id.layout_main_content, currentFragment, TAG + String.valueOf(tabPosition));
      }
      if (previousFragment != null) ft.hide(previousFragment);
      ft.show(currentFragment);
      // commitAllowingStateLoss lets the switch go through even after state is saved.
      // executePendingTransactions applies it at once, so isAdded and the tag lookups are current
      // on the next call.
      ft.commitAllowingStateLoss();
      getSupportFragmentManager().executePendingTransactions();
      previousFragment = currentFragment;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Tracks the click and sets TabState.homeSelected true only for tab 0; positions above 2 are not
   * tracked and leave the flag unchanged.
   */
  private void reportTabClick(int tabPosition) {
    if (tabPosition == 0) {
      EventReporter.trackEvent("tab_home_click");
      TabState.homeSelected = true;
    } else if (tabPosition == 1) {
      TabState.homeSelected = false;
      EventReporter.trackEvent("tab_clean_click");
    } else if (tabPosition == 2) {
      TabState.homeSelected = false;
      EventReporter.trackEvent("tab_video_click");
    }
  }

  private void initViews() {
    // The detail container id goes to RubbishCleanManager here, and onBackPressed later looks up
    // that same container.
    RubbishCleanManager.setContainerId(R.id.fl_fragment_detail);

    //底部tab
    navigationView = findViewById(R.id.nb_main_navigation);

    detailLayout = findViewById(R.id.fl_fragment_detail);

    navigationView.setOnTabSelectedListener(this);
    navigationView.reset();

    ScanTabHelper.selectTab(selectedTab);

    StateHelper.prepare();
  }

  @Override public void onTabSelected(int position) {
    showFragment(position);
    reportTabClickAndShowAd(position);
  }

  /**
   * An empty SSID and the system placeholder "<unknown ssid>" are both treated as no connection,
   * and a StatusEvent is posted.
   */
  @Override public void checkWifiSsid() {
    // 如无Wi-Fi
    String ssid = WifiConnector.getCurrentSsid(this);
    if ("<unknown ssid>".equals(ssid) ||
        TextUtils.isEmpty(ssid)) {
      EventUtils.post(new StatusEvent(266));
    }
  }

  //中间插屏tab切换
  public void reportTabClickAndShowAd(int position) {

    //上报tab点击
    reportTabClick(position);

    JkLogUtils.e(TAG, "onPageSelected==" + position);
    // The tabclick gate is checked first; when it refuses, adClickPending is left as it was.
    if (!ControlManager.getInstance().canShow("tabclick")) {
      return;
    }
    //防止快速点击tab
    if (adClickPending) {
      return;
    }
    // The flag is cleared by onAdClose or onAdError, or after 3000 ms. For example, two taps 1 s
    // apart request only one ad. If detailLayout is null, only the callbacks can clear it.
    adClickPending = true;
    AdManager.getInstance().showAd(this, "tabclick", this);
    if (detailLayout != null) {
      detailLayout.postDelayed(new Runnable() {
        @Override public void run() {
          adClickPending = false;
        }
      }, 3000);
    }
  }

  @Override public void onAdLoaded() {
  }

  @Override public void onAdShow() {
    // Marks an ad as pending while it is on screen; onAdClose or onAdError clears the flag.
    adClickPending = true;
    JkLogUtils.e("LJQ", "TAB_CLICK onAdShow");
  }

  @Override public void onAdClick() {
  }

  @Override public void onAdClose() {
    JkLogUtils.e("LJQ", "TAB_CLICK onAdClose");
    adClickPending = false;
  }

  @Override public void onAdError(String errorMsg) {
    adClickPending = false;

    JkLogUtils.e("LJQ", "TAB_CLICK onAdError");
  }

  //退出APP
  @Override
  public void onBackPressed() {
    // A Wi-Fi detail over the screen closes first.
    if (getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof JSCLSWifiDetailFragment) {
      getSupportFragmentManager().popBackStack(JSCLSWifiDetailFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      return;
    }
    // When the detail container holds MainFragment, default back handling runs instead of the exit
    // prompt.
    if (getSupportFragmentManager().findFragmentById(RubbishCleanManager.containerId) instanceof MainFragment) {
      super.onBackPressed();
      return;
    }
    //如果展开了垃圾清理界面，则隐藏掉
    if (RubbishCleanManager.getInstance().isFragmentShown()) {
      RubbishCleanManager.getInstance().hideRubbishFragment();
      return;
    }
    //退出APP
    final long now = System.currentTimeMillis();
    // The first press, or a press more than 2000 ms after the last, only arms the timer and shows
    // the toast. Presses at 10.0 s and 11.5 s exit; presses at 10.0 s and 12.5 s just re-arm.
    if (lastBackPressTime == 0L || now - lastBackPressTime > 2000L) {
      lastBackPressTime = now;
      ToastUtils.show("再按一次退出应用");
      return;
    }
    if (now - lastBackPressTime <= 2000L) {
      // Exiting sends the user to the home screen, clears LauncherApplication.isAppRunning, closes
      // the session and finishes this activity.
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addCategory(Intent.CATEGORY_HOME);
      startActivity(intent);
      lastBackPressTime = now;
      LauncherApplication.isAppRunning = false;
      ControlManager.getInstance().canShow("quit");
      JkLogUtils.e("LJQ", "退出app");
      AppSession.getInstance().close();
      finish();
    }
  }

  /**
   * Releases what this activity holds: the event registration, the RubbishCleanManager binding,
   * the wallpaper controller and the tab_cutover subscription.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    EventUtils.unregister(this);
    RubbishCleanManager.getInstance().unbindActivity();
    if (wallpaperController != null) {
      wallpaperController.release();
    }
    WallpaperController.refresh();
    if(tabCutoverSubscription != null){
      RxBus.getInstance().unregister("tab_cutover", tabCutoverSubscription);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A relaunch with new extras goes through the same flag handling as init, either showing the
    // selected tab or opening a notification's function.
    handleIntentFlag(intent);
    JkLogUtils.e("LJQ", "onNewIntent");
  }

  @Override public void onPause() {
    super.onPause();
    JkLogUtils.e(TAG, "onPause");
    paused = true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 111 is handled. Whether the scan starts or is told false depends on
    // PermissionHelper.hasStoragePermission, not on grantResults.
    if (requestCode == 111) {
      onPermissionGranted();
      if (PermissionHelper.hasStoragePermission()) {
        startFileScan();
      } else {
        RxBus.getInstance().post("scan_start_file", false);
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    JkLogUtils.e("LJQ", "onResume isPause:" + paused);

    if (!resumed) { // first onResume
      resumed = true;
    }
    // Resume work runs only after a pause, so it is skipped on the onResume that follows init.
    if (paused) {
      showWifiOptimizeGuideIfNeeded();

      boolean wallpaperStatus = SpUtils.getBoolean("wall_paper_status", false);
      // While wall_paper_status is false and StateHelper allows it, the live wallpaper action is
      // broadcast on each return.
      if (!wallpaperStatus && StateHelper.isWallpaperAllowed()) {
        //还未开启动态壁纸,启动
        Intent intent = new Intent();
        intent.setAction(LiveWallpaperService.ACTION_LIVE_WALLPAPER);
        this.sendBroadcast(intent);
      }

      if (detailLayout != null) {
        // WallpaperController.refresh is deferred by 5000 ms after the return, and it is skipped
        // entirely if detailLayout is null.
        detailLayout.postDelayed(new Runnable() {
          @Override public void run() {
            WallpaperController.refresh();
          }
        }, 5000);
      }
      org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
      paused = false;
    }
  }

  @Override public int getLayoutId() {
    setTheme(R.style.AppTheme);
    return R.layout.activity_main_jscls;
  }

  @Override
  public void init(@Nullable Bundle savedInstanceState) {
    super.init(savedInstanceState);

    //注册tab切换rxbus订阅者
    tabCutoverSubscription = RxBus.getInstance().observe("tab_cutover");
    // Any non-null tab_cutover message switches to the clean tab on the main thread through
    // onTabSelected(1), which also reports the click and may request an ad.
    tabCutoverSubscription.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(o -> {
      if(o != null){
        //收到消息切换到清理tab
        onTabSelected(1);
      }
    });

    RubbishCleanManager.getInstance().bindActivity(this);
    //初始化tab信息
    handleIntentFlag(getIntent());
    // Passes the intent_key_disable_paper extra, which defaults to false when it is absent.
    wallpaperController = new WallpaperController(this, getIntent().getBooleanExtra("intent_key_disable_paper", false));
    // handleIntentFlag above has already shown the first fragment before initViews wires the tab
    // bar.
    initViews();

    EventReporter.trackSplashEvent();
    requestStoragePermission();
    AppSession.getInstance().start();
    BigNotification.show();
    // These startup tasks run off the main thread and use the application-level AppContext rather
    // than this activity.
    new Thread(new Runnable() {
      @Override public void run() {
        DimenUtils.init(AppContext.getInstance());
        ConfigManager.getInstance().init();
        CacheUtils.trim(AppContext.getInstance());
        StatisticsManager.getInstance().setEnabled(true);
        StatisticsManager.getInstance().report();
      }
    }).start();
  }

  @Override public void onWallpaperStatus(WallpaperEvent event) {
    // Sets the wallpaper only when neither the system nor the wall_paper_status preference reports
    // one. The preference is written 300 ms later, and never if detailLayout is null.
    boolean wallpaperSet = WallpaperHelper.isWallpaperSet(this);
    JkLogUtils.e(TAG, "wallpaperSet:" + wallpaperSet);
    boolean wallpaperStatus = SpUtils.getBoolean("wall_paper_status", false);
    if (!wallpaperSet && !wallpaperStatus) {
      WallpaperHelper.setWallpaper(this);
      if (detailLayout != null) {
        detailLayout.postDelayed(new Runnable() {
          @Override public void run() {
            SpUtils.putBoolean("wall_paper_status", true);
          }
        }, 300);
      }
    }
  }
}
