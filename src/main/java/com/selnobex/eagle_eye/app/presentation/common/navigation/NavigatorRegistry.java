package com.selnobex.eagle_eye.app.presentation.common.navigation;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the navigator each screen registers while it exists, so fragments and presenters can reach
 * the navigator of their host screen. A screen registers its navigator when it is created and
 * registers null when it is destroyed. Lookups return null for a screen without a navigator; the
 * caller casts the result to the navigator type the screen registers.
 * <p>
 * Section and NavigatorType name the same navigators as Screen does.
 */
public class NavigatorRegistry {

    public enum Screen {
        SPLASH,
        WELCOME,
        WELCOME_PAGER,
        UPLOAD,
        OPERATIONS,
        SETTINGS,
        SHARING,
        VIEWER
    }

    public enum Section {
        SETTINGS(Screen.SETTINGS);

        private final Screen screen;

        Section(Screen screen) {
            this.screen = screen;
        }
    }

    public enum NavigatorType {
        SETTINGS(Screen.SETTINGS);

        private final Screen screen;

        NavigatorType(Screen screen) {
            this.screen = screen;
        }
    }

    private final Map<Screen, Marker> navigators = new EnumMap<>(Screen.class);

    public NavigatorRegistry() {
    }

    /**
     * A null navigator removes the screen's entry.
     */
    public void register(Screen screen, Marker navigator) {
        if (navigator == null) {
            navigators.remove(screen);
        } else {
            navigators.put(screen, navigator);
        }
    }

    public void registerNavigator(Screen screen, Marker navigator) {
        register(screen, navigator);
    }

    public Marker get(Screen screen) {
        return navigators.get(screen);
    }

    public Marker get2(Screen screen) {
        return get(screen);
    }

    public Marker get2(Section section) {
        return get(section.screen);
    }

    public Marker getNavigator(Screen screen) {
        return get(screen);
    }

    public Marker getNavigator(Section section) {
        return get(section.screen);
    }

    public Marker getNavigator(NavigatorType type) {
        return get(type.screen);
    }

    public Marker getHandler(Screen screen) {
        return get(screen);
    }
}
