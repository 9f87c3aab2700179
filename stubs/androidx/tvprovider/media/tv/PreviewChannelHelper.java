// Stand-in for androidx.tvprovider (not served): publishes preview channels and their programs through the content
// resolver to the TV provider (the TV's part); where no provider answers, nothing is found and publishing gives -1.
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PreviewChannelHelper {
    private final ContentResolver resolver;

    public PreviewChannelHelper(Context context) {
        resolver = context.getContentResolver();
    }

    public List<PreviewChannel> getAllChannels() {
        List<PreviewChannel> channels = new ArrayList<>();
        try (Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                channels.add(PreviewChannel.fromCursor(cursor));
            }
        }
        return channels;
    }

    public long publishChannel(PreviewChannel channel) {
        Uri uri = resolver.insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
        if (uri == null) {
            return -1L;
        }
        long channelId = ContentUris.parseId(uri);
        writeLogo(channelId, channel.logo);
        return channelId;
    }

    public void updatePreviewChannel(long channelId, PreviewChannel channel) {
        resolver.update(TvContract.buildChannelUri(channelId), channel.toContentValues(), null, null);
        writeLogo(channelId, channel.logo);
    }

    public long publishPreviewProgram(PreviewProgram program) {
        Uri uri = resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, program.toContentValues());
        return uri == null ? -1L : ContentUris.parseId(uri);
    }

    /** Copies the logo's bytes into the channel's logo entry; a logo that can't be read or written is left out. */
    private void writeLogo(long channelId, Uri logo) {
        if (logo == null) {
            return;
        }
        try (InputStream in = resolver.openInputStream(logo);
             OutputStream out = resolver.openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            if (in == null || out == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // No provider or no logo: the channel keeps no logo.
        }
    }
}
