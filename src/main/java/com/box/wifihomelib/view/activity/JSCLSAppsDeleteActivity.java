/*
 * Lists installed apps for uninstalling and keeps the uninstall button in step with
 * AppsDeleteViewModel. initView starts the loading animation, gets the view model, calls loadApps
 * and observes three LiveData values. appList feeds showAppList, which hides the loader and builds
 * or refreshes the adapter. appsChanged and uninstallDone both rebuild the button label from
 * viewModel.getTotalSize(). The button starts disabled and faded, and is enabled only when a
 * non-empty list arrives; a click calls uninstallApps. The adapter is given the same view model
 * instance that this activity observes.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import app.modules.core.util.EventUtils;
import app.core.common.adapter.AppsDeleteAdapter;
import app.modules.core.util.StatusEvent;
import app.util.FileSizeFormatter;
import app.util.StatusBarUtils;
import app.stats.EventReporter;
import app.viewmodel.AppsDeleteViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.entity.AppDeleteBean;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.List;

public class JSCLSAppsDeleteActivity extends JSCLSBaseActivity {

    @BindView(R2.id.header_view)
    public JSCLSCommonHeaderView mJSCLSCommonHeaderView;
    @BindView(R2.id.lottie_loading)
    public LottieAnimationView mLottieLoading;
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.tv_delete)
    public TextView mTvDelete;
    @BindView(R2.id.tv_title)
    public TextView mTvTitle;

    /**
     * Stays null until the first list arrives; showAppList uses that null to choose between
     * creating the adapter and refreshing it.
     */
    public AppsDeleteAdapter adapter;

    public AppsDeleteViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apps_delete_jscls;
    }

    /**
     * The first call builds the adapter around the given list and attaches it; later calls swap in
     * the new list and redraw every row. The title is parsed as HTML from apps_installed_count, so
     * a list of 12 beans shows that string formatted with 12.
     */
    public void showAppList(List<AppDeleteBean> beans) {
        // The loader is stopped and removed on every emission, including an empty list, so it
        // never stays on screen once data has arrived.
        if (mLottieLoading != null) {
            mLottieLoading.cancelAnimation();
            mLottieLoading.setVisibility(View.GONE);
        }

        if (adapter == null) {
            adapter = new AppsDeleteAdapter(this, viewModel,
                    R.layout.item_apps_delete_jscls, beans);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(beans);
            adapter.notifyDataSetChanged();
        }

        mTvTitle.setText(Html.fromHtml(
                getString(R.string.apps_installed_count, beans.size())));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setStatusBarPadding(this, mJSCLSCommonHeaderView);
        mJSCLSCommonHeaderView.setOnIconClickListener(
                new BackClickListener());

        mTvDelete.setOnClickListener(new DeleteClickListener());

        // Keeps playing until showAppList cancels it and hides it.
        mLottieLoading.playAnimation();

        // The ViewModelProvider scope ties the view model to this activity, so it outlives
        // configuration changes. loadApps is called before the observers are registered, but
        // LiveData delivers its latest value to a new observer, so a list set early is not lost.
        viewModel = new ViewModelProvider(this).get(AppsDeleteViewModel.class);
        viewModel.loadApps();
        viewModel.appList.observe(this, new Observer<List<AppDeleteBean>>() {
            @Override
            public void onChanged(List<AppDeleteBean> appDeleteBeans) {
                JkLogUtils.e("LJQ","onChanged");
                JkLogUtils.e("LJQ","onChanged"+appDeleteBeans.size());
                // Only a non-empty list lifts the button to full alpha and enables it; an empty
                // list still reaches showAppList and updates the title to a count of 0.
                if (appDeleteBeans != null && appDeleteBeans.size() > 0) {
                    mTvDelete.setAlpha(1f);
                    mTvDelete.setEnabled(true);
                }
                showAppList(appDeleteBeans);
            }
        });
        viewModel.appsChanged.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onAppsChanged(o);
            }
        });
        viewModel.uninstallDone.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onUninstallDone(o);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Reports that the list screen was shown.
        EventReporter.init("show_software_manage_list").reportOld();
        // Initial state is disabled at 40% alpha; the appList observer is the only place that
        // enables the button.
        mTvDelete.setEnabled(false);
        mTvDelete.setAlpha(0.4f);
    }

    public void onAppsChanged(Object o) {
        updateUninstallButton();
    }

    /**
     * Refreshes the label, then posts a StatusEvent with code 262 through EventUtils for any
     * subscriber to that event bus.
     */
    public void onUninstallDone(Object o) {
        updateUninstallButton();
        EventUtils.post(new StatusEvent(262));
    }

    /**
     * The label shows the bare uninstall word when the total is 0 or less. When the total is
     * positive, FileSizeFormatter's text for that number is appended after a space, so a total of
     * 2048 gives the word followed by the formatted 2048.
     */
    private void updateUninstallButton() {
        long uninstallSize = viewModel.getTotalSize();
        if (uninstallSize > 0) {
            mTvDelete.setText("卸载 " +
                    FileSizeFormatter.format(uninstallSize));
        } else {
            mTvDelete.setText("卸载");
        }
    }

    /**
     * super.onIconClick runs first, then the activity closes.
     */
    public class BackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onIconClick(View v) {
            super.onIconClick(v);
            finish();
        }
    }

    /**
     * The uninstall is requested before the click is reported to EventReporter.
     */
    public class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            viewModel.uninstallApps();
            EventReporter.init("click_software_delete_btn").reportOld();
        }
    }
}
