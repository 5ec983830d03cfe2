/*
 * Fixed English texts for status lines, pickers and dialogs, read as static constants. They are
 * plain strings, not resources, so they do not change with the device language.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Fixed texts of the settings screen.
 */
public final class AppText {

    /**
     * Private, so the class is never instantiated.
     */
    private AppText() {
    }

    public static final String statusOfflineText = "Offline";
    public static final String statusAuthFailedText = "Sign-in failed";
    public static final String statusRejectedText = "Rejected";
    public static final String statusConnectingText = "Connecting...";
    public static final String defaultProgressMediaName = "Default";
    public static final String choosePictureTitle = "Choose a picture";
    public static final String friendlyNameTitle = "Your name";
    public static final String unsupportedFileTitle = "Unsupported file";
    public static final String unsupportedFileMessage = "Only .mp3 and .spx files can be used.";
}
