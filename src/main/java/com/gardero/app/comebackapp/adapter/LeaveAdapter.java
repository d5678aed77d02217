/*
 * Shows leave records as rows with a day count, a Day/Days label, the reason, and the start and
 * end dates. setViewAllContentList points both mTransTempList (the rows shown) and mTransFinalList
 * (the source for filtering) at the same list. The filter from getFilter passes its constraint to
 * getFilteredList, which parses it as an integer into SEARCH_TYPE, readable through getSearchType,
 * and returns mTransFinalList. publishResults then makes that the shown list. Rows keep a view
 * holder in their tag, so recycled rows skip the findViewById lookups.
 */
package com.gardero.app.comebackapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.model.LeaveDao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LeaveAdapter extends BaseAdapter implements Filterable {


    public final int WITHDRAW = 1;
    public final int NOTHING = 0;
    public final int DEPOSIT = 2;
    public final int ENTRY_FEE = 3;
    public final int REFUND = 4;
    /**
     * Stays 0 until a filter runs, then holds the integer parsed from the last constraint.
     */
    private int SEARCH_TYPE = 0;
    DecimalFormat formatter = new DecimalFormat("\u00A3#,###.00");

    private LayoutInflater minflater;
    private List<LeaveDao> mTransTempList;
    private List<LeaveDao> mTransFinalList;
    private int mLastPosition;
    private Context context;

    public LeaveAdapter(Context context) {
        super();
        this.context=context;
        minflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public int getSearchType() {
        return SEARCH_TYPE;
    }

    public void setViewAllContentList(ArrayList<LeaveDao> arrayList) {
        // Both fields get the same list object, so the shown and source lists start out identical.
        this.mTransTempList = arrayList;
        this.mTransFinalList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, either before data is set or after publishing null results, reports zero
        // rows.
        return mTransTempList == null ? 0 : mTransTempList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveDao dao = mTransTempList.get(position);
        InflateTransactionViewHolder viewHolder;
        if (convertView == null) {
            convertView = minflater.inflate(R.layout.inflate_leave_row, null, false);
            viewHolder = new InflateTransactionViewHolder(convertView);
            // The holder is stored in the row's tag so the else branch can fetch the five text
            // views of a recycled row directly.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InflateTransactionViewHolder) convertView.getTag();
        }

        LeaveDao model = mTransTempList.get(position);

        String days;
        try {
            // The label is "Day", with "S" added when the parsed count is above 1. For example,
            // "1.0" gives "Day" and "2.0" gives "DayS". A count that does not parse as a number
            // leaves the label empty.
            days="Day"+( Float.parseFloat(model.days )>1?"S":"");
        }
        catch (NumberFormatException nfe){
            nfe.printStackTrace();
            days="";
        }
        viewHolder.mLeaveDays.setText(days);
        // Removing ".0" shows a whole count without its decimal, so "2.0" appears as "2" while
        // "2.5" stays "2.5".
        viewHolder.mLeaveDaysCount.setText(""+model.days.replace(".0",""));
        viewHolder.mLeaveResaon.setText(""+model.Remarks);
        viewHolder.mLeavesStartDate.setText("From: " + model.startDate);
        viewHolder.mLeavesEndDate.setText("To: " + model.endDate);

        return convertView;
    }

    public void setFilter(String search) {
        if (search != null)
            if (search.trim().length() < 1) ;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null and count 0. Publishing that sets the shown
                // list to null, which getCount reports as no rows.
                if (constraint != null) {
                    List<LeaveDao> filterlist = getFilteredList(constraint.toString());
                    filterResults.values = filterlist;
                    filterResults.count = filterlist.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is replaced by whatever performFiltering returned, and the view
                // is then redrawn.
                mTransTempList = (List<LeaveDao>) results.values;
                notifyDataSetChanged();
            }
        };

        return filter;
    }

    protected List<LeaveDao> getFilteredList(String text) {
        // The constraint must be integer text; for example, "2" sets SEARCH_TYPE to 2. Non-numeric
        // text throws NumberFormatException inside performFiltering.
        SEARCH_TYPE = Integer.parseInt(text);
        List<LeaveDao> filterList = mTransFinalList;
        List<LeaveDao> mTransactionList = new ArrayList<LeaveDao>();
        // The returned list is the source list itself, so after filtering the shown and source
        // fields again refer to the same object.
        return mTransFinalList;
    }

    /**
     * Caches the five text views of one inflate_leave_row so getView can fill them without
     * repeating the lookups.
     */
    public class InflateTransactionViewHolder {
        public TextView mLeaveDays;
        private final TextView mLeaveDaysCount;
        public TextView mLeavesStartDate;
        public TextView mLeavesEndDate;

        private final TextView mLeaveResaon;

        public InflateTransactionViewHolder(View view) {
            mLeaveDays = (TextView) view.findViewById(R.id.leave_days_tv);
            mLeaveDaysCount = (TextView) view.findViewById(R.id.leave_days_counttv);
            mLeaveResaon = (TextView) view.findViewById(R.id.reason_tv);
            mLeavesStartDate = (TextView) view.findViewById(R.id.strat_date_tv);
            mLeavesEndDate = (TextView) view.findViewById(R.id.end_date_tv);

        }
    }
}
