// Stand-in for the device's media decoders (Robolectric's MediaMetadataRetriever and MediaPlayer know no file's length):
// for any path or URL the app hands them, the real length is read by ffprobe, so sliders get it and a player
// prepares, starts and completes. A source ffprobe cannot read stays unknown, as Robolectric leaves it.
package host;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class MediaLengthStandIn {
    /** Length in ms of what the source names (file path, file: or http: URL), or -1 when ffprobe cannot read it. */
    static long length(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        return MediaStoreStandIn.duration(name);
    }

    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Override
        public void setDataSource(DataSource source) {
            super.setDataSource(source);
            if (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) == null) {
                long ms = length(source);
                if (ms >= 0) {
                    addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
                }
            }
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Override
        public void doSetDataSource(DataSource source) {
            if (getMediaInfo(source) == null) {
                long ms = length(source);
                if (ms >= 0) {
                    addMediaInfo(source, new MediaInfo((int) ms, 0));
                }
            }
            super.doSetDataSource(source);
        }
    }
}
