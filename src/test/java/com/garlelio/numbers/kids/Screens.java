package com.garlelio.numbers.kids;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Set-up shared by the tests: media the app plays, and time passing on the main looper. */
final class Screens {

    /** Lets MediaPlayer.create find every sound under res/raw, as a device would. */
    static void registerMedia() throws IllegalAccessException {
        for (Field field : R.raw.class.getFields())
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.garlelio.numbers.kids/" + field.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
