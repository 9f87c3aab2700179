// Stand-in for androidx.recommendation (not served): a content recommendation for the home screen's row on TVs
// before Android O, posted as a plain notification with its title, text, image and the intent it opens.
package androidx.recommendation.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

public final class ContentRecommendation {
    public static final int INTENT_TYPE_ACTIVITY = 1;
    public static final int INTENT_TYPE_BROADCAST = 2;
    public static final int INTENT_TYPE_SERVICE = 3;

    private final Builder builder;

    private ContentRecommendation(Builder builder) {
        this.builder = builder;
    }

    public Notification getNotificationObject(Context context) {
        Notification.Builder notification = new Notification.Builder(context)
            .setContentTitle(builder.title)
            .setContentText(builder.text)
            .setLargeIcon(builder.contentImage)
            .setSmallIcon(builder.badgeIcon)
            .setCategory(Notification.CATEGORY_RECOMMENDATION)
            .setLocalOnly(true)
            .setOngoing(true);
        if (builder.intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pending;
            if (builder.intentType == INTENT_TYPE_BROADCAST) {
                pending = PendingIntent.getBroadcast(context, builder.requestCode, builder.intent, flags);
            } else if (builder.intentType == INTENT_TYPE_SERVICE) {
                pending = PendingIntent.getService(context, builder.requestCode, builder.intent, flags);
            } else {
                pending = PendingIntent.getActivity(context, builder.requestCode, builder.intent, flags, builder.options);
            }
            notification.setContentIntent(pending);
        }
        Bundle extras = new Bundle();
        extras.putString(Notification.EXTRA_BACKGROUND_IMAGE_URI, builder.backgroundImageUri);
        notification.addExtras(extras);
        return notification.build();
    }

    public static final class Builder {
        private String title;
        private String text;
        private Bitmap contentImage;
        private int badgeIcon;
        private String backgroundImageUri;
        private int intentType;
        private Intent intent;
        private int requestCode;
        private Bundle options;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setContentImage(Bitmap image) {
            this.contentImage = image;
            return this;
        }

        public Builder setBadgeIcon(int iconResourceId) {
            this.badgeIcon = iconResourceId;
            return this;
        }

        public Builder setBackgroundImageUri(String imageUri) {
            this.backgroundImageUri = imageUri;
            return this;
        }

        /**
         * Takes any type and a null intent unchecked; the library throws IllegalArgumentException
         * for a type other than its three and rejects a null intent, while here an unknown type
         * opens as an activity and a null intent sets no content intent.
         */
        public Builder setContentIntentData(int intentType, Intent intent, int requestCode, Bundle options) {
            this.intentType = intentType;
            this.intent = intent;
            this.requestCode = requestCode;
            this.options = options;
            return this;
        }

        public ContentRecommendation build() {
            return new ContentRecommendation(this);
        }
    }
}
