/*
 * Lists messages in one of two modes, chosen by the Number extra: a single conversation with a
 * compose field, or all conversations. load rebuilds the list adapter from CallDatabase after
 * creation and after every send. It keeps the conversations in a field so that a clicked position
 * maps back to its number. Sending stores the message, hands it to CallManager.engine and reloads
 * the list. Picks, captures and location lookups all end in the same send.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.database.CallDatabase;
import com.peltadex.android.horizoncalllibrary.support.ActionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages. Opened with a number it shows that conversation and a field to send a message;
 * without one it lists the conversations, newest first. An action extra starts the matching
 * capture or pick, and what comes back is sent as a message.
 */
public class MessagesActivity extends HorizonListActivity {

    {
        activityType = "G";
    }

    /**
     * These are the intent extra keys: EXTRA_NUMBER chooses the mode, and EXTRA_ACTION holds an
     * ActionType name.
     */
    static final String EXTRA_NUMBER = "Number";
    static final String EXTRA_ACTION = "Action";

    private String number;
    /**
     * Filled only in list mode, in the same order as the shown rows; element 0 of each entry is
     * the number that a click opens.
     */
    private final List<String[]> conversations = new ArrayList<>();

    static Intent conversationIntent(Context context, String number) {
        return new Intent(context, MessagesActivity.class).putExtra(EXTRA_NUMBER, number);
    }

    /**
     * With a null activity the UiNavigator context is used instead. A context that is not an
     * Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void openConversation(String number, Activity activity) {
        Context context = activity != null ? activity : UiNavigator.getContext();
        Intent intent = conversationIntent(context, number);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages);
        number = getIntent().getStringExtra(EXTRA_NUMBER);
        if (number == null) {
            setTitle(R.string.Text_Conversations);
            findViewById(R.id.linearLayoutCompose).setVisibility(View.GONE);
        } else {
            setTitle(number);
            findViewById(R.id.buttonSend).setOnClickListener(v -> sendTyped());
            String action = getIntent().getStringExtra(EXTRA_ACTION);
            // The action starts only on the first creation, so a recreated activity does not
            // repeat the capture or pick. An unknown name makes valueOf throw
            // IllegalArgumentException.
            if (action != null && savedInstanceState == null) {
                startAction(ActionType.valueOf(action));
            }
        }
        load();
    }

    private void load() {
        List<String> rows = new ArrayList<>();
        if (number == null) {
            conversations.clear();
            conversations.addAll(CallDatabase.getInstance().getConversations());
            for (String[] conversation : conversations) {
                // Each row shows element 0, a colon, then element 1, so {"A", "hi"} is shown as
                // "A: hi".
                rows.add(conversation[0] + ": " + conversation[1]);
            }
        } else {
            rows.addAll(CallDatabase.getInstance().getMessages(number));
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        if (number == null) {
            // In conversation mode clicks do nothing. In list mode the position indexes
            // conversations, which load filled in row order.
            openConversation(conversations.get(position)[0], this);
        }
    }

    private void sendTyped() {
        EditText field = findViewById(R.id.editTextMessage);
        // Input of only whitespace trims to empty, so it is neither sent nor cleared from the
        // field.
        String text = field.getText().toString().trim();
        if (!text.isEmpty()) {
            send(text);
            field.setText("");
        }
    }

    /** Stores the message, hands it to the provider and shows it. */
    private void send(String text) {
        CallDatabase.getInstance().addMessage(number, text, true);
        CallManager.engine.sendMessage(number, text);
        load();
    }

    private void startAction(ActionType type) {
        Intent intent;
        switch (type) {
            case TAKE_PICTURE:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                break;
            case TAKE_VIDEO:
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                break;
            case VOICEMAIL:
                intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                break;
            case SELECT_PICTURE:
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                break;
            case SELECT_VIDEO:
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
                break;
            case SELECT_FILE:
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
                break;
            case GET_LOCATION:
                sendLocation();
                return;
            default:
                return;
        }
        // The request code is the ActionType ordinal. onActivityResult does not check it, so any
        // successful result that carries a URI is sent the same way.
        startActivityForResult(intent, type.ordinal());
    }

    private void sendLocation() {
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first, and the network fix is used only when GPS has none; only last
            // known fixes are read, so either may be stale.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                // The text sent is a geo URI, for example geo:51.5,-0.12.
                send("geo:" + location.getLatitude() + "," + location.getLongitude());
                return;
            }
        } catch (SecurityException e) {
            Session.logError("MessagesActivity", "No location permission", e);
        }
        Toast.makeText(this, R.string.Text_No_Location, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data URI are dropped without any message.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            send(data.getData().toString());
        }
    }
}
