/*
 * Pager adapter that serves fragments from a list, with optional page titles, and remembers the
 * page last made primary. replaceFragments removes the old fragments from the FragmentManager
 * before swapping in the new list and calling notifyDataSetChanged. This stops the pager from
 * reusing fragments the manager still holds.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.CollectionUtils;

import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles;
    public Fragment currentFragment = null;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // This constructor takes the list as given and removes nothing from the manager.
        this.fragments = fragments;
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        // At this point fragments is still the empty initial list, so the removal loop in
        // replaceFragments does nothing on construction.
        replaceFragments(fm, fragments, titles);
    }

    /**
     * 替换fragments数据
     *
     * @param fragmentManager
     * @param fragments
     */
    public void replaceFragments(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        this.titles = titles;
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
            JkLogUtils.e("DevLog", "fragmentManager:" + fragmentManager.isDestroyed());
            // Pending removals are run at once unless the manager is destroyed, so they finish
            // before the pager asks for new items.
            if (!fragmentManager.isDestroyed()) {
                fragmentManager.executePendingTransactions();
            }
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        try {
            // Recorded before super, so getCurrentFragment reflects the newest primary page even
            // if super throws.
            currentFragment = ((Fragment) object);
            super.setPrimaryItem(container, position, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty titles give "" for every page. Otherwise titles needs at least getCount() entries,
        // or get(position) throws.
        if (CollectionUtils.isEmpty(titles)) {
            return "";
        } else {
            return titles.get(position);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
