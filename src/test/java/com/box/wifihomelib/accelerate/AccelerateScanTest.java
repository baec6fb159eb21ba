package com.box.wifihomelib.accelerate;

import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.fragment.JSCLSAccelerateScanResultFragment;
import com.box.wifihomelib.viewmodel.AppViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AccelerateScanTest {

    /** Installs user apps A, B, C, a system app and a stopped app on the shadow package manager. */
    public static void installApps() {
        install("com.example.a", "应用A", 0);
        install("com.example.b", "应用B", 0);
        install("com.example.c", "应用C", 0);
        install("com.example.system", "系统", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.stopped", "已停止", ApplicationInfo.FLAG_STOPPED);
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        installApps();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private AppViewModel showScanResult(FragmentActivity activity, boolean isAuto) {
        AppViewModel viewModel = ViewModelProviders.of(activity).get(AppViewModel.class);
        viewModel.loadApps();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, JSCLSAccelerateScanResultFragment.newInstance(isAuto))
                .commitNow();
        idle(10);
        return viewModel;
    }

    @Test
    public void deselectedAppIsLeftOutOfTheCount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppViewModel viewModel = showScanResult(activity, false);

        // User apps only: system, stopped and the app itself are not listed.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("发现 3 个应用正在后台运行",
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        row.itemView.performClick();
        idle(10);
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.cb_app_select)).isChecked());

        // The manual run waits for the button.
        idle(2000);
        assertNull(viewModel.scanResult.getValue());
        activity.findViewById(R.id.btn_acc).performClick();
        idle(1000);
        assertEquals(Integer.valueOf(2), viewModel.scanResult.getValue());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void autoRunSlidesOutByItselfWithAllSelected() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppViewModel viewModel = showScanResult(activity, true);
        // After the 1200 ms pause and the 400 ms pulse the rows slide out with no tap.
        idle(2000);
        assertEquals(Integer.valueOf(3), viewModel.scanResult.getValue());
    }
}
