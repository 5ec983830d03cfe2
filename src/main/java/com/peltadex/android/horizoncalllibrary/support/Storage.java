/*
 * File helpers for the app's private storage: a profile folder under the app's files directory,
 * and a write of a whole byte array.
 */
package com.peltadex.android.horizoncalllibrary.support;

import com.peltadex.android.horizoncalllibrary.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Storage {

    private Storage() {
    }

    /** The folder of the user's own profile files, made when missing. */
    public static File getProfileDirectory() {
        File dir = new File(Session.getAppContext().getFilesDir(), "profile");
        // Runs on every call; a folder that already exists is left as it is.
        dir.mkdirs();
        return dir;
    }

    public static void writeFile(File directory, String name, byte[] data) throws IOException {
        // Without append mode, an existing file of that name is overwritten; try-with-resources
        // closes the stream even when write throws, and the IOException reaches the caller.
        try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            out.write(data);
        }
    }
}
