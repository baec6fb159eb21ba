/* Stand-in for the Kuaishou (快手) ad SDK (not served): the content page (短视频内容联盟), a fragment
 * showing a placeholder. */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.box.adstub.PlaceholderAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The page loads when its fragment's view is made: onLoadStart then onLoadFinish, or onLoadError
 * for a position id of 0 or less. onPageEnter comes when the page first shows. The placeholder
 * plays no video, so video listeners hear nothing.
 */
public final class KsContentPage {

    /**
     * Carries no data in this stub, while the SDK's item describes the content shown, such as its
     * id and position.
     */
    public static class ContentItem {
    }

    public interface OnPageLoadListener {
        void onLoadError(KsContentPage page, String msg);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadStart(KsContentPage page, int loadType);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageLeave(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageResume(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayStart(ContentItem item);
    }

    private final long posId;
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private PageListener pageListener;

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
    }

    public Fragment getFragment() {
        ContentFragment fragment = new ContentFragment();
        fragment.page = this;
        return fragment;
    }

    /** The page's fragment; made again by the system it has no page and reports nothing. */
    public static class ContentFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return PlaceholderAd.box(inflater.getContext(), null,
                    () -> {
                        if (page != null && page.pageListener != null) {
                            // Only onPageEnter is ever reported here; the SDK also reports leave,
                            // pause and resume as the user moves between items.
                            page.pageListener.onPageEnter(new ContentItem());
                        }
                    },
                    () -> {
                    },
                    null);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (page == null) {
                return;
            }
            for (OnPageLoadListener listener : page.loadListeners) {
                if (page.posId <= 0) {
                    listener.onLoadError(page, KsLoadManager.ERROR_NO_POS_ID_MSG);
                } else {
                    listener.onLoadStart(page, 0);
                    // Always a count of 1, whereas the SDK passes the number of items it loaded.
                    listener.onLoadFinish(page, 1);
                }
            }
        }
    }
}
