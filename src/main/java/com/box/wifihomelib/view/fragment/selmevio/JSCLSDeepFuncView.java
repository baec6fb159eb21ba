/*
 * Shows a five-cell grid of cleaning categories, each with an icon, a title string resource and a
 * formatted size, and opens a category screen when a cell is tapped. onFinishInflate builds the
 * item list in a fixed order, wires the adapter and click callback, and only then subscribes to
 * the activity-scoped CleanViewModel's LiveData. Size text reaches a row in one of two ways: by
 * fixed index through the updateXxxSize methods, or by matching bean type through
 * FuncCountObserver. In both cases the value comes from viewModel.getSize for that row's type. The
 * view must be hosted by an AppCompatActivity, which serves as both ViewModel store and lifecycle
 * owner.
 */
package com.box.wifihomelib.view.fragment.selmevio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import app.selmevio.callback.DeepFuncEmptyObserver;
import app.selmevio.callback.DeepFuncErrorObserver;
import app.selmevio.callback.DeepFuncItemCallback;
import app.selmevio.callback.DeepFuncListObserver;
import app.selmevio.callback.DeepFuncLoadingObserver;
import app.selmevio.callback.DeepFuncUpdateObserver;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;
import com.box.wifihomelib.entity.DeepFuncBean;
import com.box.wifihomelib.event.DeepCleanEvent;
import app.util.FileSizeFormatter;
import com.box.wifihomelib.view.activity.JSCLSNewSelmeVioActivity;
import app.viewmodel.CleanViewModel;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;
import java.util.List;

public class JSCLSDeepFuncView extends FrameLayout {

    public RecyclerView recyclerView;
    public FuncAdapter adapter;
    public CleanViewModel viewModel;
    /**
     * Row data in display order; the updateXxxSize methods rely on index positions, so the order
     * set in onFinishInflate cannot change without changing them too.
     */
    public List<DeepFuncBean> deepFuncs;


    public JSCLSDeepFuncView(@NonNull Context context) {
        this(context, null);
    }

    public JSCLSDeepFuncView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Created here rather than in onFinishInflate because that callback appends to it; the
        // one-argument constructor also reaches this line through this(context, null).
        deepFuncs = new ArrayList<>();
    }

    /**
     * viewModel is assigned before any observe call because LiveData can deliver a held value
     * synchronously when the activity is already started, and FuncCountObserver reads viewModel
     * and adapter. The file lists and updatedType are static fields on CleanViewModel, so the
     * instance is needed only for getSize.
     */
    private void observeData() {
        viewModel = new ViewModelProvider(getActivity()).get(CleanViewModel.class);
        CleanViewModel.apkFiles.observe(getActivity(), new DeepFuncListObserver(this));
        CleanViewModel.documentFiles.observe(getActivity(), new DeepFuncEmptyObserver(this));
        CleanViewModel.musicFiles.observe(getActivity(), new DeepFuncUpdateObserver(this));
        CleanViewModel.videoFiles.observe(getActivity(), new DeepFuncLoadingObserver(this));
        CleanViewModel.pictureFiles.observe(getActivity(), new DeepFuncErrorObserver(this));

        // updatedType carries a type code, and FuncCountObserver refreshes whichever row holds
        // that type.
        CleanViewModel.updatedType.observe(getActivity(), new FuncCountObserver());
    }

    /**
     * The cast throws ClassCastException if the view was inflated with a context that is not an
     * AppCompatActivity, such as a wrapping theme context.
     */
    private AppCompatActivity getActivity() {
        return (AppCompatActivity) getContext();
    }

    /**
     * Dispatch uses the bean's title string resource id, not the position, so reordering deepFuncs
     * does not change which screen opens. A DeepCleanEvent(false) is posted on every click before
     * any category opens, even when no id matches.
     */
    public void onFuncClick(int position, DeepFuncBean deepFunc) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new DeepCleanEvent(false));
        if (deepFunc.name == R.string.deep_function_file) {
            openFileManage();
        } else if (deepFunc.name == R.string.deep_function_music) {

            openMusicManage();
        } else if (deepFunc.name == R.string.deep_function_picture) {
            openPictureManage();
        } else if (deepFunc.name == R.string.deep_function_pkg) {
            openPkgManage();
        } else if (deepFunc.name == R.string.deep_function_video) {
            openVideoManage();
        }
    }

    private void openFileManage() {
        openCategory("文档管理", 8);
    }

    private void openPictureManage() {
        openCategory("图片管理", 9);
    }

    private void openVideoManage() {
        openCategory("视频管理", 7);
    }

    private void openMusicManage() {
        openCategory("音乐管理", 6);
    }

    private void openPkgManage() {
        openCategory("安装包", -1);
    }

    private void replaceFragment(Fragment fragment) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
                .replace(R.id.fl_deep_clean_detail, fragment)
                .commitAllowingStateLoss();
    }
    /**
     * Writes title and type into static fields of JSCLSDeepFileDetailFragment, which are shared
     * process-wide and overwritten by each click. It then starts JSCLSNewSelmeVioActivity with the
     * same pair.
     */
    private void openCategory(String title, int type) {
        JSCLSDeepFileDetailFragment.title = title;
        JSCLSDeepFileDetailFragment.type = type;
        JSCLSNewSelmeVioActivity.start(getContext(), title, type);
    }

    /**
     * Index 3 is the fourth bean added in onFinishInflate, whose type is 8, so the text comes from
     * getSize(8) rather than from the passed list.
     */
    public void updateFileSize(List files) {
        deepFuncs.get(3).size = FileSizeFormatter.format(viewModel.getSize(8));
        adapter.refreshItem(3);
    }

    /**
     * Row 0 holds the type-9 bean, hence getSize(9).
     */
    public void updatePictureSize(List files) {
        deepFuncs.get(0).size = FileSizeFormatter.format(viewModel.getSize(9));
        adapter.refreshItem(0);
    }

    public void updateVideoSize(List files) {
        deepFuncs.get(1).size = FileSizeFormatter.format(viewModel.getSize(7));
        adapter.refreshItem(1);
    }

    public void updateMusicSize(List files) {
        deepFuncs.get(2).size = FileSizeFormatter.format(viewModel.getSize(6));
        adapter.refreshItem(2);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.fragment_deep_function_jscls, this);
        recyclerView = findViewById(R.id.recycler_view2);
        // Each bean takes an icon, a title string id, an empty size text and a type code; the size
        // cell stays blank until a size update arrives.
        deepFuncs.add(new DeepFuncBean(R.drawable.ic_selmevio_tab3_img_jscls, R.string.deep_function_picture, "", 9));
        deepFuncs.add(new DeepFuncBean(R.drawable.ic_selmevio_tab3_video_jscls, R.string.deep_function_video, "", 7));
        deepFuncs.add(new DeepFuncBean(R.drawable.ic_selmevio_tab3_music_jscls, R.string.deep_function_music,"", 6));
        deepFuncs.add(new DeepFuncBean(R.drawable.ic_selmevio_tab3_file_jscls, R.string.deep_function_file,"", 8));
        deepFuncs.add(new DeepFuncBean(R.drawable.ic_selmevio_tab3_apk_jscls, R.string.deep_function_pkg,"", 3));
        adapter = new FuncAdapter(getContext(), R.layout.item_deep_func_jscls, deepFuncs);
        // Five columns with five items places the whole list in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DeepFuncItemCallback(this));

        // Called last so that adapter and deepFuncs exist before any LiveData callback can run.
        observeData();
    }

    public void updatePkgSize(List fileInfos) {
        // Row 4 is the last bean added, with type 3. If onFinishInflate has not run, deepFuncs is
        // empty and get(4) throws IndexOutOfBoundsException.
        deepFuncs.get(4).size = FileSizeFormatter.format(viewModel.getSize(3));
        adapter.refreshItem(4);
    }

    public class FuncAdapter extends BaseRecyclerAdapter<DeepFuncBean> {

        public FuncAdapter(Context context, int layoutResId, List<DeepFuncBean> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        public void convert(ViewHolder holder, DeepFuncBean item) {
            holder.setImageRes(R.id.iv_img, item.image);
            holder.setTextRes(R.id.tv_title, item.name);
            JkLogUtils.e("LJQ", " size:" + item.size);
            holder.setText(R.id.tv_size, item.size);
        }
    }

    /**
     * Looks rows up by type, not index. For value 7 it finds index 1, sets that bean's size to the
     * formatted getSize(7) and refreshes row 1. A type with no matching bean changes nothing,
     * every bean sharing the type is refreshed, and a null value throws NullPointerException at
     * intValue().
     */
    public class FuncCountObserver implements Observer<Integer>
    {
        @Override
        public void onChanged(Integer value)
        {
            JkLogUtils.e("LJQ", " num=" + value);
            for (int i = 0; i < deepFuncs.size(); i++)
            {
                DeepFuncBean bean = deepFuncs.get(i);
                if (bean.type == value.intValue())
                {
                    bean.size = FileSizeFormatter.format(viewModel.getSize(value.intValue()));
                    adapter.refreshItem(i);
                }
            }
        }
    }
}
