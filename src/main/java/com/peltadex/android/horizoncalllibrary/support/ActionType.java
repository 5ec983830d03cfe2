/*
 * Kinds of action that can be asked for a number; tests read these names back as text from intent
 * extras.
 */
package com.peltadex.android.horizoncalllibrary.support;

/**
 * What to do for a number: open its conversation, or send it something.
 */
public enum ActionType {
    MESSAGE, SMS, VOICEMAIL, TAKE_PICTURE, TAKE_VIDEO, SELECT_PICTURE, SELECT_VIDEO, SELECT_FILE, GET_LOCATION
}
