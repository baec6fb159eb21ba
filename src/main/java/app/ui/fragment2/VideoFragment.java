/*
 * Lazily loaded video tab whose lifecycle hooks do nothing; showFragment can place a child
 * fragment in the video_fragment container and show it. Any error while showing is printed rather
 * than thrown.
 */
package app.ui.fragment2;

import androidx.fragment.app.FragmentTransaction;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.LazyLoadFragment;

import com.box.wifihomelib.R;

public class VideoFragment extends LazyLoadFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ks_video_jscls;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    private void showFragment(Fragment fragment) {
        try {
            if (fragment == null) {
                return;
            }
            FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
            if (transaction!=null) {
                // Adds only on first use, so a fragment that is already attached is just shown
                // again instead of being added twice.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.video_fragment, fragment);
                }
                transaction.show(fragment);
                // Allows the commit after the state has been saved; the surrounding catch prints
                // any exception instead of crashing.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
