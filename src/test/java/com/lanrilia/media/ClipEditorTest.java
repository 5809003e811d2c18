/*
 * Tests the video editing path against real media. setUp generates a three-second test video with
 * ffmpeg under external storage, and the results are measured with ffprobe, so both tools must be
 * on the PATH. VideoEditor's static operations are driven through edit, which blocks on their
 * listener. The screen tests tap through VideoClipActivity's dialogs and read the output path from
 * the SaveVideoActivity intent it starts. The picker and works-list tests open screens from
 * MainActivity's clip tab and check which rows appear and what tapping them starts; durations are
 * compared within a 0.1 to 0.15 s tolerance rather than exactly.
 */
package com.lanrilia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.MainActivity;
import com.lanrilia.media.ui.main.activity.clip.SaveVideoActivity;
import com.lanrilia.media.ui.main.activity.clip.SwitchFileActivity;
import com.lanrilia.media.ui.main.activity.clip.SwitchLocalFileActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoClipActivity;
import com.lanrilia.media.ui.main.fragment.FileLocalFragment;
import com.lanrilia.media.utils.core.VideoEditor;
import com.lanrilia.media.widget.NumberPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import host.MediaLengthStandIn;
import host.MediaStoreStandIn;

/** The video editor's operations, VideoClipActivity's save and split, the picker and the works list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaLengthStandIn.Retriever.class, MediaLengthStandIn.Player.class})
public class ClipEditorTest {
    private Application app;
    // setUp makes a fresh copy of the source video for every test.
    private File video;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robo.serverDown();
        MediaStoreStandIn.register();
        // Granted before any screen is built, so the screens' file access runs as if the user had
        // allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        video = makeVideo(new File(Environment.getExternalStorageDirectory(), "DCIM/a.mp4"));
    }

    /** 3 s of testsrc (160x120) with a sine tone; the host stand-in reads its length as the device would. */
    private static File makeVideo(File f) throws Exception {
        f.getParentFile().mkdirs();
        // Two lavfi inputs, a 160x120 test pattern at 10 fps and a 440 Hz sine, are cut to 3 s by
        // -t; yuv420p is the pixel format most decoders accept.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-f", "lavfi",
                "-i", "sine=frequency=440", "-t", "3", "-pix_fmt", "yuv420p", f.getPath());
        return f;
    }

    private static String run(String... cmd) throws Exception {
        // stderr is merged into stdout, so a failing tool's message becomes the assertion message
        // below.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so the child cannot stall on a full pipe.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    private static double duration(File f) throws Exception {
        // csv=p=0 prints the bare number, for example 3.000000, which parses directly.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getPath()));
    }

    /** Streams as "video,w,h" lines plus "audio" when there is sound. */
    private static String streams(String path) throws Exception {
        // ffprobe prints one row per stream, and an audio row has empty width and height, so
        // "video,160,120\naudio,," becomes "video,160,120 audio".
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height", "-of", "csv=p=0", path)
                .replace("audio,,", "audio").replace("\n", " ");
    }

    private static boolean edit(Consumer<VideoEditor.OnEditListener> op) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean ok = new AtomicBoolean();
        Thread main = Thread.currentThread();
        op.accept(new VideoEditor.OnEditListener() {
            @Override
            public void onSuccess() {
                // Success counts only when it is reported on a thread other than the caller's, so
                // an operation that reported success synchronously would read as false.
                ok.set(Thread.currentThread() != main);
                latch.countDown();
            }

            @Override
            public void onFailure() {
                // Failure only releases the latch, which leaves ok false.
                latch.countDown();
            }

            @Override
            public void onProgress(float percent) {
            }
        });
        // If the listener is never called, the test fails after 30 s instead of hanging.
        assertTrue(latch.await(30, TimeUnit.SECONDS));
        return ok.get();
    }

    private static void click(View v) {
        v.performClick();
        Robo.idle();
    }

    private static void tapRow(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_fragment_file);
        Robo.await(() -> rv.getAdapter().getItemCount() > position, "the list rows");
        // A RecyclerView creates view holders only once it is measured and laid out; before that,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private Intent fromClipTab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.idle();
        // Clears intents left over from MainActivity's own setup, so nextStarted returns the one
        // the tap started.
        shadowOf(app).clearNextStartedActivities();
        click(main.findViewById(id));
        return Robo.nextStarted(app);
    }

    private VideoClipActivity editor() {
        return Robolectric.buildActivity(VideoClipActivity.class, new Intent(app, VideoClipActivity.class)
                .putExtra("file", video.getPath())).setup().get();
    }

    private static String startedFile(Application app, Class<?> screen) {
        // Waits for the next started intent, checks its target screen and returns its "file"
        // extra, which is the output path.
        Intent intent = Robo.awaitStarted(app);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("file");
    }

    @Test
    public void editorOperationsWriteTrimmedTurnedAndSilentFiles() throws Exception {
        // The three reserved paths are used below as the targets of the rotate, the degree and the
        // mute steps.
        String[] out = {VideoEditor.getSavePath(), VideoEditor.getSavePath(), VideoEditor.getSavePath()};
        assertEquals(3, Arrays.stream(out).distinct().count());
        assertTrue(out[0].contains("/VideoCut/"));

        assertTrue(edit(l -> VideoEditor.cropVideo(video.getPath(), 1000, 2500, l)));
        // cropVideo takes no output path and writes to getFinalSavePath; 1000 to 2500 ms gives 1.5
        // s with both streams kept.
        assertEquals(1.5, duration(new File(VideoEditor.getFinalSavePath())), 0.15);
        assertEquals("video,160,120 audio", streams(VideoEditor.getFinalSavePath()));

        // Rotating by 90 turns 160x120 into 120x160; with these arguments the output has no audio
        // and keeps the full 0 to 3000 ms.
        assertTrue(edit(l -> VideoEditor.cropAllVideo(video.getPath(), out[0], 0, 3000, 90, true, false, 0, l)));
        assertEquals("video,120,160", streams(out[0]));
        assertEquals(3.0, duration(new File(out[0])), 0.15);

        // A turn of 270 also swaps the sides; the audio is kept and 500 to 3000 ms leaves 2.5 s.
        assertTrue(edit(l -> VideoEditor.cropAllDegreeVideo(video.getPath(), out[1], 500, 3000, 270, 100, l)));
        assertEquals("video,120,160 audio", streams(out[1]));
        assertEquals(2.5, duration(new File(out[1])), 0.15);

        // closeVoice gets the source's times but its input is already trimmed: the length stays
        assertTrue(edit(l -> VideoEditor.closeVoice(out[1], out[2], 500, 3000, 0, l)));
        assertEquals("video,120,160", streams(out[2]));
        assertEquals(2.5, duration(new File(out[2])), 0.15);

        // A path that does not exist must not report success.
        assertFalse(edit(l -> VideoEditor.cropVideo(video.getPath() + ".missing", 0, 1000, l)));
    }

    /** Trims to 1.0 .. 2.5 s with the clip dialog's time rows. */
    private static void trim(VideoClipActivity a) {
        // Opens the clip dialog; its reference is kept and reused after each picker dialog closes.
        click(a.findViewById(R.id.ll_activity_video_clip));
        Dialog clip = ShadowDialog.getLatestDialog();
        click(clip.findViewById(R.id.ll_activity_video_gif_start_time));
        // The start picker gets picker_minute 1; the end picker below gets picker_minute 2 and
        // picker_half_day 5, which together give the 1.0 to 2.5 s range.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.picker_minute)).setValue(1);
        click(picker.findViewById(R.id.tv_dialog_main_first_like_tip_confirm));
        click(clip.findViewById(R.id.ll_activity_video_gif_end_time));
        picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.picker_minute)).setValue(2);
        ((NumberPickerView) picker.findViewById(R.id.picker_half_day)).setValue(5);
        click(picker.findViewById(R.id.tv_dialog_main_first_like_tip_confirm));
        // Confirming the clip dialog applies the chosen range.
        click(clip.findViewById(R.id.tv_dialog_main_first_like_tip_confirm));
    }

    private static void speed(VideoClipActivity a, int button) {
        // Opens the speed dialog, taps the given speed id and confirms the choice.
        click(a.findViewById(R.id.ll_activity_video_speed));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(button));
        click(dialog.findViewById(R.id.iv_confirm));
    }

    @Test
    public void trimRotateMuteSavesOneFileAndOpensSaveScreen() throws Exception {
        VideoClipActivity a = editor();
        trim(a);

        click(a.findViewById(R.id.ll_activity_video_rotate));
        Dialog rotate = ShadowDialog.getLatestDialog();
        // One rotation step turns 160x120 into 120x160 in the saved file.
        click(rotate.findViewById(R.id.ll_video_rotate_run));
        click(rotate.findViewById(R.id.iv_confirm));
        // Muting drops the audio stream, so the saved file holds video only.
        click(a.findViewById(R.id.ll_activity_video_voice_close));
        // All three edits end up in one saved file of 1.5 s.
        click(a.findViewById(R.id.tv_activity_video_clip_save));

        String saved = startedFile(app, SaveVideoActivity.class);
        assertEquals(1.5, duration(new File(saved)), 0.15);
        assertEquals("video,120,160", streams(saved));
        assertTrue(a.isFinishing());
    }

    /** The split point is the middle of the chosen range, here 1.75 s of a 1.0 .. 2.5 s range. */
    @Test
    public void splitSavesTwoPartsAtTheMiddleOfTheRange() throws Exception {
        VideoClipActivity a = editor();
        trim(a);
        click(a.findViewById(R.id.ll_activity_video_clip));
        Dialog clip = ShadowDialog.getLatestDialog();
        click(clip.findViewById(R.id.ll_dialog_main_clip_double));
        click(clip.findViewById(R.id.tv_dialog_main_first_like_tip_confirm));

        String first = startedFile(app, SaveVideoActivity.class);
        // Each part starts its own SaveVideoActivity, so the two intents are read one after the
        // other.
        String second = startedFile(app, SaveVideoActivity.class);
        assertNotEquals(first, second);
        double[] parts = {duration(new File(first)), duration(new File(second))};
        // Sorted so the assertions hold whichever part is started first.
        Arrays.sort(parts);
        // The whole 3 s video is cut at 1.75 s, giving one part of 1.75 s and one of 3.0 - 1.75 =
        // 1.25 s.
        assertEquals(1.25, parts[0], 0.15);
        assertEquals(1.75, parts[1], 0.15);
    }

    @Test
    public void speedDialogEightSavesAtItsOwnSpeed() throws Exception {
        VideoClipActivity a = editor();
        speed(a, R.id.tv_video_speed_8x);
        click(a.findViewById(R.id.tv_activity_video_clip_save));
        // The 8x id saves at 1.8, so 3 s becomes 3 / 1.8, about 1.67 s.
        assertEquals(3 / 1.8, duration(new File(startedFile(app, SaveVideoActivity.class))), 0.1);
    }

    @Test
    public void undoAfterAClipTakesBackTheSpeed() throws Exception {
        VideoClipActivity a = editor();
        speed(a, R.id.tv_video_speed_10x);
        // A clip is confirmed with no range set after the speed change, then
        // ll_activity_video_last undoes; a saved file of the full 3.0 s shows the speed step was
        // taken back too.
        click(a.findViewById(R.id.ll_activity_video_clip));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_main_first_like_tip_confirm));
        click(a.findViewById(R.id.ll_activity_video_last));
        click(a.findViewById(R.id.tv_activity_video_clip_save));
        assertEquals(3.0, duration(new File(startedFile(app, SaveVideoActivity.class))), 0.15);
    }

    @Test
    public void pickerFromClipTabOpensEditorWithTappedVideo() throws Exception {
        // A token and a VIP flag are set before the clip tab is tapped, and its start button is
        // then expected to open the picker with act "clip".
        MyApplication.access_token = "token";
        MyApplication.isVip = 1;
        Intent pick = fromClipTab(R.id.rl_activity_main_start);
        assertEquals(SwitchFileActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("clip", pick.getStringExtra("act"));

        File mkv = new File(video.getParent(), "b.mkv");
        Files.copy(video.toPath(), mkv.toPath());
        // Set one minute older than a.mp4, so the mkv is expected at row 1 and the mp4 at row 0.
        mkv.setLastModified(video.lastModified() - 60000);
        SwitchFileActivity picker = Robolectric.buildActivity(SwitchFileActivity.class, pick).setup().get();
        // Tapping the mkv row only shows the unsupported-file toast and starts no screen.
        tapRow(picker, 1);
        assertEquals(app.getString(R.string.no_support_file), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        tapRow(picker, 0);
        RecyclerView rv = picker.findViewById(R.id.rv_fragment_file);
        // The card shows the 3 s length as 00:03.
        assertEquals("00:03", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_file_card_time)).getText().toString());
        Intent edit = Robo.nextStarted(app);
        assertEquals(VideoClipActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(video.getPath(), edit.getStringExtra("file"));
        // Picking a video hands it to VideoClipActivity and closes the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void worksListShowsNewOutputAndOpensItsSaveScreen() throws Exception {
        // One cropVideo output is expected to give the works list exactly one row.
        assertTrue(edit(l -> VideoEditor.cropVideo(video.getPath(), 0, 1000, l)));
        String output = VideoEditor.getFinalSavePath();
        Intent works = fromClipTab(R.id.rl_activity_my_works);
        assertEquals(SwitchLocalFileActivity.class.getName(), works.getComponent().getClassName());

        // Built from the tab's own intent, so its extras match what MainActivity sends.
        SwitchLocalFileActivity list = Robolectric.buildActivity(SwitchLocalFileActivity.class, works).setup().get();
        tapRow(list, 0);
        RecyclerView rv = list.findViewById(R.id.rv_fragment_file);
        assertEquals(1, rv.getAdapter().getItemCount());
        Intent open = Robo.nextStarted(app);
        assertEquals(SaveVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(output, open.getStringExtra("file"));
    }

    @Test
    public void worksListDropsTheRowOfADeletedOutputWhenShownAgain() throws Exception {
        assertTrue(edit(l -> VideoEditor.cropVideo(video.getPath(), 0, 1000, l)));
        ActivityController<SwitchLocalFileActivity> works = Robolectric.buildActivity(SwitchLocalFileActivity.class,
                new Intent(app, SwitchLocalFileActivity.class).putExtra("act", "local")).setup();
        RecyclerView rv = works.get().findViewById(R.id.rv_fragment_file);
        Robo.await(() -> rv.getChildCount() == 1, "the output's row");
        // Stopping before the delete and restarting after it checks that the list reloads when it
        // returns to the front.
        works.pause().stop();
        assertTrue(new File(VideoEditor.getFinalSavePath()).delete());
        works.restart().resume();
        Robo.await(() -> rv.getChildCount() == 0, "the row gone");
    }

    @Test
    public void worksInAllModeListEachFileOnce() throws Exception {
        assertTrue(edit(l -> VideoEditor.cropVideo(video.getPath(), 0, 1000, l)));
        FileLocalFragment works = new FileLocalFragment();
        Bundle args = new Bundle();
        args.putString("type", "all");
        works.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FileLocalFragment is hosted in a plain FragmentActivity, with type "all" in its
        // arguments.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).commitNow();
        Robo.settle();
        // With one output on disk, lists must hold exactly one entry in all mode.
        assertEquals(1, works.lists.size());
    }
}
