package com.garvevik.kanjidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {
    private static final String BASE = "http://127.0.0.1/r/";
    private static final int CLIP_MS = 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    private final Map<DataSource, String> urls = new HashMap<>();
    private final AtomicInteger completions = new AtomicInteger();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            completions.incrementAndGet();
        }
    };

    @Before
    public void setUp() {
        MediaPlayerService.STATE = MediaPlayerService.STATE_STOPPED;
        // Players act as on a device, where a call that the player's state forbids throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(player);
        });
        LocalBroadcastManager.getInstance(app)
                .registerReceiver(receiver, new IntentFilter(MediaPlayerService.NOTIF_COMPLETE_MP3));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
    }

    private void register(String... names) {
        for (String name : names) {
            DataSource source = DataSource.toDataSource(BASE + name + ".wav");
            urls.put(source, name);
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        }
    }

    private ServiceController<MediaPlayerService> start(String codes) {
        Intent intent = new Intent(app, MediaPlayerService.class).setAction(MediaPlayerService.ACTION_START)
                .putExtra(MediaPlayerService.EXTRA_STRING_URL, codes)
                .putExtra(MediaPlayerService.EXTRA_STRING_BASEURL, BASE);
        return Robolectric.buildService(MediaPlayerService.class, intent).create().startCommand(0, 1);
    }

    /** Lets the player threads run and the main looper advance by step until the condition holds. */
    private static void drive(Duration step, BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 500 && !until.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        assertTrue("timed out", until.getAsBoolean());
    }

    private boolean playing(int count) {
        return players.size() == count && shadowOf(players.get(count - 1)).getState() == State.STARTED;
    }

    private List<String> sourcesPlayed() {
        List<String> names = new ArrayList<>();
        for (MediaPlayer p : players) {
            names.add(urls.get(shadowOf(p).getDataSource()));
        }
        return names;
    }

    @Test
    public void playsEachCodeFromBaseUrlInTurnThenBroadcastsCompletion() throws Exception {
        register("ka", "ni");
        start("ka /ni");

        drive(Duration.ZERO, () -> playing(1));
        assertEquals(List.of("ka"), sourcesPlayed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS - 1));
        assertEquals(1, players.size());
        assertEquals(0, completions.get());

        drive(Duration.ofMillis(1), () -> playing(2));
        assertEquals(List.of("ka", "ni"), sourcesPlayed());
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(0, completions.get());

        drive(Duration.ofMillis(CLIP_MS), () -> completions.get() > 0);
        assertEquals(State.END, shadowOf(players.get(1)).getState());
        assertEquals(1, completions.get());
        assertEquals(2, players.size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longListStopsAtTheLimitWithToast() throws Exception {
        StringBuilder codes = new StringBuilder();
        List<String> firstFifteen = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            register("c" + i);
            codes.append(i == 0 ? "" : " ").append("c").append(i);
            if (i < 15) firstFifteen.add("c" + i);
        }
        start(codes.toString());
        assertEquals(app.getString(R.string.reading_limit, 15), ShadowToast.getTextOfLatestToast());

        drive(Duration.ofMillis(CLIP_MS / 2), () -> completions.get() > 0);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5 * CLIP_MS));
        assertEquals(firstFifteen, sourcesPlayed());
        assertEquals(1, completions.get());
    }

    @Test
    public void stopWhileTheClipIsStillPreparingReleasesItAndBroadcasts() throws Exception {
        register("ka");
        ServiceController<MediaPlayerService> controller = start("ka");
        for (int i = 0; i < 500 && MediaPlayerService.STATE != MediaPlayerService.STATE_STARTED; i++) {
            Thread.sleep(10);
        }
        assertEquals(State.PREPARING, shadowOf(players.get(0)).getState());

        controller.withIntent(new Intent(app, MediaPlayerService.class).setAction(MediaPlayerService.ACTION_STOP))
                .startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(1, completions.get());
    }

    @Test
    public void aClipThatCannotBeOpenedIsReleasedAndEndsTheReading() throws Exception {
        ShadowMediaPlayer.addException(DataSource.toDataSource(BASE + "bad.wav"), new IOException("unreadable"));
        register("ka");
        ServiceController<MediaPlayerService> controller = start("bad ka");

        drive(Duration.ZERO, () -> completions.get() > 0);
        assertEquals(1, players.size());
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void stopAfterStartStopsReleasesAndBroadcasts() throws Exception {
        register("ka", "ni");
        ServiceController<MediaPlayerService> controller = start("ka ni");
        drive(Duration.ZERO, () -> playing(1));

        controller.withIntent(new Intent(app, MediaPlayerService.class).setAction(MediaPlayerService.ACTION_STOP))
                .startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(1, completions.get());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5 * CLIP_MS));
        assertEquals(1, players.size());
        assertEquals(1, completions.get());
    }
}
