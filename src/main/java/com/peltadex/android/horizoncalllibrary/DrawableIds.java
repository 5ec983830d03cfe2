/*
 * Copies R.drawable ids for contact-detail buttons and menu icons into constants. They are ids for
 * setImageResource or Resources, not loaded images.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the drawables that the app uses.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int button_contact_details_email = R.drawable.button_contact_details_email;
    public static final int button_contact_details_message = R.drawable.button_contact_details_message;
    public static final int menu_attach = R.drawable.menu_attach;
    public static final int menu_camera = R.drawable.menu_camera;
    public static final int menu_location = R.drawable.menu_location;
    public static final int menu_video = R.drawable.menu_video;
}
