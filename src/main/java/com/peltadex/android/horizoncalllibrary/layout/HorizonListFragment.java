/*
 * Base list fragment that reports lifecycle events to StatisticsTracker and triggers a
 * registration refresh once per day. onCreate rejects an unset activityType. onCreate and onResume
 * then report a start, and onPause and onDestroy report a stop. The flag is false for create and
 * destroy and true for resume and pause. Every report requires both the report-to-node resource
 * and the gather-statistics setting to be true. Each onResume compares a year-and-day number with
 * the stored one; on a new day it clears the refresh flag, sets the reason and refreshes
 * registration.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.ListFragment;
import android.os.Bundle;

import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.StringUtils;
import com.peltadex.android.horizoncalllibrary.events.RefreshReason;
import com.peltadex.android.horizoncalllibrary.statistics.StatisticsTracker;
import com.peltadex.android.horizoncalllibrary.tasks.RefreshTrigger;

import java.util.Calendar;

public class HorizonListFragment extends ListFragment {
	
	/**
	 * Being static, this single value is shared by every instance and subclass, so the last
	 * assignment applies to all of them.
	 */
	protected static String activityType = "WRONG";
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The check runs before super.onCreate, so an unset value fails before any fragment setup.
		if(activityType.equals("WRONG") || StringUtils.isEmpty(activityType)) {
			throw new RuntimeException(
					"activityType must be set on every HorizonActivity class.  " +
					"Add a short code value of your choosing to StatisticsConstants " +
					"and set activityType to that value.");
		}
		
		super.onCreate(savedInstanceState);
			
		if(getResources().getBoolean(R.bool.Preference_Is_Report_To_Node)
				&& ConfigManager.getBoolean(ConfigKey.GatherStatistics)) {
			StatisticsTracker.activityStarted(activityType, false);
		}
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	    if(getResources().getBoolean(R.bool.Preference_Is_Report_To_Node)
	    		&& ConfigManager.getBoolean(ConfigKey.GatherStatistics)) {
	    	StatisticsTracker.activityStopped(activityType, false);
	    }
	}
	@Override
	public void onPause() {
		super.onPause();
		
		if(getResources().getBoolean(R.bool.Preference_Is_Report_To_Node)
				&& ConfigManager.getBoolean(ConfigKey.GatherStatistics)) {
			StatisticsTracker.activityStopped(activityType, true);
		}
		
    }
	@Override
	public void onResume() {
		super.onResume();
		
	    if(getResources().getBoolean(R.bool.Preference_Is_Report_To_Node)
	    		&& ConfigManager.getBoolean(ConfigKey.GatherStatistics)) {
	    	StatisticsTracker.activityStarted(activityType, true);
	    }
	    
		// Check if the day has changed since our last refresh.
		// If so, trigger a registration refresh.
		int lastDay = ConfigManager.getInt(ConfigKey.DayLastBroughtToFront);
		// The year and the day of the year make the day number, so any new date counts as a change.
		Calendar now = Calendar.getInstance();
		// DAY_OF_YEAR never exceeds 366, which is below the multiplier, so numbers from different
		// years cannot collide. Day 365 of one year and day 1 of the next differ by 636.
		int currentDay = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
		
		if(lastDay != currentDay) {
			ConfigManager.setBoolean(ConfigKey.RegisterRefreshCompleted, false);
			
			RefreshTrigger.setReason(RefreshReason.BroughtToFront);
			UiNavigator.refreshRegistration();
			
			// The day is stored only after the refresh is requested, so a later resume on the same
			// day skips this branch.
			ConfigManager.setInt(ConfigKey.DayLastBroughtToFront, currentDay);
		}
	}

}
