/*
 * Shows and edits the user's account and call settings: registration status, extension, caller ID,
 * balances, profile picture, display name, custom progress media and echo tuning. onCreate stores
 * the views in static fields and reads ConfigManager to set them up and attach listeners. It then
 * ends by posting a refresh message through loadDetails. onResume binds the call service and fills
 * the screen through updateScreen and loadAdvancedSettings. onPause writes the echo values back,
 * unbinds, and notifies Session if a setting was marked changed. onActivityResult handles the file
 * chosen for a profile picture or for custom progress media.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peltadex.android.horizoncalllibrary.AppText;
import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.ColorIds;
import com.peltadex.android.horizoncalllibrary.LayoutIds;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.StringUtils;
import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.ViewIds;
import com.peltadex.android.horizoncalllibrary.actions.FindFriendsTask;
import com.peltadex.android.horizoncalllibrary.actions.ScreenTracker;
import com.peltadex.android.horizoncalllibrary.callerid.CallerIdStore;
import com.peltadex.android.horizoncalllibrary.dialog.MessageDialog;
import com.peltadex.android.horizoncalllibrary.imaging.BitmapLoader;
import com.peltadex.android.horizoncalllibrary.navigation.Screen;
import com.peltadex.android.horizoncalllibrary.registration.Registration;
import com.peltadex.android.horizoncalllibrary.support.Storage;
import com.peltadex.android.horizoncalllibrary.support.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

/**
 * The activity is itself the caller ID spinner's selection listener; updateScreen attaches it
 * after setting the adapter.
 */
public class SettingsActivity extends HorizonActivity implements AdapterView.OnItemSelectedListener {
	
	protected TextView chosenFriendlyNameText;
	protected static TextView chosenProgressMediaText;
	protected Button backButton;
	protected Button syncButton;
	protected Button setFriendlyNameButton;
	
	/**
	 * These views are static so the static updateScreen and getStatusText can reach them without
	 * an instance; onCreate assigns them, so they stay null until it has run and then point at the
	 * latest instance's layout.
	 */
	protected static TextView userExtensionText;
	protected static TextView userStatusText;
	protected static Spinner callerIdSpinner;
    protected static TextView newMessagesText;
    protected static TextView creditBalanceText;
    protected static TextView giftBalanceText;
    protected static TextView versionText;
	protected static TextView linkText;
	protected static TextView userExtensionLabel;
	protected static TextView countryCodeLabel;
	protected static TextView serverIpText;
	
	protected Button findUsersButton;
	protected static EditText echoTailLengthEdit;
    protected static EditText echoDelayBufferSizeEdit;
    protected static ToggleButton showSponsorsToggle;
    protected static ToggleButton voicemailBoxToggle;
	
    protected static ToggleButton customProgressMediaToggle;
    
    /**
     * Resolved from resources in onCreate; getStatusText and updateScreen read them to colour the
     * status text and the gift row.
     */
    protected static int greenColor;
    protected static int orangeColor;
    protected static int redColor;
    protected static int settingsRowColor;
    protected static int newGiftColor;
    
    /**
     * Filled from string resources in onCreate; versionName comes from the package info near the
     * end of onCreate, before loadDetails runs.
     */
    protected static String linkPageDisplay;
    protected static String linkPageUrl;
    protected static String accountPage;
    protected static String countryCodeText;
    protected static String countryAreaCodeText;
    protected static String loginErrorText;
    protected static String appNumber;
    protected static String versionName;
    protected static String nameTooShort;
     
    /**
     * Set to the most recently created activity in onCreate; updateScreen uses it as adapter
     * context and spinner listener, and requireNonNull throws there if no instance exists yet,
     * which updateScreen's own catch logs.
     */
    protected static SettingsActivity instance;
    
    protected static RelativeLayout rowMe;
    protected static RelativeLayout rowTopUp;
    protected static RelativeLayout rowRentNumber;
    protected static RelativeLayout rowGiftCentre;
    protected static RelativeLayout rowInvite;
    protected static RelativeLayout rowRates;
    protected static RelativeLayout rowShare;
    protected static TextView shareText;
    protected static RelativeLayout rowSettings;
    protected static RelativeLayout rowVoicemailBox;
    protected static RelativeLayout rowCustomProgressMedia;
    
    protected RelativeLayout profilePictureLayout;
    protected ImageView profilePictureBackground;
    
    protected static ImageView newGiftImage;
    protected ImageView profilePicture;
    protected LinearLayout backLayout;
    
    protected ToggleButton optionsToggle;
    protected static RelativeLayout optionsLayout;
    protected static RelativeLayout friendlyNameLayout;
    protected static RelativeLayout recordVoicemailLayout; 
    protected static RelativeLayout listenVoicemailLayout; 
    protected static RelativeLayout recordRingBackTuneLayout; 
    protected static RelativeLayout listenRingBackTuneLayout;
    
	/**
	 * Created empty in onCreate; the profile picture result adds to it, and onPause reads it and
	 * then clears it.
	 */
	EnumSet<ChangedSetting> changedSettings;

	{
		// Runs for every instance before the constructor body, setting the inherited activityType
		// to "N".
		activityType = "N";
	}

	static final String TAG = SettingsActivity.class.getName();
		
	/**
	 * Created once when the class loads and shared by every instance.
	 */
	protected static CallManager callManager = new CallManager();
    /**
     * Guards the bind and unbind calls so each bindService is matched by exactly one
     * unbindService.
     */
    protected boolean bound;
    
	/**
	 * Rebuilt in place by updateScreen; onItemSelected reads it by the spinner position.
	 */
	protected static List callerIds = new ArrayList();
	
	/**
	 * Bound to the main looper, so work posted here touches views on the UI thread whatever thread
	 * posts it.
	 */
	protected final Handler uiHandler = new Handler(Looper.getMainLooper());
	protected int retryDelayMs = 2000;
	
    /**
     * Static and tied to the main looper, so they are shared by all instances and outlive any
     * single activity.
     */
    protected static final Handler screenHandler = new ScreenHandler(Looper.getMainLooper());
    protected static final Handler gateHandler = new GateHandler(Looper.getMainLooper());
    final static Handler screenUpdateHandler= new ScreenUpdateHandler(Looper.getMainLooper());
	
	/**
	 * The same connection object must go to both bindService and unbindService for the unbind to
	 * match.
	 */
	ServiceConnection serviceConnection = new CallServiceConnection(this);

	/**
	 * Sends an empty message to screenUpdateHandler, so it can be called from any thread; nothing
	 * is sent until onCreate has set userStatusText.
	 */
	public static void refreshScreen()
	{
		try
		{
			if (userStatusText != null)
			{
				if (screenUpdateHandler != null)
				{
					Message msg = new Message();
					screenUpdateHandler.sendMessage(msg);
				}
			}
		}
		catch (Exception ex)
		{
			Session.logError(TAG, "Exception updating screen.", ex);
		}
	}
	
	/**
	 * Called at the end of onCreate; it only queues the refresh, so the screen updates later on
	 * the main thread.
	 */
	public static void loadDetails() 
	{
		try 
		{
		    refreshScreen();
		} 
		catch (Exception e) 
		{
			Session.logError(TAG, "LoadDetails", e);
		}
	}
	
	/**
	 * Touches views directly, so it must run on the main thread; onResume calls it after binding
	 * the call service.
	 */
	static void updateScreen()
	{
		try 
		{
			userStatusText.setText(getStatusText());
			
			// A pending unseen gift shows the gift icon and switches the gift row to the highlight
			// colour; otherwise both return to normal.
			if (ConfigManager.getBoolean(ConfigKey.HasUnseenGifts))
			{
				newGiftImage.setVisibility(View.VISIBLE);
				rowGiftCentre.setBackgroundColor(newGiftColor);
			}
			else
			{
				newGiftImage.setVisibility(View.GONE);
				rowGiftCentre.setBackgroundColor(settingsRowColor);
			}
			
			// -99: no registration status yet, so no account details to show
			if (Registration.state.getStatusCode() != -99)
			{
				userExtensionText.setText("+" + Registration.state.getExtension());
				
				// Cleared first so repeated updates don't append duplicates; selectedCID becomes
				// the index whose text equals the stored UserCID as a decimal string, e.g. stored
				// 4412345 with entries ["4400","4412345"] gives 1, and it stays 0 when nothing
				// matches.
				callerIds.clear();
				
				int selectedCID = 0;
				List cids = CallerIdStore.getCallerIds();
				String currentCID = String.valueOf(ConfigManager.getLong(ConfigKey.UserCID));
				
				if (cids.size() > 0)
				{
					for (int i = 0; i < cids.size(); i++)
					{
						String cid = (String) cids.get(i);
						callerIds.add(cid);
						
						if (currentCID.equalsIgnoreCase(cid))
						{
							selectedCID = i;
						}
					}
				}
				else
				{
					// With no stored caller IDs the user's own extension is the only entry, so the
					// spinner always has one.
					callerIds.add(String.valueOf(ConfigManager.getLong(ConfigKey.UserExt)));
				}
			
	            // Each update builds a new adapter bound to the current instance.
	            CallerIdAdapter adapter = new CallerIdAdapter(Objects.requireNonNull(instance));
	
	            callerIdSpinner.setAdapter(adapter);    
	            callerIdSpinner.setSelection(selectedCID);
	            // From here on a selection writes the chosen entry back to UserCID through
	            // onItemSelected.
	            callerIdSpinner.setOnItemSelectedListener(instance);

	            newMessagesText.setText("" + Registration.state.getNewMessageCount());
	            String balance = Registration.state.getCreditBalance();
	            creditBalanceText.setText(balance);
	            // The cast applies before the division, so it is floating point: a stored 1250
	            // becomes 12.5 rather than 12, and is then formatted with two decimals.
	            float giftBalanceFloat = (float) Session.getGiftBalance() / 100;
	            String giftBalance = String.valueOf(giftBalanceFloat);
	            String giftBalanceDisplay = Utils.formatDecimals(giftBalance, 2);
	            giftBalanceText.setText(giftBalanceDisplay);
	            versionText.setText(versionName);
			}
			else
			{
                // Only the colour changes here: connecting stays green, as getStatusText set it, and
                // the account fields keep whatever they last showed.
                userStatusText.setTextColor(greenColor);	        	
			}
		}
		catch (Exception ex)
		{
			Session.logError(TAG, "Unable to update screen.", ex);
		}
	}
	
	/**
	 * Sets the status text colour as a side effect and returns the text: 200 and -56 give green
	 * and empty text, -99 green "connecting", 1 auth failed, -6 rejected, and the other listed
	 * codes red offline; any other code is shown as its number with the colour left as it was.
	 */
	private static String getStatusText()
	{
		String statusText;
		int statusCode = Registration.state.getStatusCode();
		
		switch (statusCode) 
		{
		  case 200:
			  userStatusText.setTextColor(greenColor);
			  statusText = "";
			  break;
          case -2:
        	  userStatusText.setTextColor(redColor);
        	  statusText = AppText.statusOfflineText;
			  break;
          case -1:
        	  userStatusText.setTextColor(redColor);
        	  statusText = AppText.statusOfflineText;
			  break;			  
          case 255:
        	  userStatusText.setTextColor(redColor);
        	  statusText = AppText.statusOfflineText;
			  break;			  
          case 0:
        	  userStatusText.setTextColor(redColor);
        	  statusText = AppText.statusOfflineText;
			  break;
          case 1:
        	  userStatusText.setTextColor(redColor);
        	  statusText = AppText.statusAuthFailedText;
			  break;
          case 2:
        	  userStatusText.setTextColor(redColor);
        	  statusText = AppText.statusOfflineText;
			  break;
		  case 3:
			  userStatusText.setTextColor(redColor);
			  statusText = AppText.statusOfflineText;
			  break;
          case -3:
        	  userStatusText.setTextColor(redColor);
        	  statusText = AppText.statusOfflineText;
			  break;
		  case -6:
			  userStatusText.setTextColor(redColor);
			  statusText = AppText.statusRejectedText;
			  break;
		  case -56:
			  userStatusText.setTextColor(greenColor);
			  statusText = "";
			  break;
		  case -99:
			  userStatusText.setTextColor(greenColor);
			  statusText = AppText.statusConnectingText;
			  break;
        default:
        	statusText = String.valueOf(statusCode);
		}
		
		return statusText;
	}

	protected void onPrimaryAction() 
	{
	}
	
	/**
	 * Replaces the activity's whole content with a new WebView that has JavaScript turned on, so
	 * the settings layout is no longer displayed while the page is open.
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	public void openWebPage(String url) 
    {
	    WebView myWebView = new WebView(this);
	    setContentView(myWebView);
        
	    myWebView.getSettings().setJavaScriptEnabled(true);

	    
	    myWebView.setWebChromeClient(new SettingsWebChromeClient(this, this));
	    myWebView.setWebViewClient(new SettingsWebViewClient(this, this));
	    myWebView.loadUrl(url);        
    }

	protected void onSecondaryAction() 
	{
	}
	
	/**
	 * Can be called off the main thread; the runnable runs on the main looper.
	 */
	public void showMessage(String message) 
	{
		uiHandler.post(new ShowMessageRunnable(this, message));
	}
	

    /**
     * Starts the task with an empty argument array.
     */
    public void FindFriends(View view)
    {
    	new FindFriendsTask(this, false, true).start(new String[] {});
    }
    
    // Builds a short bracketed label from the file name part of a path
    public static String getDisplayName(String fileName)
    {
    	String displayName = fileName;
    	
	    // The backslash is only searched when no forward slash exists, so a path containing both
	    // splits at the last forward slash.
	    int slash = fileName.lastIndexOf("/");
	    
	    if (slash == -1)
	    {
	    	slash = fileName.lastIndexOf("\\");
	    }
	    
	    // Without any separator the input comes back unchanged and without brackets, e.g.
	    // "tune.mp3" stays "tune.mp3".
	    if (slash != -1)
	    {
	    	displayName = fileName.substring(slash + 1, fileName.length());
	    	
	    	// The built-in progress media file is shown by its default name, with spaces inside
	    	// the brackets.
	    	if (displayName.equals("progress_media.spx"))
	    	{
	    		displayName = "  [ " + AppText.defaultProgressMediaName + " ]";
	    	}
	    	else
	    	{
		    	// Names longer than 20 characters are cut to their first 19, so a 25-character
		    	// name shows 19 and a 20-character one shows in full; "/sdcard/ring.mp3" gives "
		    	// [ring.mp3]".
		    	if (displayName.length() > 20)
		    	{
		    		displayName = displayName.substring(0, 19);
		    	}
		    	
		    	displayName = "  [" + displayName + "]";
	    	}
	    }
	    
	    return displayName;
    }
    
    /**
     * Opens an image chooser with request code 12302, which onActivityResult handles; nothing
     * happens when UiNavigator.canHandle returns false.
     */
    public void GetProfilePicture(View view)
    {
    	Intent intent = new Intent();
    	intent.setType("image/*");
    	intent.setAction(Intent.ACTION_GET_CONTENT);
    	if (UiNavigator.canHandle(intent))
    	{
    		startActivityForResult(Intent.createChooser(intent, AppText.choosePictureTitle), 12302);
    	}
    }

    public void GetFriendlyName(View view)
    {
    	// Starts with an empty initial value.
    	new FriendlyNameTask(this, this, AppText.friendlyNameTitle, "").start();
    }

    public void CreditTopUp(View view)
    {
   		Intent intent = new Intent(view.getContext(), SelectTopUpActivity.class);
   		startActivity(intent);
    }

    public void EnterToken(View view)
    {
    }

    /**
     * Opens a new SettingsActivity, whose onCreate takes over the static instance and view fields.
     */
    public void ShowMore(View view)
    {
   		Intent intent = new Intent(view.getContext(), SettingsActivity.class);
   		startActivity(intent);
    }
    
	/**
	 * After either branch exactly one of the options panel and the profile picture panel is
	 * visible.
	 */
	protected void toggleOptions()
	{
		if (optionsLayout.getVisibility() == RelativeLayout.GONE)
		{
			showOptions();
		}
		else
		{
			hideOptions();
		}
	}

	protected void showOptions()
	{
		optionsLayout.setVisibility(RelativeLayout.VISIBLE);
		profilePictureLayout.setVisibility(RelativeLayout.GONE);
	}
	
	protected void hideOptions()
	{
		optionsLayout.setVisibility(RelativeLayout.GONE);
		profilePictureLayout.setVisibility(RelativeLayout.VISIBLE);
	}
	
	/**
	 * Reads from ConfigManager every time the screen resumes, so the fields show the stored values
	 * rather than unsaved edits.
	 */
	protected void loadAdvancedSettings()
	{
	    try
	    {
	    	echoTailLengthEdit.setText("" + ConfigManager.getInt(ConfigKey.EchoTailLength));
	    	echoDelayBufferSizeEdit.setText("" + ConfigManager.getInt(ConfigKey.EchoDelayBufferSize));
			boolean showSponsorsOffers = ConfigManager.getBoolean(ConfigKey.ShowSponsorOffers);
			showSponsorsToggle.setChecked(showSponsorsOffers);
	    }
	    catch (Exception ex)
	    {
	        Session.logError(TAG, "Exception loading advanced settings", ex);
	    }
	}
	
	/**
	 * Does nothing while advanced settings are locked; zero or negative numbers leave the stored
	 * value as it was, and text that won't parse, including empty text, resets to 800 and 24, e.g.
	 * "0" keeps the old tail length while "abc" stores 800.
	 */
	private void saveAdvancedSettings()
	{
		if (!Session.isAdvancedSettingsLocked())
		{
			try
			{
				int echoTailLength = Integer.parseInt(echoTailLengthEdit.getText().toString());
				if (echoTailLength > 0)
				{
					ConfigManager.set(ConfigKey.EchoTailLength, echoTailLength);
				}
			}
			catch(NumberFormatException ex)
			{
				ConfigManager.set(ConfigKey.EchoTailLength, 800);
			}
			
			try
			{
			    int echoDelayBufferSize = Integer.parseInt(echoDelayBufferSizeEdit.getText().toString());
	            if (echoDelayBufferSize > 0)
				{
				    ConfigManager.set(ConfigKey.EchoDelayBufferSize, echoDelayBufferSize);
				}
			}
			catch(NumberFormatException ex)
			{
			    ConfigManager.set(ConfigKey.EchoDelayBufferSize, 24);
			}
		}
	}

	/**
	 * finish leads to onPause, which calls saveAdvancedSettings again with the same field values.
	 */
	public void SaveSettingsButtonClick(View view)
	{
		saveAdvancedSettings();
        setResult(Activity.RESULT_OK, new Intent());
        finish();
	}

	/**
	 * These navigation calls pass the static instance, the most recently created SettingsActivity,
	 * not necessarily this one.
	 */
	public void openInviteScreen()
	{
    	UiNavigator.showInviteScreen(instance);
	}
	
	public void openRatesScreen()
	{
    	UiNavigator.showRatesScreen(instance);
	}

	public void openShareScreen()
	{
    	UiNavigator.showShareScreen(instance);
	}
	
	public void openHelpScreen()
	{
    	UiNavigator.showHelpScreen(instance);
	}
	
	public void openGiftCentre()
	{
		Intent intent = new Intent(this, GiftCentreActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Called from onResume and paired with unbindCallService in onPause.
	 */
	void bindCallService() 
	{
		if (!bound)
		{
			bindService(new Intent(this, CallManager.class), serviceConnection, Context.BIND_AUTO_CREATE);
			bound = true;
		}
	}
	
	void unbindCallService() 
	{
		if (bound)
		{
			unbindService(serviceConnection);
			bound = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 12303 is the custom progress media choice; no data unchecks the toggle.
		if (requestCode == 12303)
		{
			if (data != null)
			{
				Uri uri = data.getData();
				// The path is taken from the URI, then replaced by each later lookup that returns
				// non-null, so on API 19 and later Session.getPathFromUri has the final say.
				String fileLocation = uri.getPath();
			    String filePath = Utils.getFilePath(this, uri);
			    if (filePath != null)
			    {
			    	fileLocation = filePath;
			    }
		    	if (Build.VERSION.SDK_INT >= 19) 
		        {
			    	String resolvedPath = Session.getPathFromUri(this, uri);
				    
				    if (resolvedPath != null)
				    {
				    	fileLocation = resolvedPath;
				    }
		        }

			    File file = new File(fileLocation);
			    // A path that doesn't exist changes nothing, leaving the toggle as it was.
			    if (file.exists())
			    {
			    	// The extension check is case-sensitive, so ".MP3" is rejected and the toggle
			    	// is unchecked.
			    	if (file.getAbsolutePath().endsWith(".mp3") || file.getAbsolutePath().endsWith(".spx"))
			    	{
						ConfigManager.set(ConfigKey.ChosenCustomProgressMedia, fileLocation);
						chosenProgressMediaText.setText(getDisplayName(fileLocation));
			    	}
			    	else
			    	{
			    		customProgressMediaToggle.setChecked(false);
						new MessageDialog(this, AppText.unsupportedFileTitle, AppText.unsupportedFileMessage).show();
			    	}
			    }
			}
			else
			{
				customProgressMediaToggle.setChecked(false);
			}
		}
		else if (requestCode == 12302 && data != null) 
		{
	        // Get the Uri of the selected file 
	        Uri uri = data.getData();
		    // The same path resolution as for progress media, with the last non-null lookup
		    // winning.
		    String fileLocation = uri.getPath();
		    String filePath = Utils.getFilePath(this, uri);
		    if (filePath != null)
		    {
		    	fileLocation = filePath;
		    }
	    	if (Build.VERSION.SDK_INT >= 19) 
	        {
		    	String resolvedPath = Session.getPathFromUri(this, uri);
			    
			    if (resolvedPath != null)
			    {
			    	fileLocation = resolvedPath;
			    }
	        }
	 
		    // The loaded bitmap goes straight to the picture and its generated background before
		    // the file is saved.
		    Bitmap defaultAppIcon = BitmapLoader.loadScaled(fileLocation, 50);
		    profilePicture.setImageBitmap(defaultAppIcon);
		    profilePictureBackground.setImageBitmap(Session.createBackgroundBitmap(this, defaultAppIcon));
		    
		    // Any earlier picture file is deleted before the new one is written under the same
		    // name.
		    File stateCache = new File(Storage.getProfileDirectory(), "profile_picture.png");
		    if (stateCache.exists())
		    {
		    	stateCache.delete();
		    }
		    
		    ByteArrayOutputStream stream = new ByteArrayOutputStream();
		    // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
		    defaultAppIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
		    byte[] byteArray = stream.toByteArray();
		    try
		    {
		    	Storage.writeFile(Storage.getProfileDirectory(), "profile_picture.png", byteArray);
		    }
		    catch (Exception ex)
		    {
		    	// A picture that was not saved is not reported as changed.
		    	Session.logError(TAG, "Unable to save the profile picture.", ex);
		    	return;
		    }
		    
		    // Marks the picture as changed so onPause calls Session.onSettingsChanged; adding to
		    // an EnumSet twice has no extra effect.
		    if (!changedSettings.contains(ChangedSetting.ProfilePicture))
		    {
		    	changedSettings.add(ChangedSetting.ProfilePicture);
		    }
	    }
	}
	
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
	    // The whole setup is in one try, so an exception logs and leaves every later field and
	    // listener unset.
	    try 
	    {
		    super.onCreate(savedInstanceState);
		    
		    // Created first because onPause reads it even when later setup fails.
		    changedSettings = EnumSet.noneOf(ChangedSetting.class);
		    
		    ConfigManager.set(ConfigKey.RegisterRefreshCompleted, false);
		    ScreenTracker.setCurrentScreen(Screen.More);
	    	
	    	UiNavigator.ensureServiceStarted();

	        // instance is set before the layout so the static views and instance come from the
	        // same activity.
	        instance = this;
			setContentView(LayoutIds.settings);
			
			rowMe = findViewById(ViewIds.tableRowMe);
			rowVoicemailBox = findViewById(ViewIds.tableRowVoicemailBox);
			rowCustomProgressMedia = findViewById(ViewIds.tableRowCustomProgressMedia);
			rowTopUp = findViewById(ViewIds.tableRowTopUp);
			
			// Feature rows are hidden when their config flag is off.
			if (!ConfigManager.getBoolean(ConfigKey.AllowVoicemailBoxFeature))
			{
				rowVoicemailBox.setVisibility(RelativeLayout.GONE);
			}
			
			if (!ConfigManager.getBoolean(ConfigKey.AllowCustomProgressMedia))
			{
				rowCustomProgressMedia.setVisibility(RelativeLayout.GONE);
			}
			
			rowRentNumber = findViewById(ViewIds.tableRowRentNumber);
			rowRates = findViewById(ViewIds.tableRowRates);
			rowInvite = findViewById(ViewIds.tableRowInvite);
			rowSettings = findViewById(ViewIds.tableRowSettings);
			rowShare = findViewById(ViewIds.tableRowShare);
			rowGiftCentre = findViewById(ViewIds.tableRowGiftCentre);
			shareText = findViewById(ViewIds.textViewShare);

			optionsToggle = findViewById(ViewIds.toggleButtonOptions);
			optionsLayout = findViewById(ViewIds.relativeLayoutOptions);
			friendlyNameLayout = findViewById(ViewIds.relativeLayoutFriendlyName);
			recordVoicemailLayout = findViewById(ViewIds.relativeLayoutRecordVoicemail); 
			listenVoicemailLayout = findViewById(ViewIds.relativeLayoutListenToVoicemail); 
			recordRingBackTuneLayout = findViewById(ViewIds.relativeLayoutRecordRingBackTune); 
			listenRingBackTuneLayout = findViewById(ViewIds.relativeLayoutListenToRingBackTune);

			optionsToggle.setOnClickListener(new OptionsToggleListener(this));
			
			optionsLayout.setOnClickListener(new OptionsRowListener(this));
			friendlyNameLayout.setOnClickListener(new FriendlyNameListener(this));
			recordVoicemailLayout.setOnClickListener(new RecordVoicemailListener(this));
			listenVoicemailLayout.setOnClickListener(new ListenVoicemailListener(this)); 
			recordRingBackTuneLayout.setOnClickListener(new RecordRingBackTuneListener(this)); 
			listenRingBackTuneLayout.setOnClickListener(new ListenRingBackTuneListener(this)); 

			profilePictureLayout = findViewById(ViewIds.relativeLayoutProfilePicture);
			profilePicture = findViewById(ViewIds.imageViewProfilePicture);
			profilePictureBackground = findViewById(ViewIds.imageViewProfilePictureBackground);
			chosenFriendlyNameText = findViewById(ViewIds.textViewChosenFriendlyName);
			
			String friendlyName = ConfigManager.getString(ConfigKey.FriendlyName);

			// A missing or empty friendly name is shown as empty text.
			if (!StringUtils.isNotEmpty(friendlyName))
			{
				friendlyName = "";
			}
			
			chosenFriendlyNameText.setText(friendlyName);
			
			// When no picture comes back, the layout's default images stay.
			Bitmap profileBitmap = Session.getContactPicture(this, -200L);
			if (profileBitmap != null)
			{
				profilePicture.setImageBitmap(profileBitmap);
				profilePictureBackground.setImageBitmap(Session.createBackgroundBitmap(this, profileBitmap));
			}
			
			boolean usesGlobalCredit = ConfigManager.getBoolean(ConfigKey.UsesGlobalPhoneCredit);
			boolean allowVoucherTopUp = ConfigManager.getBoolean(ConfigKey.AllowVoucherTopUp);
			boolean allowInAppPurchases = ConfigManager.getBoolean(ConfigKey.AllowInAppPurchases);
			
			// The top-up row shows when any of the three payment options is on.
			if (usesGlobalCredit || allowVoucherTopUp || allowInAppPurchases)
			{
				rowTopUp.setVisibility(RelativeLayout.VISIBLE);
			}
			else
			{
				rowTopUp.setVisibility(RelativeLayout.GONE);
			}

			// Disabled purchases hide top-up and the gift centre whatever the flags above set.
			if (!Registration.state.purchasesEnabled)
			{
				rowTopUp.setVisibility(RelativeLayout.GONE);
				rowGiftCentre.setVisibility(RelativeLayout.GONE);
			}
			
			// The share label's layout text is passed through Session.formatAppText before
			// display.
			String fm = shareText.getText().toString();
			String shareDisplayString = Session.formatAppText(fm);
			shareText.setText(shareDisplayString);
			
			rowMe.setOnClickListener(new MeRowListener(this));
			rowTopUp.setOnClickListener(new TopUpListener(this));
			rowRentNumber.setOnClickListener(new RentNumberListener(this));
			rowRates.setOnClickListener(new RatesListener(this));
			rowInvite.setOnClickListener(new InviteListener(this));
			rowSettings.setOnClickListener(new SettingsRowListener(this));
			rowShare.setOnClickListener(new ShareListener(this));
			rowGiftCentre.setOnClickListener(new GiftCentreListener(this));
			
			syncButton = findViewById(ViewIds.buttonSync);
			countryCodeLabel = findViewById(ViewIds.textViewCountryCodeLabel);
			serverIpText = findViewById(ViewIds.editTextServerIp);
            echoTailLengthEdit = findViewById(ViewIds.editTextEchoTailLength);
            echoDelayBufferSizeEdit = findViewById(ViewIds.editTextEchoDelayBufferSize);
			
			userExtensionText = findViewById(ViewIds.textViewUserExtension);
			userStatusText = findViewById(ViewIds.textViewUserStatus);
			callerIdSpinner = findViewById(ViewIds.spinnerCallerIDs);
	        newMessagesText = findViewById(ViewIds.textViewNewMessages);
	        creditBalanceText = findViewById(ViewIds.textViewCreditBalance);
	        giftBalanceText = findViewById(ViewIds.textViewGiftBalance);
	        newGiftImage = findViewById(ViewIds.imageViewNewGift);
	        
	    	Resources resources = getResources();

			greenColor = resources.getColor(ColorIds.RegisteredGreen);
			orangeColor = resources.getColor(ColorIds.RegisteredOrange);
			redColor = resources.getColor(ColorIds.RegisteredRed);
			settingsRowColor = resources.getColor(ColorIds.SettingsRow);
			newGiftColor = resources.getColor(ColorIds.NewGiftHighlight);

			linkPageDisplay = resources.getString(StringIds.link_page_display);
			linkPageUrl = resources.getString(StringIds.link_page_url);
			accountPage = resources.getString(StringIds.account_page);
			countryCodeText = resources.getString(StringIds.Text_Country_Code);
			countryAreaCodeText = resources.getString(StringIds.Text_Country_Area_Code);
			loginErrorText = getString(StringIds.Error_Login);
			nameTooShort = resources.getString(StringIds.Text_Name_Too_Short);

			syncButton.setOnClickListener(new SyncListener(this));

			backButton = findViewById(ViewIds.buttonBack);
			backButton.setOnClickListener(new BackListener(this));
			
			setFriendlyNameButton = findViewById(ViewIds.buttonSetFriendlyName);
			setFriendlyNameButton.setOnClickListener(new SetFriendlyNameListener(this));

			findUsersButton = findViewById(ViewIds.buttonFindUsers);
			findUsersButton.setOnClickListener(new FindUsersListener(this));
		
			// The server address is shown but cannot be edited.
			serverIpText.setEnabled(false);
			
			backLayout = findViewById(ViewIds.linearLayoutBack);
			versionText = findViewById(ViewIds.textViewVersion);
			
			appNumber = resources.getString(StringIds.Text_App_Number);
			appNumber = Session.formatAppText(appNumber);
			
			linkText = findViewById(ViewIds.textViewLink);
			userExtensionLabel = findViewById(ViewIds.textViewUserExtensionLabel);
			
			userExtensionLabel.setText(appNumber);
			
			backLayout.setOnClickListener(new BackLayoutListener(this));
			
			linkText.setText(linkPageDisplay);
			linkText.setOnClickListener(new LinkListener(this));
			
			showSponsorsToggle = findViewById(ViewIds.toggleButtonShowSponsors);
			showSponsorsToggle.setOnClickListener(new ShowSponsorsListener(this));
			
			chosenProgressMediaText = findViewById(ViewIds.textViewChosenCustomProgressMedia);
			customProgressMediaToggle = findViewById(ViewIds.toggleButtonCustomProgressMedia);
			customProgressMediaToggle.setOnClickListener(new CustomProgressMediaListener(this));
			
			String fileName = ConfigManager.getString(ConfigKey.ChosenCustomProgressMedia);
			// A stored path that is empty or whose file no longer exists is cleared in config, so
			// the toggle is only checked when the file is present.
			if (!StringUtils.isNotEmpty(fileName))
			{
				chosenProgressMediaText.setText("");
				ConfigManager.set(ConfigKey.ChosenCustomProgressMedia, "");
				customProgressMediaToggle.setChecked(false);
			}
			else
			{
				File file = new File(fileName);
				
				if (file.exists())
				{
					chosenProgressMediaText.setText(getDisplayName(fileName));
					customProgressMediaToggle.setChecked(true);
				}
				else
				{
					chosenProgressMediaText.setText("");
					ConfigManager.set(ConfigKey.ChosenCustomProgressMedia, "");
					customProgressMediaToggle.setChecked(false);
				}
			}
			
	        voicemailBoxToggle = findViewById(ViewIds.toggleButtonVoicemailBox);
	        voicemailBoxToggle.setOnClickListener(new VoicemailBoxListener(this));
			
	        boolean voicemailBoxFeatureEnabled = ConfigManager.getBoolean(ConfigKey.VoicemailBoxFeatureEnabled);
			voicemailBoxToggle.setChecked(voicemailBoxFeatureEnabled);
			
			// Read just before loadDetails so the queued refresh can show the version.
			PackageInfo pinfo;
			pinfo = getPackageManager().getPackageInfo(getPackageName(),0);
			versionName = pinfo.versionName;
			
        	loadDetails();
	    } 
	    catch (Exception ex) 
	    {
	        Session.logError(TAG, "Error creating SettingsActivity.", ex);
	    }
	}
		
	/**
	 * Stores the chosen entry as the caller ID, e.g. "4412345" becomes 4412345L; text that doesn't
	 * parse leaves UserCID unchanged.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		try
		{
			Long selectedCID = Long.parseLong((String) callerIds.get(position));
			
			ConfigManager.set(ConfigKey.UserCID, (long) selectedCID);
		}
		catch (NumberFormatException ex)
		{
			
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent)
	{
		
	}
	
	/**
	 * Order matters: settings are saved and the service unbound first, and changedSettings is
	 * cleared afterwards so each pause reports only changes made since the last one.
	 */
	@Override 
	protected void onPause() 
	{
		try
		{
			saveAdvancedSettings();
			unbindCallService();
			boolean ChangedSettings = (changedSettings.size() > 0);
			if (ChangedSettings)
			{
				Session.onSettingsChanged();
			}
			changedSettings.clear();
		    super.onPause(); 
		}
		catch (Exception ex)
		{
			Session.logError(TAG, "Error Pausing Settings.", ex);
		}
	}

	/**
	 * Rebinds the call service and refreshes the status and advanced fields each time the screen
	 * returns to the foreground.
	 */
	@Override
	protected void onResume() 
	{
	    super.onResume();
        bindCallService();

        updateScreen();
        loadAdvancedSettings();
	}
}
