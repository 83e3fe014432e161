/*
 * Shows a list of user records in a RecyclerView. Each row gets a name, an online status, a status
 * day, the day the account was created and an app status. The constructor stores the context and
 * the list. onCreateViewHolder inflates one row layout into a MyHolder, which looks up its five
 * TextViews once. onBindViewHolder then fills those views from the model at the given position,
 * turning empty or millisecond fields into display text.
 */
package com.talsavio.kosakataquran.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsavio.kosakataquran.R;
import com.talsavio.kosakataquran.models.OnlineCheckerModel;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OnlineCheckerAdapter extends RecyclerView.Adapter
<OnlineCheckerAdapter.MyHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    Context context;
    /**
     * Held by reference, so getItemCount and onBindViewHolder see later changes to this list. The
     * adapter must still be notified of those changes by the caller.
     */
    List<OnlineCheckerModel> onlineCheckerModels;

    public OnlineCheckerAdapter(Context context, List<OnlineCheckerModel> onlineCheckerModels) {
        this.context = context;
        this.onlineCheckerModels = onlineCheckerModels;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.row_onlinechecker, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        OnlineCheckerModel onlineCheckerModel = onlineCheckerModels.get(position);

        // May be null: "online".equals(null) is false, so formatmillis then gets null and the view
        // shows "".
        String online_status = onlineCheckerModel.getOnline_status();

        myHolder.tvname.setText(emptyifnull(onlineCheckerModel.getName()));

        //online, or the last-online time (ms) when offline
        if ("online".equals(online_status)) {
            myHolder.tvonlinestatus.setText(online_status);
        } else {
            myHolder.tvonlinestatus.setText(formatmillis(online_status, "dd/MM/yy HH:mm:ss"));
        }

        myHolder.tvonlinestatusday.setText(emptyifnull(onlineCheckerModel.getOnline_status_day()));

        //day registered (ms)
        myHolder.tvaccountcreated.setText(formatmillis(onlineCheckerModel.getAccount_created(), "dd/MM/yy"));

        myHolder.tvappstatus.setText(emptyifnull(onlineCheckerModel.getApp_status()));
    }

    /**
     * Reads the text as epoch milliseconds and formats it in the default locale and time zone. A
     * null input gives "". Text that is not a whole number, such as "away", is returned unchanged
     * and not hidden.
     */
    private String formatmillis(String millis, String pattern) {
        if (millis == null) {
            return "";
        }
        try {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // trim lets " 123 " parse as 123, since Long.parseLong rejects surrounding spaces.
            calendar.setTimeInMillis(Long.parseLong(millis.trim()));
            return DateFormat.format(pattern, calendar).toString();
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * TextView.setText would show the text "null" for a null String, so nulls become "" first.
     */
    private String emptyifnull(String text) {
        return text == null ? "" : text;
    }

    @Override
    public int getItemCount() {
        return onlineCheckerModels.size();
    }

    /**
     * Caches the row's views so findViewById runs once per row and not on every bind.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView tvname, tvonlinestatus, tvonlinestatusday, tvaccountcreated, tvappstatus;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            //ids
            tvname = itemView.findViewById(R.id.tvname);
            tvonlinestatus = itemView.findViewById(R.id.tvonlinestatus);
            tvonlinestatusday = itemView.findViewById(R.id.tvonlinestatusday);
            tvaccountcreated = itemView.findViewById(R.id.tvaccountcreated);
            tvappstatus = itemView.findViewById(R.id.tvappstatus);
        }
    }
}
