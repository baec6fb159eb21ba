package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.event.ShortVideoEvent;
import app.manager.AppRubbishScanner;
import app.manager.listener.RubbishScanListener;
import app.util.FileSizeFormatter;
import app.util.ThreadTransformer;
import app.util.VideoFileChecker;

import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;
import com.box.wifihomelib.entity.RubbishInfo;
import com.box.wifihomelib.entity.VideoGroupInfo;
import com.box.wifihomelib.entity.VideoInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoCleanViewModel extends ViewModel {
    public final MutableLiveData<List<VideoGroupInfo>> videoGroups = new MutableLiveData<>();
    public final MutableLiveData<Long> totalSize = new MutableLiveData<>();
    public final MutableLiveData<VideoInfo> deletedVideos = new MutableLiveData<>();
    public long deletedSize;

    /**
     * Walks the tree depth-first. Every file VideoFileChecker accepts is added to group as
     * selected, so later deletion takes it unless it is unselected first. A plain file passed in
     * is checked itself.
     */
    public void collectVideos(File file, VideoGroupInfo group) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // unreadable directories have no listing
            if (children == null) {
                return;
            }
            for (File child : children) {
                collectVideos(child, group);
            }
        } else {
            if (VideoFileChecker.isVideo(file.getAbsolutePath())) {
                group.addVideo(new VideoInfo(file.getAbsolutePath(), file.length(), true));
            }
        }
    }

    /**
     * Returns 0 when videoGroups.a() is null or empty, so callers need no null check.
     */
    public long getTotalSize() {
        long totalSize = 0;

        if (videoGroups.a() != null && videoGroups.a().size() > 0) {
            for (VideoGroupInfo group : videoGroups.a()) {
                totalSize += group.getSize();
            }
        }
        return totalSize;
    }

    public void deleteSelected() {
        b0.create(new DeleteVideosEmitter())
                .compose(new ThreadTransformer<>())
                .subscribe(new TotalSizeConsumer());
    }

    public void loadVideoGroups() {
        b0.create(new AppRubbishLoader())
                .map(new RubbishToVideoMapper())
                .compose(new ThreadTransformer<>())
                .subscribe(new VideoGroupsConsumer());
    }

    public class VideoGroupsConsumer implements d.a.x0.g<List<VideoGroupInfo>> {
        @Override
        public void accept(List<VideoGroupInfo> videoGroupInfos) throws Exception {
            videoGroups.b(videoGroupInfos);
            // The same event key is posted after deletion with true; here the flag is false.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShortVideoEvent("key_main_entry_short_video", getTotalSize(), false));
        }

    }

    public class RubbishToVideoMapper implements d.a.x0.o<List<AppRubbishInfo>, List<VideoGroupInfo>> {

        @Override
        public List<VideoGroupInfo> apply(List<AppRubbishInfo> infos) throws Exception {
            List<VideoGroupInfo> groups = new ArrayList<>();
            for (AppRubbishInfo rubbishInfo : infos) {
                VideoGroupInfo group = new VideoGroupInfo(rubbishInfo.appname(), rubbishInfo.packagename());
                for (RubbishInfo info : rubbishInfo.getRubbishInfos()) {
                    collectVideos(new File(info.filePath), group);
                }

                // Groups start selected, matching the selected state given to each video in
                // collectVideos.
                group.setSelected(true);

                groups.add(group);
            }
            return groups;
        }
    }

    /**
     * Turns the scanner callback into a single emission: onScanFinished sends the whole app list
     * once and completes. Per-app callbacks are ignored.
     */
    public class AppRubbishLoader implements d.a.e0<List<AppRubbishInfo>> {


        @Override
        public void a(@d.a.t0.f_2 d.a.d0<List<AppRubbishInfo>> emitter) throws Exception {
            AppRubbishScanner scanner = new AppRubbishScanner();
            scanner.scan(new RubbishLoadCallback(this, emitter));
        }

        public class RubbishLoadCallback implements RubbishScanListener {
            public final d.a.d0 emitter;

            public RubbishLoadCallback(AppRubbishLoader appRubbishLoader, d.a.d0 emitter) {
                this.emitter = emitter;
            }

            @Override
            public void onAppScanned(AppRubbishInfo appRubbishInfo) {

            }

            @Override
            public void onScanFinished(RubbishGroupData rubbishGroupData) {
                emitter.onNext(rubbishGroupData.getAppRubbishInfos());
                emitter.onComplete();
            }
        }
    }

    public class DeleteVideosEmitter implements d.a.e0<Long> {

        @Override
        public void a(@d.a.t0.f_2 d.a.d0<Long> emitter) throws Exception {
            // Reset on each run so the emitted value covers only this deletion pass.
            deletedSize = 0;

            if (videoGroups.a() != null && videoGroups.a().size() > 0) {
                for (VideoGroupInfo group : videoGroups.a()) {
                    Iterator<VideoInfo> it = group.getVideos().iterator();
                    while (it.hasNext()) {
                        VideoInfo v = it.next();

                        if (v.selected) {
                            // Only a successful delete adds to deletedSize, but a selected entry
                            // is removed from its group and passed to deletedVideos whether or not
                            // the file was deleted.
                            if (FileSizeFormatter.deleteFile(v.path)) {
                                deletedSize += v.size;
                            }
                            it.remove();

                            deletedVideos.a(v);

                        }
                    }
                }
            }

            emitter.onNext(deletedSize);
            emitter.onComplete();
        }
    }

    public class TotalSizeConsumer implements d.a.x0.g<Long> {

        @Override
        public void accept(Long aLong) throws Exception {
            totalSize.b(aLong);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShortVideoEvent("key_main_entry_short_video", getTotalSize(), true));

        }
    }
}
