/*
 * Drives the game activity under Robolectric as a user would and checks what the screen and the
 * log show. Each test calls start first, which may seed the saved counter in shared preferences
 * before the activity is built, then taps views, reads the counter text and the egg's drawable,
 * and counts ad messages in the captured log. Ad readiness depends on posted main-looper work, so
 * tests that expect an interstitial idle the looper before tapping.
 */
package com.dranovo.brokenegg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Frames in the order the egg shows them once the counter passes zero: counter -k shows
     * CHICKS[k mod 10], so 0 shows chick0 and -9 shows chick9.
     */
    private static final int[] CHICKS = {R.drawable.chick0, R.drawable.chick1, R.drawable.chick2,
            R.drawable.chick3, R.drawable.chick4, R.drawable.chick5, R.drawable.chick6,
            R.drawable.chick7, R.drawable.chick8, R.drawable.chick9};
    private static final String MOOD = "Your mood...";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the game as Android does, with a saved counter when one is given. */
    private void start(Integer savedCounter) {
        if (savedCounter != null) {
            // commit writes synchronously, so the value is stored before the activity reads it
            // while it starts.
            RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putInt(MainActivity.APP_PREFERENCES_COUNTER, savedCounter).commit();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void tap(int button, int times) {
        for (int n = 0; n < times; n++) {
            activity.findViewById(button).performClick();
        }
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    /**
     * Gives the drawable resource the egg's background was inflated from, so frames compare as
     * resource ids.
     */
    private int frame() {
        return shadowOf(activity.findViewById(R.id.imageView).getBackground()).getCreatedFromResId();
    }

    /**
     * Counts exact matches only, so each message must equal the logged text in full.
     */
    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(line -> line.msg.equals(message)).count();
    }

    /**
     * Runs the one-second delayed post that marks a requested interstitial as ready; without it,
     * show does nothing.
     */
    private static void waitForAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startShowsCounterButtonsAndRequestsAds() {
        start(null);
        assertEquals("1000000", counter());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(activity.findViewById(R.id.imageView).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.colorButton).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.gameButton).hasOnClickListeners());
        assertEquals(1, logged("Banner requested."));
        assertEquals(1, logged("Interstitial requested."));
    }

    @Test
    public void eggCountsDownThenCyclesChickFrames() {
        // Counter 2 becomes 1 after one tap, then 0 shows chick0, and -1 through -9 show chick1
        // through chick9.
        start(2);
        tap(R.id.imageView, 1);
        assertEquals("1", counter());
        for (int chick : CHICKS) {
            tap(R.id.imageView, 1);
            assertEquals(MOOD, counter());
            assertEquals(chick, frame());
        }
        // Counter -10 wraps back to the first frame.
        tap(R.id.imageView, 1);
        assertEquals(CHICKS[0], frame());
    }

    @Test
    public void interstitialShowsAtEvery9006thCount() {
        start(null);
        waitForAd();
        tap(R.id.imageView, 333);
        assertEquals(0, logged("Interstitial shown."));
        // Tap 334 takes 1000000 to 999666, which is 9006 × 111; tap 333 leaves 999667, which is
        // not a multiple.
        tap(R.id.imageView, 1);
        assertEquals("999666", counter());
        assertEquals(1, logged("Interstitial shown."));
    }

    @Test
    public void interstitialShowsAtChick9() {
        // One tap takes -8 to -9, the last frame.
        start(-8);
        waitForAd();
        tap(R.id.imageView, 1);
        assertEquals(CHICKS[9], frame());
        assertEquals(1, logged("Interstitial shown."));
    }

    @Test
    public void fourthColourTapShowsInterstitialOnceLoadedAndLoadsTheNext() {
        start(null);
        // The fourth tap tries to show the ad before the delayed load has run, so only the
        // not-loaded message appears.
        tap(R.id.colorButton, 4);
        assertEquals(1, logged("The interstitial wasn't loaded yet."));
        assertEquals(0, logged("Interstitial shown."));
        waitForAd();
        tap(R.id.colorButton, 4);
        assertEquals(1, logged("Interstitial shown."));
        // Showing uses the ad up, so another wait is needed before the next fourth tap can show
        // one.
        waitForAd();
        tap(R.id.colorButton, 4);
        assertEquals(2, logged("Interstitial shown."));
    }

    @Test
    public void colourTapsCycleYellowGreenBlueRed() {
        start(null);
        // Yellow is listed again to check that the cycle wraps after red.
        for (int colour : new int[] {R.color.yellow, R.color.green, R.color.blue, R.color.red, R.color.yellow}) {
            tap(R.id.colorButton, 1);
            ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.relative).getBackground();
            assertEquals(activity.getColor(colour), background.getColor());
        }
    }

    @Test
    public void moreGamesOpensStorePage() {
        start(null);
        tap(R.id.gameButton, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", intent.getDataString());
    }

    @Test
    public void counterSurvivesPauseAndNewActivity() {
        start(null);
        tap(R.id.imageView, 3);
        // A pause and resume keeps the same activity, so this checks the counter across the pause.
        controller.pause().resume();
        assertEquals("999997", counter());
        controller.pause().stop().destroy();
        // A fresh activity with no seed must read the value saved by the earlier one.
        start(null);
        assertEquals("999997", counter());
    }

    @Test
    public void chickFrameSurvivesPause() {
        start(1);
        // Counter 1 becomes 0 after one tap, and five more reach -5, which shows chick5.
        tap(R.id.imageView, 6);
        controller.pause().stop().destroy();
        start(null);
        assertEquals(MOOD, counter());
        assertEquals(CHICKS[5], frame());
    }
}
