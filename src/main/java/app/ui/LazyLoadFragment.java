/*
 * Fragment that calls loadData either as soon as its view is created or, when lazyEnabled is true,
 * only once the view is ready and the user-visible hint is true. The viewReady and userVisible
 * flags are updated from the lifecycle and the hint, and tryLazyLoad checks both. paused follows
 * onResume and onPause, and markPaused can set it by hand.
 */
package app.ui;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenreren.adsdk.utils.JkLogUtils;

public abstract class LazyLoadFragment extends BaseLazyFragment {
    public boolean viewReady;
    public boolean userVisible;
    /**
     * Starts false. While false, onViewCreated loads immediately and the flag check in tryLazyLoad
     * does not apply at view creation.
     */
    public boolean lazyEnabled;
    public boolean paused;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user-visible hint is ignored on this path.
        if (!lazyEnabled) {
            loadData();
        } else {
            viewReady = true;
            // If the hint was already true before the view existed, loading happens here.
            tryLazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that hint changes while there is no view do not call loadData.
        viewReady = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void markPaused() {
        this.paused = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
        // The check runs on every hint change, whatever lazyEnabled is. Example: the view is ready
        // and the hint goes true, false, true, so loadData runs twice.
        tryLazyLoad();
    }

    public abstract void loadData();

    public void onVisibleHook() {
    }

    public void onVisible() {
        JkLogUtils.d("DevLog", "onVisible showClass---->" + getClass().getSimpleName());
        onVisibleHook();
    }

    public void onInvisible() {
        JkLogUtils.d("DevLog", "onInvisible showClass---->" + getClass().getSimpleName());
    }

    /**
     * 尝试懒加载
     */
    private void tryLazyLoad() {
        if (userVisible && viewReady) {
            loadData();
        }
    }
}
