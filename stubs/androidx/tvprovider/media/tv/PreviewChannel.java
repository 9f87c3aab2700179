// Stand-in for androidx.tvprovider (not served): a preview channel of the TV's home screen as the provider's column
// values, read from and written to the platform's TvContract.Channels columns.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.provider.BaseColumns;

public final class PreviewChannel {
    final ContentValues values;
    final Uri logo;

    PreviewChannel(ContentValues values, Uri logo) {
        this.values = values;
        this.logo = logo;
    }

    public long getId() {
        Long id = values.getAsLong(BaseColumns._ID);
        return id == null ? -1L : id;
    }

    public String getInternalProviderId() {
        return values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public boolean isBrowsable() {
        Integer browsable = values.getAsInteger(TvContract.Channels.COLUMN_BROWSABLE);
        return browsable != null && browsable == 1;
    }

    /** The values to insert or update: the id and the browsable flag are the provider's. */
    public ContentValues toContentValues() {
        ContentValues out = new ContentValues(values);
        out.remove(BaseColumns._ID);
        out.remove(TvContract.Channels.COLUMN_BROWSABLE);
        out.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        return out;
    }

    /**
     * Copies only these six columns, each as a string, where the library reads its full channel
     * projection; a missing or null column is left unset.
     */
    static PreviewChannel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        String[] columns = {BaseColumns._ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.Channels.COLUMN_DISPLAY_NAME, TvContract.Channels.COLUMN_DESCRIPTION,
            TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, TvContract.Channels.COLUMN_BROWSABLE};
        for (String column : columns) {
            int index = cursor.getColumnIndex(column);
            if (index >= 0 && !cursor.isNull(index)) {
                values.put(column, cursor.getString(index));
            }
        }
        return new PreviewChannel(values, null);
    }

    public static final class Builder {
        private final ContentValues values;
        private Uri logo;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(PreviewChannel other) {
            values = new ContentValues(other.values);
            logo = other.logo;
        }

        public Builder setInternalProviderId(String internalProviderId) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return this;
        }

        public Builder setDisplayName(CharSequence displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName == null ? null : displayName.toString());
            return this;
        }

        public Builder setDescription(CharSequence description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setLogo(Uri logoUri) {
            logo = logoUri;
            return this;
        }

        /**
         * Builds even without a display name or app-link intent URI; the library's build throws
         * IllegalStateException when either is missing.
         */
        public PreviewChannel build() {
            return new PreviewChannel(new ContentValues(values), logo);
        }
    }
}
