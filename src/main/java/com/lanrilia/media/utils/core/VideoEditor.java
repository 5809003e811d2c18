package com.lanrilia.media.utils.core;

import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Video edits done by the ffmpeg program on a worker thread. Outputs go to the VideoCut folder
 * on external storage; the listener is called on that worker thread.
 */
public class VideoEditor {

    /** Colour presets of the effect screen, 1..6 (0 = none). */
    private static final String[] EFFECTS = {
            "null",
            "hue=s=0",
            "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131",
            "negate",
            "eq=saturation=1.8",
            "eq=brightness=0.15",
            "colorbalance=rs=-0.2:bs=0.3"
    };

    private static int sCount;
    private static String sFinalSavePath;

    public interface OnEditListener {
        void onSuccess();

        void onFailure();

        void onProgress(float percent);
    }

    /** A new, not yet used .mp4 path in the VideoCut folder on every call. */
    public static String getSavePath() {
        return newPath("VideoCut_", ".mp4");
    }

    public static String getSaveCompressPath() {
        return newPath("Compress_", ".mp4");
    }

    public static String getSaveGifPath() {
        return newPath("Gif_", ".gif");
    }

    /** Output of the last finished cropVideo. */
    public static String getFinalSavePath() {
        return sFinalSavePath;
    }

    /** Trims [startMs, endMs] into a new file, read afterwards with getFinalSavePath(). */
    public static void cropVideo(String in, long startMs, long endMs, final OnEditListener l) {
        final String out = getSavePath();
        List<String> args = trimArgs(in, startMs, endMs);
        args.add(out);
        run(args, new OnEditListener() {
            @Override
            public void onSuccess() {
                sFinalSavePath = out;
                l.onSuccess();
            }

            @Override
            public void onFailure() {
                l.onFailure();
            }

            @Override
            public void onProgress(float percent) {
                l.onProgress(percent);
            }
        });
    }

    /**
     * Trims, flips (flipX mirrors left-right, flipY top-bottom), turns clockwise by degree
     * (0/90/180/270) and sets the sound volume (100 keeps it, 0 drops the sound).
     */
    public static void cropAllVideo(String in, String out, long startMs, long endMs, int degree,
                                    boolean flipX, boolean flipY, int volume, OnEditListener l) {
        List<String> filters = new ArrayList<>();
        if (flipX) {
            filters.add("hflip");
        }
        if (flipY) {
            filters.add("vflip");
        }
        int turns = ((degree % 360) + 360) % 360 / 90;
        if (turns == 1) {
            filters.add("transpose=1");
        } else if (turns == 2) {
            filters.add("transpose=1,transpose=1");
        } else if (turns == 3) {
            filters.add("transpose=2");
        }
        List<String> args = trimArgs(in, startMs, endMs);
        if (!filters.isEmpty()) {
            args.add("-vf");
            args.add(join(filters));
        }
        addVolume(args, volume);
        args.add(out);
        run(args, l);
    }

    public static void cropAllDegreeVideo(String in, String out, long startMs, long endMs, int degree,
                                          int volume, OnEditListener l) {
        cropAllVideo(in, out, startMs, endMs, degree, false, false, volume, l);
    }

    /**
     * Sets the sound volume of the whole input (100 keeps it, 0 drops the sound); the input is
     * already trimmed, so the times are not applied again.
     */
    public static void closeVoice(String in, String out, long startMs, long endMs, int volume, OnEditListener l) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", in, "-c:v", "copy"));
        addVolume(args, volume);
        args.add(out);
        run(args, l);
    }

    /** Applies colour preset effect (1..6; 0 copies the picture unchanged). */
    public static void effectVideo(String in, String out, int effect, OnEditListener l) {
        run(new ArrayList<>(Arrays.asList("-i", in, "-vf", EFFECTS[effect], out)), l);
    }

    /** Makes a GIF (10 frames a second, 320 px wide) of [startMs, endMs]. */
    public static void gifVideo(String in, String out, long startMs, long endMs, OnEditListener l) {
        List<String> args = trimArgs(in, startMs, endMs);
        args.add("-vf");
        args.add("fps=10,scale=320:-1");
        args.add(out);
        run(args, l);
    }

    private static String newPath(String prefix, String suffix) {
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoCut");
        dir.mkdirs();
        synchronized (VideoEditor.class) {
            sCount++;
            return new File(dir, prefix + System.currentTimeMillis() + "_" + sCount + suffix).getAbsolutePath();
        }
    }

    private static List<String> trimArgs(String in, long startMs, long endMs) {
        return new ArrayList<>(Arrays.asList("-ss", seconds(startMs), "-i", in, "-t", seconds(endMs - startMs)));
    }

    private static void addVolume(List<String> args, int volume) {
        if (volume == 0) {
            args.add("-an");
        } else if (volume != 100) {
            args.add("-af");
            args.add(String.format(Locale.US, "volume=%.2f", volume / 100f));
        }
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(sb.length() == 0 ? "" : ",").append(part);
        }
        return sb.toString();
    }

    private static void run(final List<String> args, final OnEditListener l) {
        args.add(0, "ffmpeg");
        args.add(1, "-nostdin");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    InputStream is = process.getInputStream();
                    byte[] buffer = new byte[4096];
                    while (is.read(buffer) != -1) {
                        // drain the log so the program never blocks on a full pipe
                    }
                    ok = process.waitFor() == 0;
                } catch (Exception e) {
                    ok = false;
                }
                if (ok) {
                    l.onSuccess();
                } else {
                    l.onFailure();
                }
            }
        }).start();
    }
}
