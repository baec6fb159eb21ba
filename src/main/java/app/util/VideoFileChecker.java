/*
 * isVideo checks the lower-cased extension first, and only then reads the file's header.
 */
package app.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 判断文件是不是视频: 视频扩展名, 或(应用缓存里改了名的)文件以 MP4 的 ftyp 头开始
 */
public class VideoFileChecker {
    public static final List<String> VIDEO_EXTS = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "flv", "wmv", "rmvb", "m4v", "ts");

    public static boolean isVideo(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        // A name with no dot is compared whole; for example, "clip.MP4" matches through "mp4".
        if (VIDEO_EXTS.contains(name.substring(name.lastIndexOf('.') + 1))) {
            return true;
        }
        byte[] head = new byte[8];
        try (InputStream in = new FileInputStream(path)) {
            // Bytes 4 to 7 hold the ftyp box type of ISO base media files; a shorter file or any
            // read error gives false.
            return in.read(head) == 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p';
        } catch (Exception e) {
            return false;
        }
    }
}
