package app.ui;

import a.o.a.l;
import a.o.a.q;
import a.o.a.w;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.CollectionUtils;

import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter backed by a fragment list with optional titles. Pages and page count come straight
 * from the list, so the list must hold every page the pager asks for.
 */
public class FragmentListPagerAdapter extends q {
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles;
    public Fragment currentFragment = null;

    public FragmentListPagerAdapter(l fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentListPagerAdapter(l fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        replaceFragments(fm, fragments, titles);
    }

    /**
     * 替换fragments数据
     *
     * @param fragmentManager
     * @param fragments
     */
    public void replaceFragments(l fragmentManager, List<Fragment> fragments, List<String> titles) {
        this.titles = titles;
        // Each old fragment goes through the transaction before the new list replaces it. From the
        // three-argument constructor the field is still the initial empty list, so this loop does
        // nothing.
        if (this.fragments != null) {
            w transaction = fragmentManager.b();
            for (Fragment fragment : this.fragments) {
                transaction.d(fragment);
            }
            transaction.h();
            JkLogUtils.e("DevLog", "fragmentManager:" + fragmentManager.y());
            if (!fragmentManager.y()) {
                fragmentManager.n();
            }
        }
        this.fragments = fragments;
        b();
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        try {
            // Recorded before delegating. An exception is printed and swallowed, so this may point
            // at a page whose super call failed.
            currentFragment = ((Fragment) object);
            super.b(container, position, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence a(int position) {
        // With titles present, the title list must be at least as long as the fragment list or get
        // throws IndexOutOfBoundsException.
        if (CollectionUtils.isEmpty(titles)) {
            return "";
        } else {
            return titles.get(position);
        }
    }

    @Override
    public int a() {
        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
