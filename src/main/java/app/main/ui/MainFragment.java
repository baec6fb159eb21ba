/*
 * Main screen fragment: it supplies its layout and, once the view is ready, makes a tap on the
 * settings icon open the settings screen through JSCLSSettingsActivity.start.
 */
package app.main.ui;

import android.view.View;

import app.ui.BaseButterKnifeFragment;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.activity.JSCLSSettingsActivity;

public class MainFragment extends BaseButterKnifeFragment {
    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        view.findViewById(R.id.iv_main_settings).setOnClickListener(v -> JSCLSSettingsActivity.start(getActivity()));
    }

    /**
     * The fragment supplies this layout; onViewReady wires the header's settings icon.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_jscls;
    }
}
