/*
 * Drives MainActivity under Robolectric as a user would, with one test per job and a last test for
 * the rules those jobs rest on. Each test first writes the preferences MainActivity reads through
 * the same "hourglass" file, then builds the activity, taps views and advances the main looper's
 * clock so timers fire. Results are read back from view texts and visibility, the latest toast or
 * dialog, the preferences, and shadows for started activities and vibration. A MediaPlayer info
 * provider counts each sound loaded, and the tests take that count as the number of bells rung.
 */
package com.cytemex.hourglass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cytemex.hourglass.utils.SPUtil;
import com.cytemex.hourglass.utils.TimeView;
import com.cytemex.hourglass.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** One test a job of ../shared/JOBS.md, through MainActivity, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final SPUtil sp = new SPUtil(RuntimeEnvironment.getApplication(), "hourglass");
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private int bells;

    @Before
    public void countBells() {
        // Robolectric asks this provider once for each data source a MediaPlayer is given, so each
        // call counts as one bell; the answer reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            bells++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    private void open(int seconds, boolean timeShow) {
        // The preferences are written before the activity is built, so its onCreate already reads
        // them.
        sp.setSettedTime(seconds);
        sp.setTimeShow(timeShow);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void startRunning(int seconds) {
        open(seconds, true);
        click(R.id.start_iv);
        // A start takes effect only after one second (see job3), so this leaves the hourglass
        // running.
        idle(1000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Either the start button shows or the reset button does. */
    private void assertStartShown(boolean startShown) {
        assertEquals(startShown, activity.findViewById(R.id.start_iv).isShown());
        assertEquals(!startShown, activity.findViewById(R.id.finish_iv).isShown());
    }

    private void click(int id) {
        tap(activity.findViewById(id));
    }

    /** Past the double-click window. */
    private static void tap(View view) {
        // One idle second puts the tap past the 500 ms double-click window of
        // Utils.isFastDoubleClick, and the idle after it runs whatever the click posted.
        idle(1000);
        view.performClick();
        idle(0);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void job1_openTheApp() {
        open(0, true);
        assertTrue(activity.findViewById(R.id.glassTimeView).isShown());
        assertEquals("- -", text(R.id.time_show_tv));
        assertStartShown(true);
        // Opening the app stores an install date, so the flag turns false.
        assertFalse(sp.isNeedSaveInstallDate());
    }

    /** Returns the values the picker opened on. */
    private int[] pickTime(int... hms) {
        click(R.id.set_time_iv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        int[] opened = new int[3];
        // Takes the dialog's first three wheels as hour, minute and second, which holds only while
        // the app shows just those three fields.
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = (NumberPicker) wheels.getChildAt(i);
            opened[i] = picker.getValue();
            picker.setValue(hms[i]);
        }
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return opened;
    }

    @Test
    public void job2_setTheDuration() {
        open(0, true);
        pickTime(1, 2, 3);
        // 1 h 2 min 3 s is 3600 + 120 + 3 = 3723 seconds.
        assertEquals(3723, sp.getSettedTime());
        assertEquals("01:02:03", text(R.id.time_show_tv));
        assertEquals("设置成功！", toast());
        // The picker reopens on the saved 1:02:03; an all-zero choice is refused and the stored
        // 3723 stays.
        assertArrayEquals(new int[]{1, 2, 3}, pickTime(0, 0, 0));
        assertEquals("时间不可设置为0哦！", toast());
        assertEquals(3723, sp.getSettedTime());
        sp.setShalouRunning(true);
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        click(R.id.set_time_iv);
        // The latest dialog is still the same one, so no picker opened while the hourglass counts
        // as running.
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("设置时间前，请先结束当前沙漏哦！", toast());
    }

    @Test
    public void job3_start() {
        open(0, true);
        click(R.id.start_iv);
        assertEquals("请先设置沙漏倒计时长哦！", toast());
        sp.setSettedTime(5);
        click(R.id.start_iv);
        // The second start returning false shows the click already set the sand falling, while the
        // running flag is set only after the one-second wait below.
        assertFalse(((TimeView) activity.findViewById(R.id.glassTimeView)).start(5));
        assertFalse(sp.isShalouRunning());
        idle(1000);
        assertEquals("00:00:05", text(R.id.count_down_tv));
        assertStartShown(false);
        assertTrue(sp.isShalouRunning());
    }

    @Test
    public void job4_watchItRun() {
        open(60, false);
        click(R.id.start_iv);
        // Ticks fall on whole seconds from the start, so 45.5 s into a 60 s run the last tick left
        // 15000 ms: the text reads 00:00:15 and progress is (60000 - 15000) / 60000 = 75.0%, with
        // one decimal for a run under an hour.
        idle(1000 + 45000 + 500);
        assertEquals("00:00:15", text(R.id.count_down_tv));
        assertEquals("当前进度：75.0%", text(R.id.jindu_show_tv));
    }

    @Test
    public void job5_finish() {
        startRunning(2);
        // 2.5 s covers the whole 2 s run, so the finish fires once: one bell and a 1000 ms
        // vibration.
        idle(2500);
        assertEquals("当前状态：已完成", text(R.id.jindu_show_tv));
        assertFalse(sp.isShalouRunning());
        assertStartShown(true);
        assertEquals(1, bells);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    }

    private void answerEndDialog(int button) {
        click(R.id.finish_iv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(button));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void job6_endEarly() {
        startRunning(60);
        // The negative button only closes the dialog; the positive one ends the run.
        answerEndDialog(R.id.dialog_neg_btn);
        assertTrue(sp.isShalouRunning());
        answerEndDialog(R.id.dialog_pos_btn);
        assertStartShown(true);
        assertFalse(sp.isShalouRunning());
        // A countdown still running would end by setting 已完成.
        idle(60000);
        assertEquals("当前状态：待开始", text(R.id.jindu_show_tv));
        assertEquals(0, bells);
    }

    @Test
    public void job7_settings() {
        open(1, true);
        click(R.id.setting_iv);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // The main screen is paused while the settings screen runs and resumed after it, as on a
        // device.
        controller.pause();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Both clicks flip their switches from the default on to off, so after resume the progress
        // line shows instead of the countdown and the 1 s run finishes with no bell.
        settings.findViewById(R.id.time_show_switch).performClick();
        settings.findViewById(R.id.sound_switch).performClick();
        settings.finish();
        controller.resume();
        assertTrue(activity.findViewById(R.id.jindu_show_tv).isShown());
        assertFalse(activity.findViewById(R.id.count_down_tv).isShown());
        click(R.id.start_iv);
        idle(3000);
        assertEquals("当前状态：已完成", text(R.id.jindu_show_tv));
        assertEquals(0, bells);
    }

    @Test
    public void job8_backKey() {
        open(0, true);
        sp.setShalouRunning(true);
        // Two presses with no idle between them fall within one window: while running they start
        // the home screen without finishing, otherwise they finish the activity.
        activity.onBackPressed();
        assertEquals("再按一次回到主界面", toast());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
        sp.setShalouRunning(false);
        open(0, true);
        activity.onBackPressed();
        assertEquals("再按一次退出沙漏", toast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private View adAfterInstall(long ago) {
        sp.setInstallDate(System.currentTimeMillis() - ago);
        open(0, true);
        // The first child of the banner container, or null when nothing was added to it.
        return ((ViewGroup) activity.findViewById(R.id.bottom_ad_container)).getChildAt(0);
    }

    @Test
    public void job9_bottomBannerAd() {
        // One minute before the day-long quiet period ends there is no ad, and one second after it
        // an ad view is there.
        assertNull(adAfterInstall(Utils.QUIET_PERIOD - 60000));
        assertEquals("广告", ((TextView) adAfterInstall(Utils.QUIET_PERIOD + 1000)).getText().toString());
    }

    @Test
    public void job10_leavingTheApp() {
        startRunning(60);
        // Going through pause, stop and destroy must clear the running flag.
        controller.pause().stop().destroy();
        assertFalse(sp.isShalouRunning());
    }

    @Test
    public void rules() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so 8 is September; 23:00:00 plus 3723 s is 00:02:03 the
        // next day.
        calendar.set(2020, 8, 8, 23, 0, 0);
        assertEquals("2020-09-09 00:02:03", Utils.curTimeAdd(calendar, 3723 * 1000));
        // The first call comes over 500 ms after any earlier one and passes; 400 ms later a call
        // is dropped and not recorded, so 400 ms after that the gap from the last handled click is
        // 800 ms and it passes.
        idle(1000);
        assertFalse(Utils.isFastDoubleClick());
        idle(400);
        assertTrue(Utils.isFastDoubleClick());
        idle(400);
        assertFalse(Utils.isFastDoubleClick());
        // An hour or more shows two decimals.
        open(3600, false);
        // 2700000 ms left of 3600000 means 25% done, shown with two decimals.
        activity.updateJinduShow(2700000);
        assertEquals("当前进度：25.00%", text(R.id.jindu_show_tv));
    }
}
