package app.booster.core.model;

import com.obdeza.volumebooster.R;

/**
 * One audio stream the booster can raise, with its icon and name.
 */
public class StreamVolume {

    /**
     * Declaration order matters: ShortcutActivity switches on the ordinal.
     */
    public enum StreamType {
        TYPE_RINGTONE(2, R.drawable.ic_channel_ringtone, R.string.ringtone),
        TYPE_MEDIA(3, R.drawable.ic_channel_media, R.string.media),
        TYPE_NOTIFICATION(5, R.drawable.ic_channel_notification, R.string.notification),
        TYPE_SYSTEM(1, R.drawable.ic_channel_system, R.string.system),
        TYPE_ALARM(4, R.drawable.ic_channel_alarm, R.string.alarm);

        /**
         * The AudioManager stream constant.
         */
        public final int stream;
        public final int iconRes;
        public final int nameRes;

        StreamType(int stream, int iconRes, int nameRes) {
            this.stream = stream;
            this.iconRes = iconRes;
            this.nameRes = nameRes;
        }
    }

    public StreamType type;
    public int iconRes;
    public int name;

    public StreamVolume(StreamType type) {
        this.type = type;
        this.iconRes = type.iconRes;
        this.name = type.nameRes;
    }
}
