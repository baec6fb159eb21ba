package app.main.ui;

import android.view.View;

import app.ui.BaseButterKnifeFragment;

import com.box.wifihomelib.R;

public class MainFragment extends BaseButterKnifeFragment {
    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
    }

    /**
     * The fragment only supplies this layout; onViewReady adds nothing beyond the superclass.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_jscls;
    }
}
