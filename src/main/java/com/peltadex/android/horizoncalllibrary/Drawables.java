/*
 * Copies R.drawable ids for the default avatar, the dialpad controls and the recents-list icons
 * into constants. Each is an id to pass to setImageResource or Resources, not a loaded image, and
 * it takes whatever value R assigns when resources are rebuilt.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the drawables that the app uses.
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int default_avatar = R.drawable.default_avatar;
    public static final int dialpad_incall = R.drawable.dialpad_incall;
    public static final int minimize_dialpad = R.drawable.minimize_dialpad;
    public static final int recent_inbound = R.drawable.recent_inbound;
    public static final int recent_missed = R.drawable.recent_missed;
    public static final int recent_missed_outbound = R.drawable.recent_missed_outbound;
    public static final int recent_outbound = R.drawable.recent_outbound;
    public static final int tab_dialpad_call = R.drawable.tab_dialpad_call;
}
