package com.box.wifihomelib.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import com.box.wifihomelib.view.activity.JSCLSPhotoViewActivity;

/**
 * The photo page decodes its file through the FileProvider's content Uri: Robolectric then closes a
 * file descriptor by reflection, which needs --add-opens java.base/java.io=ALL-UNNAMED on the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void photoPageShowsTheImageFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JSCLSPhotoViewActivity.class)
                .putExtra("FILE_PATH", file.getPath());
        JSCLSPhotoViewActivity activity = Robolectric.buildActivity(JSCLSPhotoViewActivity.class, intent).setup().get();
        assertNotNull(activity.mPhotoView.getDrawable());
        assertEquals(40, activity.mPhotoView.getDrawable().getIntrinsicWidth());
    }
}
