// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served by any registry): android.media.MediaPlayer on a TextureView.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Plays only through android.media.MediaPlayer and requests no audio focus, unlike the library,
 * which can drive an IjkMediaPlayer and asks for music-stream audio focus when it starts playing.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int TYPE_IJK = 111;

    private final TextureView mTextureView;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private NiceVideoPlayerController mController;
    private String mUrl;
    private Map<String, String> mHeaders;
    private boolean mFullVertical;
    private float mSpeed = 1f;
    private float mVolume = 1f;
    private boolean mPrepared;
    private boolean mPlayWhenPrepared;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Every type plays through MediaPlayer. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Video fills the height (portrait lists) instead of being letterboxed. */
    public void setFullVertical(boolean fullVertical) {
        mFullVertical = fullVertical;
        requestLayout();
    }

    /** Starts playback only from idle (nothing set up yet or released). */
    public void start() {
        if (mMediaPlayer != null || mUrl == null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mPrepared = false;
        mPlayWhenPrepared = true;
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setVolume(mVolume, mVolume);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                applySpeed();
                if (mPlayWhenPrepared) {
                    mp.start();
                }
                if (mController != null) {
                    mController.onPlaying(true);
                }
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                fitVideo(width, height);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mController != null) {
                    mController.onPlaying(false);
                }
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /** Resumes after pause(). */
    public void restart() {
        mPlayWhenPrepared = true;
        if (mMediaPlayer == null) {
            start();
        } else if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            if (mController != null) {
                mController.onPlaying(true);
            }
        }
    }

    public void pause() {
        mPlayWhenPrepared = false;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            if (mController != null) {
                mController.onPlaying(false);
            }
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * Only the MediaPlayer and the current-player slot are cleared here; the library's release
     * also abandons audio focus, leaves full-screen or tiny-window mode and resets its controller.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        if (mController != null) {
            mController.onPlaying(false);
        }
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(null);
        }
    }

    /**
     * Here the speed reaches MediaPlayer through PlaybackParams and is kept for the next prepare,
     * whereas the library applies a speed only on its Ijk player.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (mMediaPlayer != null && mPrepared) {
            try {
                boolean playing = mMediaPlayer.isPlaying();
                mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
                if (!playing) {
                    mMediaPlayer.pause();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** Volume of this player only, 0..100. */
    public void setVolume(int volume) {
        // The library instead sets the system music-stream volume through AudioManager, so its
        // argument is a stream index; here only this MediaPlayer's gain changes, as volume divided
        // by 100, so 50 gives 0.5 on both channels.
        mVolume = volume / 100f;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mVolume, mVolume);
        }
    }

    private void fitVideo(int videoWidth, int videoHeight) {
        int w = getWidth();
        int h = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) {
            return;
        }
        float scale = mFullVertical
                ? Math.max(w / (float) videoWidth, h / (float) videoHeight)
                : Math.min(w / (float) videoWidth, h / (float) videoHeight);
        LayoutParams lp = (LayoutParams) mTextureView.getLayoutParams();
        lp.width = (int) (videoWidth * scale);
        lp.height = (int) (videoHeight * scale);
        mTextureView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
