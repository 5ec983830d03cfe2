/*
 * RefreshTask constructed with true. After the base post-execute handling, it stops the refresh
 * indicator on CallManager2's shared swipe layout.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import com.peltadex.android.horizoncalllibrary.tasks.RefreshTask;

public class SwipeRefreshTask extends RefreshTask{
	public SwipeRefreshTask(){
		super(true);
	}
	
	@Override
	protected void onPostExecute(Boolean result){
		super.onPostExecute(result);
		CallManager2.swipeRefreshLayout.setRefreshing(false);
	}
}
