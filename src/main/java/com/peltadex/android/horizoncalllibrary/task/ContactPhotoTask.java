/*
 * doInBackground runs the lookup on a worker thread, and onPostExecute sets the result on the main
 * thread, so the view is only touched there. Only the first contact id passed to execute is used,
 * so at least one must be given.
 */
package com.peltadex.android.horizoncalllibrary.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;

/**
 * Loads a contact's photo off the main thread into the image view; with no photo the view gets
 * the default image through UiNavigator's image handler.
 */
public class ContactPhotoTask extends AsyncTask<Long, Void, Bitmap> {

    private final Activity activity;
    private final ImageView imageView;

    public ContactPhotoTask(Activity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Long... contactIds) {
        // Whatever this returns reaches onPostExecute; null there means the default image is
        // shown.
        return Session.createAvatar(Session.getContactPicture(activity, contactIds[0]));
    }

    @Override
    protected void onPostExecute(Bitmap photo) {
        if (photo != null) {
            imageView.setImageBitmap(photo);
        } else {
            UiNavigator.showDefaultImage(imageView);
        }
    }
}
