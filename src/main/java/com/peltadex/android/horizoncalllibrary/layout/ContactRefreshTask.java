/*
 * Runs a NumberLookupTask for the contact's numbers while spinning the activity's refresh view,
 * then records which numbers Session treats as app users. onPreExecute starts the spin;
 * onPostExecute hands the long[] result to applyResults, which updates Session, informs the
 * activity, stops the spin and redraws the number list.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.async.NumberLookupTask;
import com.peltadex.android.horizoncalllibrary.phone.format.NumberFormatter;

public class ContactRefreshTask extends NumberLookupTask {
  final ContactHistoryActivity activity;
  protected float startAngle = 0.0F;
  protected float endAngle = 1800.0F;
  protected long duration = 3000;
  protected RotateAnimation spinAnimation;

  public ContactRefreshTask(ContactHistoryActivity activity, Long... items) {
    super(items);
    this.activity = activity;
    // Pivots on the view's centre (RELATIVE_TO_SELF, 0.5). 1800 degrees over 3000 ms is 5 turns
    // every 3 seconds, and an INFINITE repeat count keeps it spinning until clearAnimation.
    spinAnimation = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    spinAnimation.setDuration(duration);
    spinAnimation.setRepeatCount(Animation.INFINITE);
  }

  protected void applyResults(long[] result) {
    super.onPostExecute(result);
    boolean foundUsers = false;
    // onLookupDone is called before any result is applied, and also when the result is null.
    activity.onLookupDone(); 
    if (result != null) {
      for (int i = 0; i < result.length; i++) { 
        String number = String.valueOf(result[i]); 
        String formattedNumber = NumberFormatter.format(String.valueOf(Session.toPhoneNumber(result[i]))); 
        // A positive result marks both the raw and the formatted number as app users
        if (result[i] > 0L) {
          foundUsers = true; 
          Session.addAppUser(number);
          Session.setUserStatus(number, 1); 
          activity.addUserNumbers(new String[] { number });
 
          Session.addAppUser(formattedNumber);
          Session.setUserStatus(formattedNumber, 1); 
          activity.addUserNumbers(new String[] { formattedNumber });
        }
        else {
          // A non-positive result only clears the status of numbers Session already lists as app
          // users; others are left alone.
          if (Session.isAppUser(number))
            Session.setUserStatus(number, 0);
          if (Session.isAppUser(formattedNumber))
            Session.setUserStatus(formattedNumber, 0);
        }
        // Result entry i is paired with numberEntries entry i, so the result must be no longer
        // than that list and in the same order.
        Session.markLookedUp(((PhoneNumberEntry)activity.numberEntries.get(i)).getNumber());
      } 
    } 
    // For a null result the spin still stops and onLookupResult is called with false.
    activity.refreshView.clearAnimation(); 
    activity.onLookupResult(foundUsers); 
    if (ContactHistoryActivity.numberAdapter != null)
      ContactHistoryActivity.numberAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onPostExecute(Object result) { 
    applyResults((long[]) result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.refreshView.startAnimation(spinAnimation);
  }
}
