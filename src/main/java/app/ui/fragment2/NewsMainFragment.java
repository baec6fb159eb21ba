/*
 * Lazily loaded news tab showing a row of channel titles above a ViewPager. initView finds the
 * views and pads the title strip for the status bar; loadData builds the titles and navigator,
 * adds a page listener, binds strip and pager, then fills the pager, only once per instance
 * through the loaded flag. The pager index is kept in currentPos on title taps and page changes
 * and saved to preferences as channel_last_pos. onVisible reports a load_baidu_data event.
 */
package app.ui.fragment2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.clean.widget.navigator.ColorTitleView;
import app.clean.widget.navigator.CommonNavigator;
import app.clean.widget.navigator.NavigatorAdapter;
import app.clean.widget.navigator.PagerIndicator;
import app.clean.widget.navigator.PagerTitleView;
import app.clean.widget.navigator.ViewPagerHelper;
import app.modules.core.context.AppContext;
import app.listener.SafeClickListener;
import app.ui.FragmentListPagerAdapter;
import app.ui.LazyLoadFragment;
import app.modules.core.util.SpUtils;
import app.util.StatusBarUtils;
import app.stats.EventReporter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.indicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewsMainFragment extends LazyLoadFragment {

    public MagicIndicator indicator;
    public ViewPager viewPager;
    public FrameLayout adContainer;

    /**
     * Filled by setupTitles; title i labels pager page i, so its order must match the fragment
     * list in tryLazyLoad.
     */
    public List<String> titles;

    public int currentPos;
    public static boolean initialized;

    /**
     * Guards loadData so a later call does not add a second page listener or rebuild the adapter.
     */
    public boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        markPaused();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bd_news_main_jscls;
    }

    @Override
    public void initView(View view) {
        indicator = view.findViewById(R.id.magicIndicator);
        viewPager = view.findViewById(R.id.viewPager);
        adContainer = view.findViewById(R.id.layout_ad);

        // Pads the indicator by the status bar height so the titles are not drawn under it.
        StatusBarUtils.setStatusBarPadding(requireActivity(), indicator);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
        EventReporter.trackEvent("load_baidu_data");
    }

    @Override
    public void loadData() {
        if (!loaded) {
            setupTitles();
            setupPageListener();

            // Binding happens after setupTitles has given the indicator its navigator.
            ViewPagerHelper.bind(indicator, viewPager);
            // Runs after setupTitles because the pager adapter is handed the titles list built
            // there.
            tryLazyLoad();
            loaded = true;
        }
    }

    private void tryLazyLoad() {
        List<Fragment> fragments = new ArrayList<>();

        //推荐 - 1022， 娱乐 - 1061，健康 - 1043，生活 - 1066，房产 - 1008，军事 - 1012，小品 - 1062，本地 - 1080
        fragments.add(createFragment(1022));
        fragments.add(createFragment(1061));
        fragments.add(createFragment(1043));
        fragments.add(createFragment(1066));
        fragments.add(createFragment(1008));
        fragments.add(createFragment(1012));
        fragments.add(createFragment(1062));
        fragments.add(createFragment(1080));

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments, titles));
    }

    private Fragment createFragment(int unionType){
        return null;
    }

    private void setupTitles() {
        titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("娱乐");
        titles.add("健康");
        titles.add("生活");
        titles.add("房产");
        titles.add("军事");
        titles.add("小品");
        titles.add("本地");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count, eight here, sets how many title views the navigator asks for.
                return titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                ColorTitleView titleView = new ColorTitleView(context);

                // The same padding dimension is used on the left and right, with none on top or
                // bottom.
                titleView.setPadding((int) AppContext.getResources().getDimension(R.dimen.fragment_baidu_news_pager_title_padding)
                        , 0, (int) AppContext.getResources().getDimension(R.dimen.fragment_baidu_news_pager_title_padding), 0);
                titleView.setText(titles.get(index));
                // The pixel unit matches getDimension, which returns pixels.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, NewsMainFragment.this.getResources().getDimension(R.dimen.fragment_baidu_news_pager_title_size));
                titleView.setNormalColor(AppContext.getResources().getColor(R.color.fragment_baidu_news_pager_title_normal));
                titleView.setSelectedColor(AppContext.getResources().getColor(R.color.fragment_baidu_news_pager_title_selected));
                titleView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Stored here as well as in onPageSelected, since tapping the title of the
                        // page already shown selects no new page.
                        currentPos = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so selection is shown only through the normal and
                // selected title colors.
                return null;
            }
        });

        indicator.setNavigator(commonNavigator);
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index passed here is kept in currentPos and persisted under
                // channel_last_pos.
                currentPos = position;
                // Saved on every selection, so the last chosen channel index is kept across
                // launches.
                SpUtils.put("channel_last_pos", currentPos);
            }
        });
    }
}
