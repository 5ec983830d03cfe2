/*
 * Feeds an expandable list of recent calls. Group rows come from the adapter's cursor and show the
 * name, number, date, call-type icon and photo. Expanding a group queries Recent_Calls for the
 * same _id and shows a child row with duration, units, data used and action buttons. newGroupView
 * and newChildView inflate the layouts and store a RecentsViewHolder as the view tag, and the bind
 * methods read it back and attach fresh listeners on each bind because views are recycled. The
 * listeners call back into openContactHistory, dialNumber and messageNumber.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;

import com.peltadex.android.horizoncalllibrary.Colors;
import com.peltadex.android.horizoncalllibrary.Drawables;
import com.peltadex.android.horizoncalllibrary.Layouts;
import com.peltadex.android.horizoncalllibrary.PhoneNumberUtils;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.ViewIds;
import com.peltadex.android.horizoncalllibrary.config.AppConfig;
import com.peltadex.android.horizoncalllibrary.database.CallDatabase;
import com.peltadex.android.horizoncalllibrary.layout.ContactHistoryActivity;
import com.peltadex.android.horizoncalllibrary.layout.DialpadFragment;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;
import com.peltadex.android.horizoncalllibrary.service.ServiceNumbers;
import com.peltadex.android.horizoncalllibrary.task.ContactPhotoTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class RecentsAdapter extends CursorTreeAdapter {
 
	private static final String LOG_TAG = RecentsAdapter.class.getName();
    protected LayoutInflater inflater;
    protected Activity activity;
    /**
     * Static, so each new adapter overwrites the colours for all instances.
     */
    protected static int blackColor;
    protected static int redColor;
    protected static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM H:mm", Locale.getDefault()) ;
    protected static final SimpleDateFormat timeFormat = new SimpleDateFormat("H:mm", Locale.getDefault()) ;
    protected final TimeZone timeZone = TimeZone.getDefault();
    protected final Locale locale = Locale.getDefault();
    /**
     * Parses stored dates of the form yyyy-MM-dd HH:mm:ss once formatDate has turned the colons
     * into hyphens.
     */
    protected final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", locale);
    /**
     * dateCalendar is reused by each isToday call, and todayCalendar is fixed when the adapter is
     * created, so "today" means the creation day.
     */
    Calendar dateCalendar = Calendar.getInstance();
    Calendar todayCalendar = Calendar.getInstance();
 
    /**
     * cursor is the group cursor; children come from getChildrenCursor.
     */
    public RecentsAdapter(Activity activity, Context context, Cursor cursor) {
        super(cursor, context);
        this.activity = activity;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        blackColor = activity.getResources().getColor(Colors.Black);
        redColor = activity.getResources().getColor(Colors.Red);
    }

    
    /**
     * Starts ContactHistoryActivity from UiNavigator.currentActivity, not the adapter's activity,
     * with the five values under ARG_ keys. Any exception, such as a null current activity, is
     * logged and swallowed.
     */
    final void openContactHistory(String contactId, String contactName, String number, String type, String date) {
        try {
                Bundle b = new Bundle();
                b.putString("ARG_CONTACT_ID", contactId);
                b.putString("ARG_CONTACT_NAME", contactName);
                b.putString("ARG_HISTORY_NUMBER", number);
                b.putString("ARG_HISTORY_TYPE", type);
                b.putString("ARG_HISTORY_DATE", date);

                Intent intent = new Intent(UiNavigator.currentActivity, ContactHistoryActivity.class);
                intent.putExtras(b);
                UiNavigator.currentActivity.startActivity(intent);
        } catch (Exception e) {
                Session.logError(LOG_TAG, "Error Selecting Contact", e);
        }
}

    
    /**
     * Takes seconds. For example, 3725 gives 1 hour, remainder 125, so 2 minutes and 5 seconds,
     * and returns "01:02:05"; hours are not capped, so 360000 gives "100:00:00".
     */
    public String formatDuration(int duration) {
    	int hours = duration / 3600;
    	int remainder = duration % 3600;
    	int minutes = remainder / 60;
    	int seconds = remainder % 60;
    	
    	return (hours < 10 ? "0" : "") + hours + ":"
    	        + (minutes < 10 ? "0" : "") + minutes + ":"
    	        + (seconds < 10 ? "0" : "") + seconds;

    }
    
    /**
     * Shows the dialpad only when Session.prepareDial accepts the number and the adapter has an
     * activity.
     */
    protected void showDialpad(String number) {
    	
    	if (Session.prepareDial(number)) {
    		if (activity != null) {
    			DialpadFragment.showDialpad();
    		}
    	}
    }
    
    /**
     * Matches on era, year and day of year, so the same day in another year is not today.
     */
    protected boolean isToday(Date date) {
    	
    	dateCalendar.setTime(date);
    	
    	if (dateCalendar.get(Calendar.ERA) == todayCalendar.get(Calendar.ERA) && 
    			dateCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
    			dateCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) {
    		return true;
    	}
    	else {
    		return false;
    	}
    }
    
    /**
     * Does nothing during a call. The static dialFromRecents flag is set before the new
     * DialpadFragment dials.
     */
    protected void dialNumber(String number) {
    	
    	if (!Session.isCallInProgress()) {
    		if (Session.isLoggedIn()) {
    			DialpadFragment.dialFromRecents = true;
                DialpadFragment df = new DialpadFragment();
                df.dialNumber(number);
    		}
    		else {
    			UiNavigator.showNotice(UiNavigator.notLoggedInText);
    		}
    	}
    	
    }

	@Override
	protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {

		// Holder created in newChildView; only its child fields are filled.
		RecentsViewHolder holder = (RecentsViewHolder) view.getTag();
		
		// Columns 0 to 4 follow the SELECT order in getChildrenCursor (_id, Number, Duration,
		// Units, Data_Used); Type and Date are looked up by name.
		String id = cursor.getString(0);
		String number = cursor.getString(1);
		int duration = cursor.getInt(2);
		int units = cursor.getInt(3);
		int dataUsed = cursor.getInt(4);
        int typeIndex = cursor.getColumnIndex("Type");
        int dateIndex = cursor.getColumnIndex("Date");
        String type = cursor.getString(typeIndex);
        String date = cursor.getString(dateIndex);
		// These lookups skip the caches that bindGroupView uses.
		long contactId = Session.lookupContactId(number);
		String displayName = Session.getDisplayName(number, false);

		
		String durationString = formatDuration(duration);
		
		// Units are hundredths, so 250 shows 2.5; data is cut to whole kB, so 1999 shows 1.
		double unitRate = units / 100.0;
		int dataUsedkB = dataUsed / 1000;
			
		// Placeholders only: the units text is replaced when showUnits is set, and the data text
		// is always replaced with a "kB" suffix below.
		holder.unitsText.setText("" + unitRate);
		holder.dataUsedText.setText("" + dataUsedkB);
		holder.durationText.setText(durationString);

		
		if (AppConfig.settings.showUnits) {
			holder.unitsText.setVisibility(View.VISIBLE);
			// Zero or negative units show freeLabel instead of a number.
			if (unitRate > 0) {
				holder.unitsText.setText(unitRate + " " + StringIds.unitsLabel);
			}
			else {
				holder.unitsText.setText(StringIds.freeLabel);
			}
		}
		else {
			holder.unitsText.setVisibility(View.GONE);
		}
		
		holder.dataUsedText.setText(dataUsedkB + "kB");
		
		// Bind delete button
		holder.deleteButton.setOnClickListener(new DeleteRecentClickListener(this, id));

		// Bind view contact button
		holder.viewContactButton.setOnClickListener(new CallLogEntryClickListener(this, contactId, displayName, number, type, date));

		// Bind call button
		holder.callButton.setOnClickListener(new CallNumberClickListener(this, number));
		
		// Bind message button
		holder.messageButton.setOnClickListener(new MessageNumberClickListener(this, number));
	}


	@Override
	protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {

		RecentsViewHolder holder = (RecentsViewHolder) view.getTag();

		// Group columns are read by position: 1 type, 2 number, 3 date, 7 entry count. number2
		// keeps the raw number for the image listeners, while number is reformatted below.
		String type = cursor.getString(1);
		String number = cursor.getString(2);
		String number2 = cursor.getString(2);
		String date = cursor.getString(3);
		int numberOfHistory = cursor.getInt(7);
		cursor.getString(8);
		// Passed to the options toggle with isExpanded.
		int position = cursor.getPosition();
		Long contactId;
		String displayName;

		//Format Date/Time
		holder.dateTimeText.setText(formatDate(date));
		
		// Replace a leading 00 with +
		if (number.startsWith("00")) {
			// For example, "0012345" becomes "+12345".
			number = number.replaceFirst("00", "+");
		}
		
		
		// Service numbers take their name from Session and get contact id -1, so no contact lookup
		// or caching is done.
		if (ServiceNumbers.isServiceNumber(number)) {
			displayName =  Session.getServiceName(number);
			contactId = Long.valueOf(-1);
		}
		else {
			
			try {
				// The national form is parsed as a long, which drops leading zeros, then rebuilt
				// as international; a non-numeric value throws NumberFormatException and the
				// number is kept as it is.
				long numToParse = Long.valueOf(Session.toNationalNumber(number));
				number = AppConfig.numberFormatter.toInternational(String.valueOf(numToParse));
				
				if (number != null && number.startsWith("00")) {
					number = number.replaceFirst("00", "+");
				}
			} catch (NumberFormatException e) {
				//Do nothing
			}
			
			// Both caches are keyed by the reformatted number, and a miss is looked up once and
			// stored.
			contactId = Session.getCachedContactId(number);
			
			if (contactId == null) {
				contactId = Session.lookupContactId(number);
				Session.contactIdCache.put(number, contactId);
			}
			
			displayName = Session.getCachedDisplayName(number);
			
			if (displayName == null) {
				displayName = Session.getDisplayName(number, false);
				Session.displayNameCache.put(number, displayName);
			}
		}

		//Set display Name/Number
		if (!displayName.equalsIgnoreCase(number) && !number.startsWith("+9990")) {
			holder.phoneNumberText.setVisibility(View.VISIBLE);
			holder.phoneNumberText.setText(number);
		} else {
			holder.phoneNumberText.setVisibility(View.GONE);
		}

		// For example, a count of 3 shows "Name (3)".
		if (numberOfHistory > 1) {
			holder.displayNameText.setText(displayName + " (" + numberOfHistory + ")");
		}
		else {
			holder.displayNameText.setText(displayName);
		}

		// +9990 numbers always show systemNumberName, overriding the name and count set above.
		if (number.startsWith("+9990")) {
			holder.displayNameText.setText(StringIds.systemNumberName);
		}


		//Set Photo
		if ((contactId > -1) || (PhoneNumberUtils.hasDigits(Session.getPhotoId(number)))){

			holder.contactImage.setTag("R" + new Random(System.currentTimeMillis()));

			if (PhoneNumberUtils.hasDigits(number)) {
				try {
					Long.parseLong(Session.stripNonDigits(number));
				} catch (Exception e) {
					//Do nothing
				}
			}

			// contactId can be -1 here when only the photo id qualified.
			new ContactPhotoTask(activity, holder.contactImage).execute(contactId);
		} else {
			holder.contactImage.setImageBitmap(DialpadFragment.defaultAvatar);
		}

		//Set OnClickListeners
		holder.row.setOnClickListener(new RecentRowClickListener(this, number));

		// Touch, long-press and click listeners are replaced on each bind, so a recycled row never
		// keeps the previous number.
		holder.row.setOnTouchListener(new RecentRowTouchListener(this));
		holder.row.setOnLongClickListener(new CopyNumberLongClickListener(this, number));

		// Both image listeners get the display name, the contact id, the raw number2, the type and
		// the date.
		holder.contactImage.setOnClickListener(new RecentCallClickListener(this, displayName, contactId, number2, type, date));

		Session.stripNonDigits(number);

		holder.showOptionsImage.setOnClickListener(new ToggleOptionsClickListener(this, isExpanded, position));
		holder.showContactImage.setOnClickListener(new RecentCallDetailClickListener(this, displayName, contactId, number2, type, date));

		//Set Call Type Image
		if (type.compareTo(CallType.DIALLED.value()) == 0) {
        	holder.callTypeImage.setImageResource(Drawables.recent_outbound);
        	holder.displayNameText.setTextColor(blackColor);
        }
        else if (type.compareTo(CallType.ANSWERED.value()) == 0) {
        	holder.callTypeImage.setImageResource(Drawables.recent_inbound);
        	holder.displayNameText.setTextColor(blackColor);
        }
        else if (type.compareTo(CallType.MISSED.value()) == 0) {
        	holder.callTypeImage.setImageResource(Drawables.recent_missed);
        	// Only missed inbound calls are drawn in red.
        	holder.displayNameText.setTextColor(redColor);
        }
        else if (type.compareTo(CallType.MISSED_OUTBOUND.value()) == 0) {
        	holder.callTypeImage.setImageResource(Drawables.recent_missed_outbound);
        	holder.displayNameText.setTextColor(blackColor);
        }	
	}
	
	/**
	 * Ignored during a call. An existing chat is reused when openExistingChat finds one; otherwise
	 * a new MESSAGE action starts.
	 */
	protected void messageNumber(String number) {
		if (!Session.isCallInProgress()) {
    		if (Session.isLoggedIn()) {
    			if (!UiNavigator.openExistingChat(activity, number, 2)) {
    				UiNavigator.startAction(number, ActionType.MESSAGE, null, null);
    			}
    		}
    		else {
    			UiNavigator.showNotice(UiNavigator.notLoggedInText);
    		}
    	}
	}
	
	/**
	 * Dates that are not today get abbreviated month, date and time, and today's dates get time
	 * only. The default zone's offset at that instant is added before formatting. On any failure
	 * the hyphenated string is returned and a warning is logged; a null dateStr throws before
	 * reassignment, so null is returned.
	 */
	protected String formatDate(String dateStr) {
		String formattedDate;
		
		try {
			dateStr = dateStr.replace(":", "-");

			Date date = timestampFormat.parse(dateStr);
			
			if (!isToday(date)) {
		        // This time is NOT "today"
				long when = date.getTime();
			    formattedDate = DateUtils.formatDateTime(Session.getAppContext(),
			                                    when + timeZone.getOffset(when), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
			}
			else {
			   	long when = date.getTime();
			   	formattedDate = DateUtils.formatDateTime(Session.getAppContext(),
		                                when + timeZone.getOffset(when), DateUtils.FORMAT_SHOW_TIME);
			}
		} catch (Exception e) {
			formattedDate = dateStr;
			Session.logWarning("VoicemailsAdapter", "Bad Date");
		}
		
		return formattedDate;
	}
 
    /**
     * Each group's children are the Recent_Calls rows sharing its _id, with columns in the order
     * bindChildView reads by position.
     */
    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        int idIndex = groupCursor.getColumnIndex("_id");
        int typeIndex = groupCursor.getColumnIndex("Type");
        int numberIndex = groupCursor.getColumnIndex("Number");
        int dateIndex = groupCursor.getColumnIndex("Date");
 
        String _id = groupCursor.getString(idIndex);
        String type = groupCursor.getString(typeIndex);
        String number = groupCursor.getString(numberIndex);
        groupCursor.getString(dateIndex);

		String[] selectionArgs = {"%" + number + "%", type} ;

        CallDatabase databaseAdapter = CallDatabase.getInstance();
		SQLiteDatabase db = databaseAdapter.getReadableDatabase();
		
		Cursor detailsCursor = db.rawQuery("SELECT _id, Number, Duration, Units, Data_Used, Type, Date FROM Recent_Calls WHERE _id="+_id, null);
		
        return detailsCursor;
    }

	@Override
	protected View newChildView(Context context, Cursor cursor, boolean isLastChild, ViewGroup parent) {
		
         // Only the child fields of the holder are filled, so bindChildView must not touch the
         // group fields.
         View v = inflater.inflate(Layouts.recents_options_listitem, parent, false);
         RecentsViewHolder holder = new RecentsViewHolder(this);

 		holder.menuLayout = v.findViewById(ViewIds.relativeLayoutRecentsMenu);
 		holder.durationText = v.findViewById(ViewIds.textViewDuration);
 		holder.unitsText = v.findViewById(ViewIds.textViewUnits);
 		holder.dataUsedText = v.findViewById(ViewIds.textViewDataUsed);
 		holder.viewContactButton = v.findViewById(ViewIds.buttonViewContact);
 		holder.deleteButton = v.findViewById(ViewIds.buttonDelete);
 		holder.callButton = v.findViewById(ViewIds.buttonCall);
 		holder.messageButton = v.findViewById(ViewIds.buttonMessage);
 		
         v.setTag(holder);
         return v;
	}
 
    @Override
    protected View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent) {
         // Only the group fields of the holder are filled, so bindGroupView must not touch the
         // child fields.
         View v = inflater.inflate(Layouts.recents_listitem, parent, false);

         RecentsViewHolder holder = new RecentsViewHolder(this);

 		holder.row = v.findViewById(ViewIds.relativeLayoutRecentRow);
 		holder.idText = v.findViewById(ViewIds.textViewId);
 		holder.displayNameText = v.findViewById(ViewIds.textViewDisplayName);
 		holder.callTypeImage = v.findViewById(ViewIds.imageViewCallType);
 		holder.displayNumberLayout = v.findViewById(ViewIds.linearLayoutDisplayNumber);
 		holder.phoneNumberText = v.findViewById(ViewIds.textViewPhoneNumber);
 		holder.dateTimeText = v.findViewById(ViewIds.textViewDateTime);
 		holder.contactImage = v.findViewById(ViewIds.imageViewContact);
 		holder.showOptionsImage = v.findViewById(ViewIds.imageViewShowOptions);
 		holder.showContactImage = v.findViewById(ViewIds.imageViewShowContact);

         v.setTag(holder);
         return v;
    }

}
