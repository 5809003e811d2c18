/*
 * Drives six video tools and the file picker through Robolectric against a real 3-second clip,
 * then checks each saved output by running ffmpeg and ffprobe as external processes. Before each
 * test, setUp grants storage permissions, registers MediaStoreStandIn and writes DCIM/a.mp4 under
 * external storage. open passes that path as the "file" extra, click presses a view and lets Robo
 * idle, and saved reads the "file" extra from the next started screen. Tests that need a different
 * source rebuild video before calling open, because open reads the field at call time.
 */
package com.lanrilia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrilia.media.ui.main.activity.clip.SaveGifLocalActivity;
import com.lanrilia.media.ui.main.activity.clip.SaveVideoActivity;
import com.lanrilia.media.ui.main.activity.clip.SaveVoiceActivity;
import com.lanrilia.media.ui.main.activity.clip.SwitchFileActivity;
import com.lanrilia.media.ui.main.activity.clip.TakeVoiceActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoCompressActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoEffectActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoGifActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoRotateActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoSpeedActivity;
import com.lanrilia.media.widget.seek.BubbleSeekBar;
import com.lanrilia.media.widget.seek.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

import host.MediaLengthStandIn;
import host.MediaStoreStandIn;

/** Extract audio, compress, speed, GIF, rotate and colour effect on a real video, and their entry from the picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaLengthStandIn.Retriever.class, MediaLengthStandIn.Player.class})
public class ClipToolsTest {
    private Application app;
    // The clip each tool opens; tests that need another encoding reassign it before calling open.
    private File video;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robo.serverDown();
        MediaStoreStandIn.register();
        // Both storage permissions are granted up front, so the tools and the picker find them
        // already held when they read the clip and write output.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 160x120 at 10 fps. The rotate test relies on these sides, and the speed test relies on
        // the frame rate: 3 s at 10 fps is 30 frames.
        video = makeVideo("testsrc=size=160x120:rate=10");
    }

    /** 3 s of the given source with a sine tone; the host stand-in reads its length as the device would. */
    private static File makeVideo(String source, String... encode) throws Exception {
        // Every call writes the same path, so a second makeVideo replaces the setUp clip in place.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/a.mp4");
        f.getParentFile().mkdirs();
        // There are two lavfi inputs, the video source and a 440 Hz sine. -t 3 caps the output at
        // 3 s because the sine has no end of its own.
        String[] head = {"ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source, "-f", "lavfi", "-i", "sine=frequency=440", "-t", "3", "-pix_fmt", "yuv420p"};
        // Sized for head, the caller's options and the output path. For example, the compress test
        // needs 16 + 4 + 1 = 21 entries.
        String[] cmd = new String[head.length + encode.length + 1];
        System.arraycopy(head, 0, cmd, 0, head.length);
        // Extra options sit after both inputs and before the path, so ffmpeg applies them to the
        // output.
        System.arraycopy(encode, 0, cmd, head.length, encode.length);
        cmd[cmd.length - 1] = f.getPath();
        run(cmd);
        return f;
    }

    // Merging stderr into stdout lets one read drain both streams, so the child cannot stall on a
    // full error pipe. The whole output is read before waitFor and becomes the assertion message
    // when the exit code is not 0.
    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    // Queries the first video stream only. csv=p=0 prints bare values, comma-separated when
    // entries names several fields (e.g. "120,160"), and more adds flags such as -count_frames
    // before the path.
    private static String probe(String path, String entries, String... more) throws Exception {
        String[] head = {"ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries, "-of", "csv=p=0"};
        String[] cmd = new String[head.length + more.length + 1];
        System.arraycopy(head, 0, cmd, 0, head.length);
        System.arraycopy(more, 0, cmd, head.length, more.length);
        cmd[cmd.length - 1] = path;
        return run(cmd);
    }

    // Container duration in seconds from the format section, whereas probe returns per-stream
    // values.
    private static double duration(String path) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
    }

    // Runs the screen through its full setup lifecycle with the current clip path in the "file"
    // extra.
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("file", video.getPath())).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Robo.idle();
    }

    // Takes the activity started next via Robo.awaitStarted, checks that it is the expected save
    // screen, and returns the output path it was handed in "file".
    private String saved(Class<?> screen) {
        Intent intent = Robo.awaitStarted(app);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("file");
    }

    // Fixes the size at 720x400 so widths and child positions are known. The seek-bar touch math
    // and the row lookups depend on this.
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 400);
    }

    // Depth-first search that returns the first view of the type, the root included, or null when
    // there is none.
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The instanceof test in the condition makes a leaf view end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tapRow(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // Waits until the adapter holds the row before laying out, since a row beyond the count
        // would never get a view holder.
        Robo.await(() -> rv.getAdapter().getItemCount() > position, "the list rows");
        // RecyclerView binds view holders only during layout; without this,
        // findViewHolderForAdapterPosition returns null.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Robo.idle();
    }

    @Test
    public void extractAudioSavesMp3OfTheChosenRange() throws Exception {
        TakeVoiceActivity a = open(TakeVoiceActivity.class);
        RangeSeekBar bar = find(a.findViewById(R.id.video_range_slider), RangeSeekBar.class);
        layout(bar);
        // The handle offset is 12 dp in pixels, and the track is the width left between both
        // handle offsets. For example, 720 px at density 1 gives a 696 px track.
        float handle = 12 * bar.getResources().getDisplayMetrics().density;
        float track = bar.getWidth() - 2 * handle;
        long t = SystemClock.uptimeMillis();
        // Presses at the right end of the track and drags to 60 % of it, so the range becomes 0 to
        // 1.8 s of the 3 s clip. The duration check below expects this within 0.15 s.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, handle + track, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, handle + track * 0.6f, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, handle + track * 0.6f, 10, 0));
        click(a, R.id.iv_share);

        String mp3 = saved(SaveVoiceActivity.class);
        assertTrue(mp3, mp3.endsWith(".mp3"));
        // Checks the codec of the first audio stream, not just the file extension.
        assertEquals("mp3", run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=codec_name", "-of", "csv=p=0", mp3));
        assertEquals(1.8, duration(mp3), 0.15);
    }

    @Test
    public void compressAtLowestBitrateGivesSmallerFile() throws Exception {
        // Noise on every frame (allf=t) at 4 Mbit/s makes the source hard to compress, so a result
        // under half the size shows that the lowest setting took effect.
        video = makeVideo("testsrc=size=320x240:rate=10", "-vf", "noise=alls=60:allf=t", "-b:v", "4M");
        VideoCompressActivity a = open(VideoCompressActivity.class);
        ((BubbleSeekBar) a.findViewById(R.id.seek_bar_2)).setProgress(0);
        // The seek bar is set to 0 before the share button starts the save.
        click(a, R.id.iv_share);

        String out = saved(SaveVideoActivity.class);
        assertTrue(new File(out).length() < video.length() / 2);
        assertEquals(3.0, duration(out), 0.2);
    }

    @Test
    public void speedTwiceHalvesTheLength() throws Exception {
        VideoSpeedActivity a = open(VideoSpeedActivity.class);
        // By the checks below, this choice plays the clip at twice the speed.
        click(a, R.id.tv_video_speed_10x);
        click(a, R.id.iv_share);

        String out = saved(SaveVideoActivity.class);
        // Both the stream and the container durations must be 1.5 s, and the frame count stays at
        // 30 (3 s at 10 fps), so frames are retimed rather than dropped.
        assertEquals(1.5, Double.parseDouble(probe(out, "stream=duration")), 0.1);
        assertEquals(1.5, duration(out), 0.1);
        assertEquals(30, Integer.parseInt(probe(out, "stream=nb_frames")));
    }

    @Test
    public void gifOfTheWholeVideoHasFrames() throws Exception {
        VideoGifActivity a = open(VideoGifActivity.class);
        click(a, R.id.iv_share);

        String gif = saved(SaveGifLocalActivity.class);
        // The GIF must be saved in a VideoCut directory with a .gif extension.
        assertTrue(gif.endsWith(".gif") && gif.contains("/VideoCut/"));
        assertEquals("gif", probe(gif, "stream=codec_name"));
        // -count_frames makes ffprobe decode the stream to fill nb_read_frames; at least 20 frames
        // of the 3 s clip must remain.
        assertTrue(Integer.parseInt(probe(gif, "stream=nb_read_frames", "-count_frames")) >= 20);
    }

    @Test
    public void rotateQuarterTurnSwapsTheSides() throws Exception {
        VideoRotateActivity a = open(VideoRotateActivity.class);
        // By the check below, one press is a quarter turn: 160x120 comes out as 120,160 with the
        // length unchanged.
        click(a, R.id.ll_video_rotate_run);
        click(a, R.id.iv_share);

        String out = saved(SaveVideoActivity.class);
        assertEquals("120,160", probe(out, "stream=width,height"));
        assertEquals(3.0, duration(out), 0.15);
    }

    @Test
    public void effectChangesThePicture() throws Exception {
        VideoEffectActivity a = open(VideoEffectActivity.class);
        tapRow(a, R.id.rv_activity_video_effect, 1);
        click(a, R.id.iv_share);

        String out = saved(SaveVideoActivity.class);
        // Hashes the first decoded frame of a file, so differing hashes show that the picture
        // itself changed. Splitting on spaces requires paths without spaces.
        String frame = "ffmpeg -v error -i %s -frames:v 1 -f md5 -";
        assertNotEquals(run(String.format(frame, video.getPath()).split(" ")), run(String.format(frame, out).split(" ")));
    }

    @Test
    public void pickerOpensEachToolWithTheTappedVideo() {
        Class<?>[] screens = {TakeVoiceActivity.class, VideoCompressActivity.class, VideoSpeedActivity.class,
                VideoGifActivity.class, VideoRotateActivity.class, VideoEffectActivity.class};
        // keys[i] is the "act" extra that must open screens[i], so both arrays have to stay in the
        // same order.
        String[] keys = {"voice", "compress", "speed", "gif", "rotate", "effect"};
        for (int i = 0; i < keys.length; i++) {
            // Each pass builds a new picker and taps row 0, the clip made in setUp.
            tapRow(picker(keys[i]), R.id.rv_fragment_file, 0);
            Intent tool = Robo.nextStarted(app);
            assertEquals(keys[i], screens[i].getName(), tool.getComponent().getClassName());
            // The tool must receive the tapped file's path as "file".
            assertEquals(video.getPath(), tool.getStringExtra("file"));
        }
    }

    private SwitchFileActivity picker(String act) {
        return Robolectric.buildActivity(SwitchFileActivity.class,
                new Intent(app, SwitchFileActivity.class).putExtra("act", act)).setup().get();
    }

    /** The rows of the picker page of the given type, once its load has settled. */
    private static int rows(SwitchFileActivity picker, String type) {
        // Lets the page's loading finish before the rows are counted.
        Robo.settle();
        // Pages are matched by their "type" argument, and only a page whose view exists has a list
        // to count.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return ((RecyclerView) f.getView().findViewById(R.id.rv_fragment_file)).getAdapter().getItemCount();
            }
        }
        throw new AssertionError("no " + type + " page");
    }

    @Test
    public void pickerAllPageListsEachFileOnceWhenItsPageIsBuiltAgain() {
        SwitchFileActivity picker = picker("clip");
        ViewPager pager = picker.findViewById(R.id.viewPager);
        // Index 2 is the page that rows reads as "all".
        pager.setCurrentItem(2);
        assertEquals(1, rows(picker, "all"));
        // Index 0 is two pages away, beyond ViewPager's default offscreen limit of one, so the
        // "all" page's view is torn down and built again on return. It must still list the clip
        // once, not twice.
        pager.setCurrentItem(0);
        Robo.idle();
        pager.setCurrentItem(2);
        assertEquals(1, rows(picker, "all"));
    }

    /** Before Android 10 the images table has no duration column. */
    @Test
    public void photoPageListsPicturesOfAnImageTableWithoutDuration() throws Exception {
        // A 32x32 red PNG beside the clip gives the photo page one picture to list.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=32x32", "-frames:v", "1",
                new File(video.getParentFile(), "b.png").getPath());
        // Registers a MediaStoreStandIn subclass whose cursors drop one column for image URIs.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreStandIn() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return new CursorWrapper(super.query(uri, projection, selection, args, order)) {
                    @Override
                    public int getColumnIndex(String column) {
                        // Only queries on image URIs lose DURATION. Returning -1 is how
                        // getColumnIndex reports a missing column, so the picker must not rely on
                        // that index.
                        boolean gone = uri.getPath().contains("images") && MediaStore.MediaColumns.DURATION.equals(column);
                        return gone ? -1 : super.getColumnIndex(column);
                    }
                };
            }
        });
        // The picture is still listed exactly once.
        assertEquals(1, rows(picker("clip"), "photo"));
    }
}
