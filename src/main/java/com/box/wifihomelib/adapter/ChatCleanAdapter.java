/*
 * Drives a RecyclerView list for the chat cleaning screen with a header item, title rows and
 * per-category rows. All rows read their data from an activity-scoped ChatCleanViewModel. The
 * constructor inserts the header item at position 0 of the view model's list and passes that list
 * to setItems. The header shows junk and cache sizes with selection flags that live on the
 * adapter. Toggling a flag calls refresh, which rebinds the header so the totals and button state
 * are recomputed. The clean button either publishes the selected type codes to
 * viewModel.resultList or, once cleaning is finished, leaves the screen. Tapping a category row
 * publishes its code to viewModel.detailType and reports a click event.
 */
package com.box.wifihomelib.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.box.wifihomelib.R;
import app.activity.util.ActivityJumper;
import app.stats.EventReporter;
import app.ui.adapter.ItemListAdapter;
import app.common.lib.util.FastClickHelper;
import app.util.FileSizeFormatter;
import com.box.wifihomelib.view.widget.JSCLSShimmerLayout;
import app.viewmodel.ChatCleanViewModel;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;

public class ChatCleanAdapter extends ItemListAdapter {

    /**
     * Used to inflate layouts and resolve strings; the constructor demands a FragmentActivity
     * because ViewModelProviders needs one.
     */
    public Activity activity;
    /**
     * Obtained through ViewModelProviders.of(activity), so every caller in this activity asking
     * for ChatCleanViewModel gets this same instance.
     */
    public ChatCleanViewModel viewModel;

    /**
     * View type codes returned by list items and matched in onCreateViewHolder to pick the layout
     * and holder.
     */
    private static final int ITEM_ONE_KEY_CLEAN = 1;
    public static final int ITEM_TITLE = 2;
    public static final int ITEM_NORMAL_CLEAN = 3;

    /**
     * These flags sit on the adapter rather than on the header holder, so they survive when that
     * holder is rebound or recreated.
     */
    public boolean expanded = true;
    /**
     * Starts true. updateView forces it to false whenever the junk size is zero or less, and a tap
     * on the junk row flips it.
     */
    public boolean junkChecked = true;
    public boolean cacheChecked = true;
    public boolean showEmpty = false;

    /**
     * The header item must sit at position 0 before setItems, so the view model's list already
     * holds it when the adapter starts binding.
     */
    public ChatCleanAdapter(FragmentActivity activity) {
        this.activity = activity;
        viewModel = ViewModelProviders.of(activity).get(ChatCleanViewModel.class);
        viewModel.addItem(0, ItemListAdapter.createItem(ITEM_ONE_KEY_CLEAN));
        setItems(viewModel.getItems());
    }

    /**
     * The event label depends on the chat type; any type other than WeChat or QQ reports nothing.
     */
    public void trackCleanClick() {
        String label = null;
        switch (viewModel.getChatType()) {
            case ChatCleanViewModel.TYPE_WECHAT:
                label = "click_wechat_clean_btn";
                break;
            case ChatCleanViewModel.TYPE_QQ:
                label = "click_qq_clean_btn";
                break;
        }
        if (label != null) {
            EventReporter.init(label).reportOld();
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which reruns OneKeyCleanHolder.updateView
     * with the current flags.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_ONE_KEY_CLEAN) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_chat_one_key_clean_jscls, parent, false);
            holder = new OneKeyCleanHolder(itemView);
        } else if (viewType == ITEM_TITLE) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_chat_normal_clean_title_jscls, parent, false);
            holder = new TitleHolder(itemView);
        } else if (viewType == ITEM_NORMAL_CLEAN) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_chat_normal_clean_jscls, parent, false);
            holder = new NormalCleanHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ItemListAdapter.createItem(pos);
        if (holder instanceof OneKeyCleanHolder) {
            OneKeyCleanHolder head = (OneKeyCleanHolder) holder;
            head.updateView();
        } else if (holder instanceof NormalCleanHolder) {
            NormalCleanHolder normalClean = (NormalCleanHolder) holder;
            // The item's data is cast to int, so a category item must carry an Integer category
            // code.
            int category = (int) items.get(pos).getData();
            normalClean.bindCategory(category);
        }
    }

    /**
     * Reports a category tap under a label chosen by chat type and adds the category code as a
     * string parameter.
     */
    public void trackCategoryClick(int category) {
        String label = null;
        switch (viewModel.getChatType()) {
            case ChatCleanViewModel.TYPE_WECHAT:
                label = "click_wechat_category";
                break;
            case ChatCleanViewModel.TYPE_QQ:
                label = "click_qq_category";
                break;
        }
        if (label != null) {
            EventReporter statsCollector = EventReporter.init(label);
            statsCollector.addParam("category", String.valueOf(category));
            statsCollector.reportOld();
        }
    }

    /**
     * Header holder that shows the junk and cache sizes, their check marks and the one-key clean
     * button.
     */
    public class OneKeyCleanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_cache)
        public ViewGroup cacheLay;
        @BindView(R.id.lay_head)
        public ViewGroup headLay;
        @BindView(R.id.lay_junk)
        public ViewGroup junkLay;

        @BindView(R.id.iv_cache_check)
        public ImageView cacheCheckIv;
        @BindView(R.id.iv_junk_check)
        public ImageView junkCheckIv;
        @BindView(R.id.iv_more)
        public ImageView moreIv;

        @BindView(R.id.tv_cache_size)
        public TextView cacheSizeTv;
        @BindView(R.id.tv_junk_size)
        public TextView junkSizeTv;
        @BindView(R.id.tv_one_key_clean)
        public TextView oneKeyCleanTv;

        @BindView(R.id.shimmer_layout)
        public JSCLSShimmerLayout shimmerLayout;
        @BindView(R.id.tv_selected_size)
        public TextView selectedSizeTv;
        @BindView(R.id.tv_total_size)
        public TextView totalSizeTv;

        /**
         * resetSizes shows a total of 0B and a disabled button until the first updateView supplies
         * real sizes.
         */
        public OneKeyCleanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            resetSizes();
        }

        private void resetSizes() {
            totalSizeTv.setText("0B");
            updateCleanButton(0);
        }

        /**
         * Sizes come from viewModel.getSize, with code 1 for junk and 2 for cache. A section
         * hidden by showJunk or showCache keeps size 0, so it adds nothing to the total or the
         * selection. For example, junk of 3 MB and cache of 0 force cacheChecked to false, giving
         * a total of 3 MB and a selected size of 3 MB if junk is checked. A flag forced false
         * stays false until the user toggles it again.
         */
        public void updateView() {
            long junkSize = 0;
            long cacheSize = 0;
            if (viewModel.showJunk) {
                // Visibility also follows expanded, so a rebind does not reopen a header the user
                // collapsed.
                junkLay.setVisibility(expanded ? View.VISIBLE : View.GONE);
                junkSize = viewModel.getSize(1);
                junkSizeTv.setText(FileSizeFormatter.format(junkSize));
                if (junkSize <= 0) {
                    junkChecked = false;
                }
            }
            if (viewModel.showCache) {
                cacheLay.setVisibility(expanded ? View.VISIBLE : View.GONE);
                cacheSize = viewModel.getSize(2);
                cacheSizeTv.setText(FileSizeFormatter.format(cacheSize));
                JkLogUtils.e("ChatClean", cacheSize + "");
                if (cacheSize <= 0) {
                    cacheChecked = false;
                }
            }
            setCheckIcon(junkCheckIv, junkChecked);
            setCheckIcon(cacheCheckIv, cacheChecked);

            long selectedSize = junkChecked ? junkSize : 0;

            selectedSize += cacheChecked ? cacheSize : 0;

            totalSizeTv.setText(FileSizeFormatter.format(junkSize + cacheSize));

            JkLogUtils.e("ChatClean", selectedSize + " --- cacheChecked:" + cacheChecked);

            updateCleanButton(selectedSize);
        }

        /**
         * The button is enabled at full opacity with the shimmer running only when something is
         * selected. At 0 bytes it is dimmed to 0.4 alpha and disabled, and the shimmer stops.
         */
        private void updateCleanButton(long selectedSize) {

            selectedSizeTv.setText(activity.getString(R.string.cleaner_selected_size, FileSizeFormatter.format(selectedSize)));
            oneKeyCleanTv.setText(activity.getString(R.string.cleaner_one_key_clean_btn, FileSizeFormatter.format(selectedSize)));

            if (selectedSize > 0) {
                oneKeyCleanTv.setAlpha(1f);
                oneKeyCleanTv.setEnabled(true);

                shimmerLayout.startShimmer();
            } else {
                oneKeyCleanTv.setAlpha(0.4f);
                oneKeyCleanTv.setEnabled(false);
                shimmerLayout.stopShimmer();
            }
        }

        private void setCheckIcon(ImageView ivCheck, boolean checked) {
            int resId = checked ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls;
            ivCheck.setImageResource(resId);
        }

        /**
         * One handler serves all four clickable views and dispatches on the clicked view's id.
         */
        @OnClick({R.id.lay_cache, R.id.lay_head, R.id.lay_junk, R.id.tv_one_key_clean})
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.lay_cache: {
                    toggleCacheSelection();
                    break;
                }
                case R.id.lay_head:
                    toggleExpanded();
                    break;
                case R.id.lay_junk: {
                    toggleJunkSelection();
                    break;
                }
                case R.id.tv_one_key_clean:
                    performOneKeyClean();
                    break;
            }
        }

        /**
         * Flips the adapter-level flag, then refresh reruns updateView, so the icons and selected
         * size follow the new state.
         */
        private void toggleCacheSelection() {
            cacheChecked = !cacheChecked;
            refresh();
        }

        private void toggleJunkSelection() {
            junkChecked = !junkChecked;
            refresh();
        }

        /**
         * FastClickHelper discards taps that come too soon after the previous one. After cleaning
         * has finished, the button exits instead: it notifies the view model, opens the clean
         * activity with "clearafter" and finishes the current activity. This path casts the
         * button's context to Activity. Otherwise the checked types are collected as codes 1 and
         * 2, the same codes used with getSize. They are published only when at least one is
         * checked.
         */
        private void performOneKeyClean() {
            if (!FastClickHelper.getInstance().isClickAllowed()) {
                return;
            }
            if (viewModel.isCleanFinished()) {
                Context context = oneKeyCleanTv.getContext();
                if (context != null) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        viewModel.onCleanDone();
                        ActivityJumper.startCleanActivity(context, "clearafter");
                        activity.finish();
                    }

                }
            }else {
                ArrayList<Integer> junkTypeList = new ArrayList<>();
                if (junkChecked) {
                    junkTypeList.add(1);
                }
                if (cacheChecked) {
                    junkTypeList.add(2);
                }
                if (junkTypeList.size() > 0) {
                    viewModel.resultList.setValue(junkTypeList);
                    trackCleanClick();
                }
            }
        }

        /**
         * Visibility is set directly with no refresh, and the arrow rotates to match the new
         * state.
         */
        private void toggleExpanded() {
            expanded = !expanded;
            if (expanded) {
                junkLay.setVisibility(View.VISIBLE);
                cacheLay.setVisibility(View.VISIBLE);
                expandMoreIcon();
            } else {
                junkLay.setVisibility(View.GONE);
                cacheLay.setVisibility(View.GONE);
                collapseMoreIcon();
            }
        }

        /**
         * Rotates the arrow from 360 to 180 degrees about its centre over 300 ms. fillAfter keeps
         * it at the final angle, and expandMoreIcon runs the reverse rotation, so the two
         * alternate cleanly.
         */
        private void collapseMoreIcon() {
            RotateAnimation ra = new RotateAnimation(360f,
                    180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);

            ra.setDuration(300L);
            ra.setFillAfter(true);

            moreIv.startAnimation(ra);
        }

        private void expandMoreIcon() {
            RotateAnimation ra = new RotateAnimation(180f,
                    360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);

            ra.setDuration(300L);
            ra.setFillAfter(true);

            moreIv.startAnimation(ra);
        }
    }

    /**
     * Title rows carry no data and need no binding.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for one file category of the chat app, showing its icon, name, description and size.
     */
    public class NormalCleanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView nameTv;
        @BindView(R.id.tv_desc)
        public TextView descTv;

        @BindView(R.id.tv_size)
        public TextView sizeTv;

        @BindView(R.id.iv_icon)
        public ImageView iconIv;

        /**
         * Remembers the last bound category so a click reports the code of the row as currently
         * bound.
         */
        public int category;

        public NormalCleanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Codes 3 to 7 select the file, image, video, voice and emoji resources. Any other code
         * leaves the ids at 0, so the name and description become empty. The size always comes
         * from viewModel.getSize with the same code.
         */
        public void bindCategory(int category) {
            this.category = category;
            int iconResId = 0;
            int nameResId = 0;
            int descResId = 0;
            if (category == 6) {
                iconResId = R.drawable.ic_wechatclean_list_yuyin_jscls;
                nameResId = R.string.cleaner_category_voice_name;
                descResId = R.string.cleaner_category_voice_desc;
            } else if (category == 4) {
                iconResId = R.drawable.ic_wechatclean_list_img_jscls;
                nameResId = R.string.cleaner_category_image_name;
                descResId = R.string.cleaner_category_image_desc;
            } else if (category == 5) {
                iconResId = R.drawable.ic_wechatclean_list_video_jscls;
                nameResId = R.string.cleaner_category_video_name;
                descResId = R.string.cleaner_category_video_desc;
            } else if (category == 3) {
                iconResId = R.drawable.ic_wechatclean_list_file_jscls;
                nameResId = R.string.cleaner_category_file_name;
                descResId = R.string.cleaner_category_file_desc;
            } else if (category == 7) {
                iconResId = R.drawable.ic_wechatclean_list_doge_jscls;
                nameResId = R.string.cleaner_category_emoji_name;
                descResId = R.string.cleaner_category_emoji_desc;
            }
            iconIv.setImageResource(iconResId);
            nameTv.setText(nameResId > 0 ? activity.getText(nameResId) : "");
            descTv.setText(descResId > 0 ? activity.getText(descResId) : "");
            sizeTv.setText(FileSizeFormatter.format(viewModel.getSize(category)));
        }

        @OnClick(R.id.root)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.root:
                    onItemClicked();
                    break;
            }
        }

        /**
         * Publishing the code to detailType lets observers of the view model open that category,
         * then the click is reported.
         */
        private void onItemClicked() {
            viewModel.detailType.setValue(category);
            trackCategoryClick(category);
        }
    }
}
