/*
 * Finds video files inside the app leftovers reported by an AppRubbishScanner and groups them by
 * app for a cleaning screen. loadVideoGroups() runs the scan, turns each app's leftover paths into
 * a VideoGroupInfo by walking them recursively, and stores the groups in videoGroups.
 * deleteSelected() then walks those same groups, deletes the selected files, and removes them from
 * their groups. Results reach observers through LiveData, and each finished load or delete also
 * posts a ShortVideoEvent carrying the remaining total from getTotalSize(). Deletion works on
 * whatever videoGroups holds, so a load is needed first.
 */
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoCleanViewModel extends ViewModel {
    public final MutableLiveData<List<VideoGroupInfo>> videoGroups = new MutableLiveData<>();
    public final MutableLiveData<Long> totalSize = new MutableLiveData<>();
    public final MutableLiveData<VideoInfo> deletedVideos = new MutableLiveData<>();
    /**
     * Bytes freed by the latest deleteSelected(); it is reset at the start of each run.
     */
    public long deletedSize;

    /**
     * Depth-first walk that adds every file VideoFileChecker accepts to group, whatever its depth
     * below file. A path that is a plain file is checked directly, so a leftover entry may name
     * either a folder or a single file.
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
     * Returns 0 when videoGroups.getValue() is null or empty, so callers need no null check.
     */
    public long getTotalSize() {
        long totalSize = 0;

        if (videoGroups.getValue() != null && videoGroups.getValue().size() > 0) {
            for (VideoGroupInfo group : videoGroups.getValue()) {
                totalSize += group.getSize();
            }
        }
        return totalSize;
    }

    public void deleteSelected() {
        // Emits once, with the number of bytes freed, after every selected video has been handled.
        Observable.create(new DeleteVideosEmitter())
                .compose(new ThreadTransformer<>())
                .subscribe(new TotalSizeConsumer());
    }

    public void loadVideoGroups() {
        // The scanner's result arrives as one list, is mapped to groups, and ends in
        // VideoGroupsConsumer.
        Observable.create(new AppRubbishLoader())
                .map(new RubbishToVideoMapper())
                .compose(new ThreadTransformer<>())
                .subscribe(new VideoGroupsConsumer());
    }

    public class VideoGroupsConsumer implements Consumer<List<VideoGroupInfo>> {
        @Override
        public void accept(List<VideoGroupInfo> videoGroupInfos) throws Exception {
            // setValue is only allowed on the main thread, so this consumer depends on
            // ThreadTransformer delivering there.
            videoGroups.setValue(videoGroupInfos);
            // The total is read after setValue, so it counts the groups just stored.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShortVideoEvent("key_main_entry_short_video", getTotalSize(), false));
        }

    }

    public class RubbishToVideoMapper implements Function<List<AppRubbishInfo>, List<VideoGroupInfo>> {

        @Override
        public List<VideoGroupInfo> apply(List<AppRubbishInfo> infos) throws Exception {
            List<VideoGroupInfo> groups = new ArrayList<>();
            for (AppRubbishInfo rubbishInfo : infos) {
                // One group per app, even when none of that app's paths hold a video.
                VideoGroupInfo group = new VideoGroupInfo(rubbishInfo.appname(), rubbishInfo.packagename());
                for (RubbishInfo info : rubbishInfo.getRubbishInfos()) {
                    collectVideos(new File(info.filePath), group);
                }

                // Every group starts selected.
                group.setSelected(true);

                groups.add(group);
            }
            return groups;
        }
    }

    public class AppRubbishLoader implements ObservableOnSubscribe<List<AppRubbishInfo>> {


        @Override
        public void subscribe(@NonNull ObservableEmitter<List<AppRubbishInfo>> emitter) throws Exception {
            AppRubbishScanner scanner = new AppRubbishScanner();
            // The callback completes the emitter, so the Observable finishes only when the scanner
            // reports onScanFinished.
            scanner.scan(new RubbishLoadCallback(this, emitter));
        }

        public class RubbishLoadCallback implements RubbishScanListener {
            /**
             * Raw type; it receives the list of AppRubbishInfo given to onScanFinished.
             */
            public final ObservableEmitter emitter;

            public RubbishLoadCallback(AppRubbishLoader appRubbishLoader, ObservableEmitter emitter) {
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

    public class DeleteVideosEmitter implements ObservableOnSubscribe<Long> {

        @Override
        public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
            deletedSize = 0;

            if (videoGroups.getValue() != null && videoGroups.getValue().size() > 0) {
                for (VideoGroupInfo group : videoGroups.getValue()) {
                    Iterator<VideoInfo> it = group.getVideos().iterator();
                    while (it.hasNext()) {
                        VideoInfo video = it.next();

                        if (video.selected) {
                            if (FileSizeFormatter.deleteFile(video.path)) {
                                deletedSize += video.size;
                            }
                            // The video leaves its group even when deleteFile fails; only
                            // successful deletes add to deletedSize. For example, with selected
                            // videos of 10 MB and 5 MB where the second delete fails, both are
                            // removed and deletedSize ends at 10 MB.
                            it.remove();

                            // One main-thread delivery per video; postValue would keep only the last.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> deletedVideos.setValue(video));

                        }
                    }
                }
            }

            // Emitted even when videoGroups was null or empty, in which case the value is 0.
            emitter.onNext(deletedSize);
            emitter.onComplete();
        }
    }

    public class TotalSizeConsumer implements Consumer<Long> {

        @Override
        public void accept(Long size) throws Exception {
            // This LiveData receives the bytes freed by the delete, not the size still left in the
            // groups.
            totalSize.postValue(size);
            // getTotalSize() here sums the groups after their selected videos were removed; the
            // final flag marks the event as following a delete.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShortVideoEvent("key_main_entry_short_video", getTotalSize(), true));

        }
    }
}
