/*
 * Turns the Integer result of a background send into message status in Session and into feedback
 * for the user. onPostExecute casts the result and hands it to handleResult. On success the
 * message is marked status 0 and not sending, and CallManager is notified. On failure the status
 * becomes 6 or 4, and then one reaction is chosen: an error ServerResponse is resolved into a code
 * and a text that pick a resend, toast, region notice, silent case or alert, and without one the
 * result code picks the alert or toast. Every path ends by refreshing the message list and the UI.
 */
package com.peltadex.android.horizoncalllibrary.result;

import android.app.Activity;
import android.os.Message;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.Feature;
import com.peltadex.android.horizoncalllibrary.FeatureFlags;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.config.AppConfig;
import com.peltadex.android.horizoncalllibrary.errors.ErrorMessageResolver;
import com.peltadex.android.horizoncalllibrary.protocol.ResultCode;
import com.peltadex.android.horizoncalllibrary.protocol.ServerResponse;
import com.peltadex.android.horizoncalllibrary.layout.MessagesActivity;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;
import com.peltadex.android.horizoncalllibrary.layout.UiRefresher;
import com.peltadex.android.horizoncalllibrary.task.BaseTask;

import java.lang.ref.WeakReference;

public abstract class CallResultTask extends BaseTask {

	/**
	 * Key for the Session status updates and for resending through MessagesActivity.
	 */
	protected long sessionId;
	protected String number;
	protected String displayName;
	protected String contactId;
	protected long timestamp;
	private final ErrorMessageResolver errorMessages;
	/**
	 * Treated like -5 when choosing status 6; without an error response it is reported with the
	 * messageTooLarge text.
	 */
	protected byte unknownErrorCode = -120;
	protected boolean showDialog = false;
	protected boolean pending;
	/**
	 * Weak, so the task does not hold the activity alive; get() can return null, and the
	 * instanceof MessagesActivity checks are then false.
	 */
	protected final WeakReference activityRef;
	protected int mode = 0;
	
	/**
	 * Error Response Codes
	 */
	public static String ERROR_CODE_NEG3 = "-3"; 
	/**
	 * Matched by prefix against the code from ErrorMessageResolver.resolveCode, so "-145" would
	 * also match "-14"; the order of checks in handleResult decides which one wins.
	 */
	public static String ERROR_CODE_NEG11 = "-11"; 
	public static String ERROR_CODE_NEG14 = "-14"; 
	public static String ERROR_CODE_NEG15 = "-15"; 
	public static String ERROR_CODE_NEG16 = "-16"; 
	public static String ERROR_CODE_NEG17 = "-17"; 
	public static String ERROR_CODE_NEG18 = "-18";
	public static String ERROR_CODE_NEG19 = "-19";
	/**
	 * Matched by prefix against the resolved error text, not the code.
	 */
	public static String DUPLICATE_MESSAGE_ID_ERROR = "Duplicate Message Id"; 
	public static String CANNOT_SEND_TYPE_ERROR = "You cannot send this type"; 

	/**
	 * Server Response
	 */
	protected ServerResponse response;

	
	/**
	 * Stores the call details used for resends, and creates a new ErrorMessageResolver for each
	 * task.
	 */
	public CallResultTask(Activity activity, long sessionId,
 String number, String displayName, String contactId, long timestamp,
			boolean showDialog, int mode) {

		activityRef = new WeakReference(activity);
		this.sessionId = sessionId;
		this.number = number;
		this.displayName = displayName;
		this.contactId = contactId;
		this.timestamp = timestamp;
		this.errorMessages = new ErrorMessageResolver();
		this.showDialog = showDialog;
		this.mode = mode;

	}

	/**
	 * result is unboxed for every comparison, so it must not be null.
	 */
	protected void handleResult(Integer result) {

		// Both OK codes count as a delivered message.
		if (result == ResultCode.OK.code() || result == ResultCode.OK_ExtraCost.code()) {
			Session.setMessageStatus(sessionId, 0);
			Session.setMessageSending(sessionId, false);
			CallManager.onMessageSent();
		}
		else {
			// Status 6 covers -5 and unknownErrorCode, and status 4 every other failure; the
			// user-facing reaction below is chosen separately.
			if (result == -5 || result == unknownErrorCode) {
				Session.setMessageStatus(sessionId, 6);
			}
			else {
				Session.setMessageStatus(sessionId, 4);
			}
		
			// An error response takes precedence over the result code; with no response, or a
			// non-error status, the code table in the else branch is used.
			if (response != null && response.getStatus().isError()) {
				
				String firstMessage;
				
				// An absent or empty message list becomes "", so the prefix checks below never see
				// null.
				if (response.getMessages() != null && response.getMessages().size() > 0) {
					firstMessage = (String) response.getMessages().get(0);
				}
				else {
					firstMessage = "";
				}

				// This local shadows the number field; the resend calls use this.number for the
				// dialled number.
				String number = this.errorMessages.resolveCode(response.getStatus(), firstMessage);
				String errorText = this.errorMessages.resolveText(response.getStatus(), firstMessage);

				// The first matching branch wins. For example, code "-14" outside MessagesActivity
				// skips the resend and falls through to the text checks, ending in the generic
				// alert if none match.
				if (number.startsWith(ERROR_CODE_NEG14) && activityRef.get() instanceof MessagesActivity) {
					MessagesActivity.resendMessage((MessagesActivity) activityRef.get(), sessionId, this.number, this.displayName, this.timestamp);	
				}
				else if (number.startsWith(ERROR_CODE_NEG11) && activityRef.get() instanceof MessagesActivity) {
					UiNavigator.showToast((Activity) activityRef.get(), errorText);
				}
				else if (number.startsWith(ERROR_CODE_NEG18) || number.startsWith(ERROR_CODE_NEG19)) {
					// Do nothing
				}
				else if (firstMessage.startsWith(StringIds.regionNoticePrefix)) {
					// The region notice is split on ';'. Field 1 is the time zone id and field 2
					// the country name; a notice with fewer fields leaves both settings as they are.
					String[] parms = firstMessage.split(";");
					if (parms.length >= 3) {
						AppConfig.settings.setTimeZoneId(parms[1]);
						AppConfig.settings.setCountryName(parms[2]);
					}
					// The shared handler's activity field is set before the empty Message is
					// queued, so the two must stay in this order.
					UiNavigator.regionNoticeHandler.activity = (Activity) activityRef.get();
					UiNavigator.regionNoticeHandler.sendMessage(new Message());
				}

				else if (errorText.startsWith(DUPLICATE_MESSAGE_ID_ERROR)) {
					// Do nothing
				}
				else if (errorText.startsWith(CANNOT_SEND_TYPE_ERROR)) {
					// Do nothing
				}
				
				else if (errorText.startsWith(StringIds.resendError) && activityRef.get() instanceof MessagesActivity) {
					MessagesActivity.resendMessage((MessagesActivity) activityRef.get(), sessionId, this.number, this.displayName, this.timestamp);
				}
				else if (errorText.startsWith(StringIds.creditExpiredError) && activityRef.get() instanceof MessagesActivity) {
					UiNavigator.showCreditExpired((Activity) activityRef.get());
				}
				else if (errorText.startsWith(StringIds.shortNoticeError) && activityRef.get() instanceof MessagesActivity) {
					UiNavigator.showToast((Activity) activityRef.get(), errorText);
				}
				
				else {
					// Fallback for any error text not matched above, including the
					// MessagesActivity-only cases raised from another activity.
					UiNavigator.showAlert((Activity) activityRef.get(), errorText);
				}
			}
			else {
				
				
				// Reached only when there is no error response; here the raw result code picks the
				// message.
				if (result == ResultCode.DailyLimitExceeded.code()) {
					UiNavigator.showAlert((Activity) activityRef.get(), StringIds.dailyLimitExceeded);
				}
				else if (result == ResultCode.InsufficientCreditExpired.code()) {
					UiNavigator.showCreditExpired((Activity) activityRef.get());
				}
				else if (result == -4 || result == 23 || result == ResultCode.NoCredit.code()) {
					UiNavigator.showToast((Activity) activityRef.get(), StringIds.noCredit);
				}
				else if (result == -2) {
					UiNavigator.showAlert((Activity) activityRef.get(), StringIds.networkError);
				}
				else if (result == unknownErrorCode) {
					// Integer division truncates; a limit of 1500 bytes shows as 1 kB.
					int sizeKB = FeatureFlags.getInt(Feature.MaxUploadMessageBytes) / 1024;
					String errorString = String.format(StringIds.messageTooLarge, sizeKB);
					UiNavigator.showAlert((Activity) activityRef.get(), errorString);
				}
				else if (result == -7) {
					UiNavigator.showAlert((Activity) activityRef.get(), StringIds.messageRejected);
				}
				else if (result == 6) {
					UiNavigator.showAlert((Activity) activityRef.get(), StringIds.sendFailed);
				}		

				else {
					// Code 6 and any unlisted code get the same sendFailed alert.
					UiNavigator.showAlert((Activity) activityRef.get(), StringIds.sendFailed);
				}
			}
		}
		
		// Runs on success and on every failure path.
		MessagesActivity.refreshMessages();
		
		UiRefresher.refresh();
		
		
	}
	
	@Override
	protected void onPostExecute(Object resultObj) {
		Integer result = (Integer) resultObj;
		handleResult(result);

	}

}
