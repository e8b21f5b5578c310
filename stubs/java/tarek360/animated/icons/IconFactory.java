// Stand-in for the Animated-Icons library (not served by any registry): only the members this app calls.
package tarek360.animated.icons;

public final class IconFactory {
    private IconFactory() {
    }

    public static NotificationAlertIcon iconNotificationAlert() {
        return new NotificationAlertIcon();
    }
}
