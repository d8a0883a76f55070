// Stand-in for the push-notification service (not rebuilt): init() only keeps the settings.
package core.push;

import android.content.Context;

public class PushNotifications {
    /** The settings of the last init(). */
    public static Builder settings;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public enum DisplayMode {
        Notification
    }

    public static class Builder {
        public Context context;
        public DisplayMode displayMode;
        public boolean enabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDisplayMode(DisplayMode displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public void init() {
            settings = this;
        }
    }
}
