/*
 * Shows the amounts from the top_up_amounts array resource. Tapping one turns it into a billing
 * purchase, followed by a toast with the outcome.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.peltadex.android.horizoncalllibrary.R;

import billing.BillingService;

/**
 * Lists the top-up amounts; choosing one buys it through the store's billing.
 */
public class SelectTopUpActivity extends ListActivity {

    private String[] amounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        amounts = getResources().getStringArray(R.array.top_up_amounts);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, amounts));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The product id is "top_up_" plus the tapped amount string, so an entry "10" buys
        // "top_up_10". purchase returns its outcome directly, which picks the paid or unpaid
        // toast.
        boolean paid = BillingService.purchase("top_up_" + amounts[position]);
        Toast.makeText(this, paid ? R.string.Text_Top_Up_Paid : R.string.Text_Top_Up_Unpaid, Toast.LENGTH_LONG).show();
    }
}
