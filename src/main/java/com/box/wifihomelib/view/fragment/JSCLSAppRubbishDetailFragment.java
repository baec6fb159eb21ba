/*
 * Shows the rubbish groups from the activity-scoped RubbishCleanViewModel in a list. The header
 * icon hides this screen, and the clean button reports a click event and opens the clean screen,
 * both through the RubbishCleanManager singleton. onViewReady sets up the toolbar, the view model
 * and the layout manager, and clears the adapter. RubbishDataObserver then builds the adapter on
 * the first data delivery and only refreshes it after that.
 */
package com.box.wifihomelib.view.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.CleanItemAdapter;
import app.viewmodel.RubbishCleanViewModel;
import app.stats.EventReporter;
import app.ui.BaseButterKnifeFragment;
import app.ui.RubbishCleanManager;
import app.common.core.util.ToolbarHelper;
import app.clean.widget.ItemSpacingDecoration;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.RubbishGroupData;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

import java.util.List;

public class JSCLSAppRubbishDetailFragment extends BaseButterKnifeFragment {

    @BindView(4557)
    public JSCLSCommonHeaderView mJSCLSCommonHeaderView;
    @BindView(4433)
    public RecyclerView mRecyclerView;
    @BindView(4828)
    public TextView mTvClean;

    public CleanItemAdapter adapter;

    public RubbishCleanViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_rubbish_detail_jscls;
    }

    /**
     * Hides this screen through the manager singleton when the header icon is tapped.
     */
    public class HeaderIconClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onIconClick(View v) {
            RubbishCleanManager.getInstance().hideRubbishFragment();
        }
    }

    /**
     * Reports the click event before asking the manager to show the clean screen.
     */
    @OnClick(4828)
    public void onClean() {
        EventReporter.init("click_rubbish_clean_btn").reportOld();
        RubbishCleanManager.getInstance().showCleanFragment(false);
    }

    public class RubbishDataObserver implements Observer<List<RubbishGroupData>> {
        @Override
        public void onChanged(List<RubbishGroupData> rubbishGroupData) {
            // The first delivery builds the spacing decoration and adapter from that list. Later
            // deliveries only refresh the adapter, so it keeps the list it was first given.
            if (adapter == null) {
                // If the list view is already gone, this delivery is dropped and adapter stays
                // null, so the next delivery tries the setup again.
                if (mRecyclerView != null) {
                    mRecyclerView.addItemDecoration(new ItemSpacingDecoration(rubbishGroupData));
                    adapter = new CleanItemAdapter(getContext(), rubbishGroupData);
                    mRecyclerView.setAdapter(adapter);
                }
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        ToolbarHelper.setup(getActivity(), 0, mJSCLSCommonHeaderView);

        viewModel = ViewModelProviders.of(getActivity())
                .get(RubbishCleanViewModel.class);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        mRecyclerView.setItemAnimator(null);

        // Observed for this view's lifetime; a new view gets its own adapter from the first delivery.
        adapter = null;
        // Tied to the view's lifecycle owner, so the observer is removed when this view is
        // destroyed.
        viewModel.rubbishData.observe(getViewLifecycleOwner(), new RubbishDataObserver());
        mJSCLSCommonHeaderView.setOnIconClickListener(new HeaderIconClickListener());

        // Reported each time a view for this fragment becomes ready.
        EventReporter.init("show_rubbish_clean_detail").reportOld();
    }
}
