/*
 * Shows a list of TransactionDao records, each as an in/out icon, a title of spfid1 and time, the
 * time again, and a "latitude,longitude" line. setViewAllContentList supplies the data, and
 * getView binds each row through a recycled view holder. getFilter replaces the displayed list
 * with getFilteredList's result. That result is always the full list, and the parsed constraint is
 * kept in SEARCH_TYPE.
 */
package com.gardero.app.comebackapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.model.TransactionDao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends BaseAdapter implements Filterable {
	private Context context;
	private LayoutInflater minflater;
	/**
	 * Rows actually displayed; replaced when a filter publishes.
	 */
	private List<TransactionDao> mTransTempList;
	/**
	 * The full list from setViewAllContentList, returned by getFilteredList.
	 */
	private List<TransactionDao> mTransFinalList;
	private int mLastPosition;
	public final int  WITHDRAW=1;
	public final int  NOTHING=0;
	public final int  DEPOSIT=2;
	public final int  ENTRY_FEE=3;
	public final int  REFUND=4;
	private int SEARCH_TYPE=0;
	DecimalFormat formatter = new DecimalFormat("\u00a3#,###.00");

	public TransactionAdapter(Context context) {
		super();
		this.context = context;
		minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getSearchType() {
		return SEARCH_TYPE;
	}
		
	/**
	 * Displayed and full lists share one list object until a filter publishes.
	 */
	public void setViewAllContentList(ArrayList<TransactionDao> mFarmAllContentList) {
		this.mTransFinalList =mFarmAllContentList;
		this.mTransTempList = mFarmAllContentList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (mTransTempList==null)?0:mTransTempList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null and id 0 for every position; row data is only reachable through the list
		// handed to setViewAllContentList.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionDao mTransTempListDao = mTransTempList.get(position);
		InflateTransactionViewHolder mViewHolder;
		// Inflates and tags a holder only for new rows; recycled rows reuse theirs, and every view
		// below is set on each bind.
		if (convertView == null) {
			convertView = minflater.inflate(R.layout.inflate_transaction_row, null,false);
			mViewHolder=new InflateTransactionViewHolder(convertView);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder=(InflateTransactionViewHolder) convertView.getTag();
		}

		TransactionDao mTransDao = mTransTempList.get(position);
		// Status must be non-null; "IN" in any letter case shows the un_login icon, and anything
		// else shows un_logout.
		if(mTransDao.Status.equalsIgnoreCase("IN")){
			mViewHolder.mAmountTv.setImageResource(R.mipmap.un_login);
		}else{
			mViewHolder.mAmountTv.setImageResource(R.mipmap.un_logout);
		}
		// String concatenation turns null fields into the text "null", so a missing spfid1 shows
		// as "null 10:30" for a time of "10:30".
		mViewHolder.mHistoryTitleTv.setText(mTransDao.spfid1+" "+mTransDao.time);
		mViewHolder.mHistoryTransIdTv.setText(mTransDao.time);
		// Joins the coordinates with a comma, so 51.5 and -0.1 display as "51.5,-0.1".
		mViewHolder.history_loc_tv.setText(mTransDao.gpslatitude+","+mTransDao.gpslongitude);

		return convertView;
	}

	public class InflateTransactionViewHolder {
		public ImageView mAmountTv;
		public TextView mHistoryTitleTv;
		public TextView mHistoryTransIdTv;
		public TextView history_loc_tv;

		public InflateTransactionViewHolder(View view) {
			mAmountTv = (ImageView)view.findViewById(R.id.amount_tv);
			mHistoryTitleTv = (TextView)view.findViewById(R.id.history_title_tv);
			mHistoryTransIdTv = (TextView)view.findViewById(R.id.history_transId_tv);
			history_loc_tv = (TextView)view.findViewById(R.id.history_loc_tv);
		}
	}
	
	public void setFilter(String queryText) {
		// The branch body is empty, so every call only redraws the list.
		if (queryText == null || queryText.trim().length() < 1) {
		}
		notifyDataSetChanged();
	}

	@Override
	public Filter getFilter() {
		// The filter work runs on a worker thread and the list swap happens on the UI thread,
		// following Android's Filter contract.
		Filter filter = new Filter() {

			@SuppressWarnings({ "unchecked" })
			@Override
			protected void publishResults(CharSequence constraint,FilterResults results) {
				mTransTempList = (List<TransactionDao>) results.values; 
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(
					CharSequence constraint) {
				FilterResults results = new FilterResults();
				// A null constraint leaves values null, so publishResults sets mTransTempList to
				// null and the list shows 0 rows.
				if (constraint != null) {
					List<TransactionDao> filterlist = getFilteredList(constraint.toString());
					results.values = filterlist;
					results.count = filterlist.size();
				}
				return results;
			}

		};
		return filter;
	}



	/**
	 * Stores the constraint parsed as an int in SEARCH_TYPE, so "1" stores 1 and non-numeric text
	 * throws NumberFormatException. It returns the full list unchanged, so any numeric filter
	 * shows every row again.
	 */
	protected List<TransactionDao> getFilteredList(String sort) {
		
		List<TransactionDao> mList = mTransFinalList;
		List<TransactionDao> newList  = new ArrayList<TransactionDao>();
		SEARCH_TYPE = Integer.parseInt(sort);
		
		return mList;
	}
}
