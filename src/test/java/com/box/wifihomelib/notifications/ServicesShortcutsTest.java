/*
 * Exercises the live wallpaper engine, the heart widget service and two shortcut activities under
 * Robolectric with a paused main looper, so delayed work runs only when a test advances the clock.
 * The wallpaper test gives the engine a fake surface holder whose canvas records the bitmap it is
 * handed, sets both engine fields by reflection, then drives onCreate and onVisibilityChanged. The
 * heart service test polls the shared WallpaperBitmapHolder singleton through a reflective read
 * until the service's own thread fills it. The shortcut tests step the clock to bracket each close
 * delay, and they parse the published shortcuts XML to check that every target resolves to a
 * declared activity.
 */
package com.box.wifihomelib.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;
import com.box.common.service.HeartWidgetService;
import com.box.common.service.LiveWallpaperService;
import com.box.wifihomelib.R;
import com.box.wifihomelib.shortcuts.ShortcutActivity;
import com.box.wifihomelib.shortcuts.UninstallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.modules.common.wallpaper.WallpaperBitmapHolder;
import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesShortcutsTest {

    /** The installed wallpaper draws the held bitmap, tells the app, and starts the heart service. */
    @Test
    public void wallpaperEngineDrawsHeldBitmap() throws Exception {
        // setupService runs the service's onCreate, so the engine comes from a created service,
        // and the shadow records every service that this service starts.
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // The array has one slot so that the anonymous Canvas can hand back the bitmap it
        // received. The slot stays null if nothing is drawn.
        final Bitmap[] drawn = new Bitmap[1];
        // Only the four-argument drawBitmap overload is captured. Every other Canvas call keeps
        // its normal behaviour.
        final Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn[0] = bitmap;
            }
        };
        // The holder always returns the recording canvas from lockCanvas and discards posts. Any
        // frame the engine draws therefore ends up in drawn[0] without a real surface.
        BaseSurfaceHolder holder = new BaseSurfaceHolder() {
            @Override public boolean onAllowLockCanvas() { return true; }
            @Override public void onRelayoutContainer() { }
            @Override public void onUpdateSurface() { }
            @Override public boolean isCreating() { return false; }
            @Override public void setFixedSize(int width, int height) { }
            @Override public void setKeepScreenOn(boolean screenOn) { }
            @Override public Canvas lockCanvas() { return canvas; }
            @Override public void unlockCanvasAndPost(Canvas c) { }
        };
        // getDeclaredField looks only at Engine itself, so the holder goes into the field Engine
        // declares. This must happen before onCreate reads it.
        setField(WallpaperService.Engine.class, engine, "mSurfaceHolder", holder);
        // theUnsafe is the single instance of sun.misc.Unsafe. It is reached by reflection because
        // the field is private.
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Class<?> wrapper = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        // allocateInstance builds the wrapper without running any constructor, so all of its
        // fields keep their default values.
        Object notPreview = ((Unsafe) unsafeField.get(null)).allocateInstance(wrapper);
        setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine", notPreview);

        // onCreate runs only after both fields are set. It is expected to start
        // HeartWidgetService, which the shadow queues as the next started service.
        engine.onCreate(holder);
        // getNextStartedService pops the oldest recorded start. If onCreate started nothing it
        // returns null, and the next line then throws a NullPointerException.
        Intent started = Shadows.shadowOf(service).getNextStartedService();
        assertEquals(HeartWidgetService.class.getName(), started.getComponent().getClassName());

        engine.onVisibilityChanged(true);
        assertNotNull(drawn[0]);
        // assertSame requires the drawn bitmap to be the very object the singleton holds, not just
        // an equal one.
        assertSame(WallpaperBitmapHolder.getInstance().getBitmap(), drawn[0]);
        List<String> actions = new ArrayList<>();
        // Broadcasts are recorded on the application's shadow rather than the service's, so every
        // intent sent so far is scanned for the action.
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        assertTrue(actions.contains(LiveWallpaperService.ACTION_LIVE_WALLPAPER));
    }

    /** The heart service renders a new bitmap for the wallpaper and stops on destroy. */
    @Test
    public void heartServiceUpdatesWallpaperBitmap() throws Exception {
        // The holder is a process-wide singleton. Clearing it makes the poll below wait for a
        // bitmap this service produced, not one left over from another test.
        WallpaperBitmapHolder.getInstance().setBitmap(null);
        // create() runs only onCreate; the service is never started with an intent.
        ServiceController<HeartWidgetService> controller = Robolectric.buildService(HeartWidgetService.class).create();
        HeartWidgetService service = controller.get();
        // The bitmap is written from the service's own thread, not through the looper, so the test
        // waits in real time. It polls at most 500 × 20 ms = 10 s and stops as soon as a bitmap
        // appears.
        for (int i = 0; i < 500 && peekBitmap() == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(peekBitmap());
        // destroy runs onDestroy, which must end heartbeatThread. join waits up to 2 s, and
        // isAlive being false shows the thread stopped rather than the wait timing out.
        controller.destroy();
        service.heartbeatThread.join(2000);
        assertFalse(service.heartbeatThread.isAlive());
    }

    /** The loading shortcut closes after 5 s, or after 3 s on a low-RAM device; back does nothing. */
    @Test
    public void uninstallShortcutClosesAfterDelay() {
        // With the looper paused, setup only posts the delayed close; it does not run it.
        UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        // A back press before the delay must leave the activity open, which the first isFinishing
        // check confirms.
        activity.onBackPressed();
        // After 4900 ms the activity must still be open, and 200 ms more (5100 ms in total) must
        // close it. This pins the delay between 4.9 s and 5.1 s.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(activity.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());

        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The low-RAM flag is set on the shared ActivityManager shadow, so the second activity
        // reads it during its own setup.
        Shadows.shadowOf(am).setIsLowRamDevice(true);
        UninstallActivity lowEnd = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        // idleFor advances from the current clock, so 3100 ms past this activity's setup must be
        // enough. Only this upper bound is checked for the low-RAM case.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(lowEnd.isFinishing());
    }

    /** Each launcher shortcut the app publishes opens a declared activity; the plain one reports and closes. */
    @Test
    public void launcherShortcutsReachTheirActivities() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> targets = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(R.xml.shortcuts_jscls);
        // The loop walks parser events until END_DOCUMENT and acts only on <intent> start tags.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "intent".equals(parser.getName())) {
                // targetClass is read in the android namespace and also serves as the assertion
                // message. resolveActivity returns null when no activity with that class is
                // declared.
                String target = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "targetClass");
                targets.add(target);
                Intent intent = new Intent().setClassName(context.getPackageName(), target);
                assertNotNull(target, context.getPackageManager().resolveActivity(intent, 0));
            }
        }
        assertTrue(targets.contains(ShortcutActivity.class.getName()));
        assertTrue(targets.contains(UninstallActivity.class.getName()));

        // isFinishing is true right after setup, so this activity finishes during its own launch
        // lifecycle without any clock advance.
        ShortcutActivity shortcut = Robolectric.buildActivity(ShortcutActivity.class).setup().get();
        assertTrue(shortcut.isFinishing());
    }

    /**
     * Reads the singleton's private bitmap field by reflection, giving null until something has
     * been stored.
     */
    private static Bitmap peekBitmap() throws Exception {
        Field field = WallpaperBitmapHolder.class.getDeclaredField("bitmap");
        field.setAccessible(true);
        return (Bitmap) field.get(WallpaperBitmapHolder.getInstance());
    }

    /**
     * getDeclaredField searches only the given type, not its superclasses, so type must be the
     * class that declares the field. Otherwise it throws NoSuchFieldException.
     */
    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
