package com.garlelio.numbers.kids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Set-up shared by the tests: starting a screen, tapping, time passing and what was heard. */
final class Screens {

    /** Lets MediaPlayer.create find every sound under res/raw, as a device would. */
    static void registerMedia() throws IllegalAccessException {
        for (Field field : R.raw.class.getFields())
            if (field.getType() == int.class)
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.garlelio.numbers.kids/" + field.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Starts a screen with the extras its caller passes, given as name, value pairs. */
    static <T extends Activity> T start(Class<T> screen, Object... extras) throws IllegalAccessException {
        return controller(screen, extras).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> screen, Object... extras) throws IllegalAccessException {
        registerMedia();
        // Robolectric's wall clock starts near 0; on a device it is far past the app's 11 s gaps.
        SystemClock.setCurrentTimeMillis(60_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean)
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            else
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger down and up on the view, so a view that is not clickable ignores it. */
    static void tap(View view) {
        press(view, 1, 1);
    }

    /** A finger on the screen at the view's centre, so whatever lies on top of the view gets it. */
    static void touch(Activity screen, View view) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        press(screen.getWindow().getDecorView(), place[0] + view.getWidth() / 2f, place[1] + view.getHeight() / 2f);
    }

    private static void press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the button that shows the text is at least 40 dp tall and lies wholly above the ad. */
    static boolean wholeAboveAd(Activity screen, String text) {
        View button = withText(screen.getWindow().getDecorView(), text);
        int[] place = new int[2], ad = new int[2];
        button.getLocationInWindow(place);
        screen.findViewById(R.id.ad).getLocationInWindow(ad);
        return button.getHeight() >= 40 * screen.getResources().getDisplayMetrics().density && place[1] + button.getHeight() <= ad[1];
    }

    /** Whether the view's tween, once at its end, leaves it drawn wholly above the screen. */
    static boolean leftAboveScreen(View view) {
        if (view.getAnimation() == null)
            return false;
        Transformation drawn = new Transformation();
        view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), drawn);
        float[] matrix = new float[9];
        drawn.getMatrix().getValues(matrix);
        return view.getBottom() + matrix[Matrix.MTRANS_Y] <= 0;
    }

    /** A tap on the view of the screen that shows the text. */
    static void tap(Activity screen, String text) {
        tap(withText(screen.getWindow().getDecorView(), text));
    }

    /**
     * A finger on the piece starts its drag and it is dropped on the target; the screen hears the
     * drag start and end, as every listening view does on a device.
     */
    static void drag(View piece, View target) {
        long now = SystemClock.uptimeMillis();
        piece.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        View screen = piece.getRootView();
        screen.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, piece));
        target.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, piece));
        screen.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, piece));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DragEvent dragEvent(int action, View piece) {
        return DragEventBuilder.newBuilder().setAction(action).setLocalState(piece).build();
    }

    /** A resource of the app by its name, such as ("number_3", "drawable"). */
    static int id(String name, String type) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, type, "com.garlelio.numbers.kids");
    }

    /** The view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The views in the given rows, row by row. */
    static List<View> children(Activity screen, int... rows) {
        List<View> children = new ArrayList<>();
        for (int row : rows) {
            ViewGroup group = screen.findViewById(row);
            for (int i = 0; i < group.getChildCount(); i++)
                children.add(group.getChildAt(i));
        }
        return children;
    }

    /** Tells the screen's sound pool that the given sound has finished loading. */
    static void loaded(SoundPool pool, int sound) {
        shadowOf(pool).notifyResourceLoaded(sound, true);
    }

    static boolean played(SoundPool pool, int sound) {
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    /** Whether any of the named sounds played since the pool's record was last cleared. */
    static boolean playedAny(SoundPool pool, String... sounds) {
        for (String sound : sounds)
            if (played(pool, id(sound, "raw")))
                return true;
        return false;
    }

    /** The spoken numbers under res/raw, one to ten. */
    static final String[] NUMBERS = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten"};

    static final String[] PRAISE = {"awesome", "excellent", "marvellous", "superb", "fabulous", "fantastic",
            "hats_off", "wonderful", "perfect", "great_job", "good_going"};

    /** Whether an animation was ever started on the view. */
    static boolean animated(View view) {
        return !shadowOf(view).getAnimations().isEmpty();
    }

    static int picture(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
