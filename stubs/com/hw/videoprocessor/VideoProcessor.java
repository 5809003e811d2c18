// Stand-in for VideoProcessor (com.hw.videoprocessor, not served by any registry): transcodes with Debian's ffmpeg binary, blocking.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds an ffmpeg argument list and runs the ffmpeg and ffprobe programs, which nothing in
 * Android's media APIs is involved in, unlike the library, which decodes and re-encodes on the
 * device with MediaCodec.
 */
public class VideoProcessor {

    /**
     * The context is not used here, while the library's processor keeps it.
     */
    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private float speed = 1f;
        private boolean changeAudioSpeed;
        private int bitrate;
        private int frameRate;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Processor changeAudioSpeed(boolean changeAudioSpeed) {
            this.changeAudioSpeed = changeAudioSpeed;
            return this;
        }

        /** Bits per second. */
        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        /** Blocks until the output is written; throws on failure. */
        public void process() throws Exception {
            List<String> args = new ArrayList<>();
            args.add("ffmpeg");
            args.add("-nostdin");
            args.add("-y");
            args.add("-i");
            args.add(input);
            if (speed != 1f) {
                args.add("-filter:v");
                args.add(String.format(Locale.US, "setpts=PTS/%s", speed));
                if (frameRate <= 0) { // the sped-up frame rate keeps every frame and the new length
                    args.add("-r");
                    args.add(String.format(Locale.US, "%.3f", inputRate() * speed));
                }
                if (changeAudioSpeed) {
                    args.add("-filter:a");
                    args.add(atempo(speed));
                } else {
                    args.add("-an");
                }
            }
            if (bitrate > 0) {
                args.add("-b:v");
                args.add(String.valueOf(bitrate));
            }
            if (frameRate > 0) {
                args.add("-r");
                args.add(String.valueOf(frameRate));
            }
            args.add(output);
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            StringBuilder log = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                log.append(line).append('\n');
            }
            if (process.waitFor() != 0) {
                throw new Exception("ffmpeg failed:\n" + log);
            }
        }

        private double inputRate() throws Exception {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "stream=r_frame_rate", "-of", "csv=p=0", input).start();
            String[] rate = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine().trim().split("/");
            p.waitFor();
            return Double.parseDouble(rate[0]) / Double.parseDouble(rate[1]);
        }

        /** atempo takes 0.5..100 per stage, so slower speeds are chained. */
        private static String atempo(float speed) {
            StringBuilder sb = new StringBuilder();
            float s = speed;
            while (s < 0.5f) {
                sb.append("atempo=0.5,");
                s = s / 0.5f;
            }
            return sb.append(String.format(Locale.US, "atempo=%s", s)).toString();
        }
    }
}
