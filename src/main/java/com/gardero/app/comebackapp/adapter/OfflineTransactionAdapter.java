/*
 * Shows a list of offline records, each rendered as either a feedback row (question, answer,
 * numbers, optional picture) or a detail row (up to seven free fields), plus name, email, mobile,
 * date and price. setViewAllContentList supplies the data, and getView binds one row through a
 * recycled view holder. A Filter built by getFilter runs getFilteredList and swaps the displayed
 * list for its result. That result is the full list, and its only other effect is to store the
 * parsed constraint in SEARCH_TYPE.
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
import com.gardero.app.comebackapp.model.ProfileDao;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.server.fileutil.CustomVolleyRequestQueue;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OfflineTransactionAdapter extends BaseAdapter implements Filterable {
	private Context context;
	private LayoutInflater minflater;
	/**
	 * Rows actually displayed; getCount and getView read this, and publishResults replaces it.
	 */
	private List<ProfileDao> mTransTempList;
	/**
	 * The full list as last handed to setViewAllContentList; getFilteredList returns it.
	 */
	private List<ProfileDao> mTransFinalList;
	private int mLastPosition;
	public final int  WITHDRAW=1;
	public final int  NOTHING=0;
	public final int  DEPOSIT=2;
	public final int  ENTRY_FEE=3;
	public final int  REFUND=4;
	/**
	 * Holds the number parsed from the last filter constraint; getSearchType exposes it.
	 */
	private int SEARCH_TYPE=0;
	DecimalFormat formatter = new DecimalFormat("\u00a3#,###.00");

	public OfflineTransactionAdapter(Context context) {
		super();
		this.context = context;
		minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getSearchType() {
		return SEARCH_TYPE;
	}
		
	/**
	 * Both fields point at the same list object, so until a filter publishes, the displayed rows
	 * and the full list are one and the same.
	 */
	public void setViewAllContentList(ArrayList<ProfileDao> mFarmAllContentList) {
		this.mTransFinalList =mFarmAllContentList;
		this.mTransTempList = mFarmAllContentList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before any data is set, or after a null-constraint filter, the list shows no rows
		// instead of failing.
		return (mTransTempList==null)?0:mTransTempList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null and id 0 for every position, so row data is reachable only through the list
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
		ProfileDao mTransTempListDao = mTransTempList.get(position);
		InflateTransactionViewHolder mViewHolder;
		// Inflates and tags a holder only for new rows; a recycled row reuses its holder, so every
		// field below must be set or hidden each time.
		if (convertView == null) {
			convertView = minflater.inflate(R.layout.inflate_offline_transaction_row, null,false);
			mViewHolder=new InflateTransactionViewHolder(convertView);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder=(InflateTransactionViewHolder)convertView.getTag();
		}

		ProfileDao mTransDao = mTransTempList.get(position);
		// Any non-null mType other than "0" (case ignored) selects the feedback layout; a null
		// mType or "0" selects the detail layout.
		if(mTransDao.mType!=null && !mTransDao.mType.equalsIgnoreCase("0")){
			mViewHolder.mObjectTypeTv.setText("FeedBack: ");
			checkAndSetValue(mTransDao.mQuestion, mViewHolder.mField1Tv);
			checkAndSetValue(mTransDao.mAnswer, mViewHolder.mField2Tv);
			// Passing an empty string hides fields 3, 6 and 7, which feedback rows do not use.
			checkAndSetValue("", mViewHolder.mField3Tv);
			checkAndSetValue(mTransDao.mQuesNo, mViewHolder.mField4Tv);
			checkAndSetValue(mTransDao.mAnswerNo, mViewHolder.mField5Tv);
			checkAndSetValue("", mViewHolder.mField6Tv);
			checkAndSetValue("", mViewHolder.mField7Tv);
			// The picture is shown only if mAnswerPic is non-null, non-empty and not the text
			// "null" in any letter case.
			if(mTransDao.mAnswerPic!=null && !mTransDao.mAnswerPic.equalsIgnoreCase("null") && mTransDao.mAnswerPic.length()>0 ){
				mViewHolder.mImage2Iv.setVisibility(View.VISIBLE);
				ImageLoader mImageLoader = CustomVolleyRequestQueue.getInstance(context)
						.getImageLoader();
				String url = mTransDao.mAnswerPic.replace("http://","https://");
				// Loading image with placeholder and error image; the view cancels the request of
				// the row it showed before
				mViewHolder.mImage2Iv.setDefaultImageResId(R.mipmap.ic_launcher);
				mViewHolder.mImage2Iv.setErrorImageResId(android.R.drawable.ic_dialog_alert);
				mViewHolder.mImage2Iv.setImageUrl(url, mImageLoader);
			}else{
				// Hiding here keeps a recycled row from still showing the picture of the row it
				// held before.
				mViewHolder.mImage2Iv.setVisibility(View.GONE);
			}
		}else {
			mViewHolder.mObjectTypeTv.setText("Detail: ");
			checkAndSetValue(mTransDao.mFieldname1, mViewHolder.mField1Tv);
			checkAndSetValue(mTransDao.mFieldname2, mViewHolder.mField2Tv);
			checkAndSetValue(mTransDao.mFieldname3, mViewHolder.mField3Tv);
			checkAndSetValue(mTransDao.mFieldname4, mViewHolder.mField4Tv);
			checkAndSetValue(mTransDao.mFieldname5, mViewHolder.mField5Tv);
			checkAndSetValue(mTransDao.mFieldname6, mViewHolder.mField6Tv);
			checkAndSetValue(mTransDao.mFieldname7, mViewHolder.mField7Tv);
			// Detail rows never show the picture.
			mViewHolder.mImage2Iv.setVisibility(View.GONE);
		}
		// These five fields are bound for both row kinds and hidden individually when empty.
		checkAndSetValue(mTransDao.Name, mViewHolder.mForAName);
		checkAndSetValue(mTransDao.Emailid, mViewHolder.mFormEmail);
		checkAndSetValue(mTransDao.MobileNo, mViewHolder.mFormMobile);
		checkAndSetValue(mTransDao.DATETime, mViewHolder.mFormDatTv);
		checkAndSetValue(mTransDao.Price, mViewHolder.mFormPriceTv);

		return convertView;
	}

	/**
	 * A null or empty value hides the TextView, so no blank line takes up space; otherwise the
	 * view is made visible again and filled, which undoes a hide left over from a recycled row.
	 */
	private void checkAndSetValue(String mFieldname, TextView mForAName) {
		if(mFieldname!=null && mFieldname.length()>0){
			mForAName.setVisibility(View.VISIBLE);
			mForAName.setText(mFieldname);
		}else{
			mForAName.setVisibility(View.GONE);
		}
	}

	/**
	 * Looked up once per inflated row so that getView avoids repeated findViewById calls.
	 */
	public class InflateTransactionViewHolder {
		public TextView mForAName;
		public TextView mFormMobile;
		public TextView mFormEmail;
		public TextView mFormDatTv;
		public TextView mFormPriceTv;
		public TextView mField1Tv;
		public TextView mField2Tv;
		public TextView mField3Tv;
		public TextView mField4Tv;
		public TextView mField5Tv;
		public TextView mField6Tv;
		public TextView mField7Tv;
		public ImageView mAmountTv;
		private TextView mObjectTypeTv;
		private NetworkImageView mImage2Iv;
		public InflateTransactionViewHolder(View view) {
			mForAName = (TextView) view.findViewById(R.id.name_tv);
			mFormMobile = (TextView) view.findViewById(R.id.mobile_tv);
			mFormEmail = (TextView) view.findViewById(R.id.email_tv);
			mFormDatTv = (TextView) view.findViewById(R.id.date_tv);
			mFormPriceTv = (TextView) view.findViewById(R.id.price_tv);
			mField1Tv = (TextView) view.findViewById(R.id.field1_tv);
			mField2Tv = (TextView) view.findViewById(R.id.field2_tv);
			mField3Tv = (TextView) view.findViewById(R.id.field3_tv);
			mField4Tv = (TextView) view.findViewById(R.id.field4_tv);
			mField5Tv = (TextView) view.findViewById(R.id.field5_tv);
			mField6Tv = (TextView) view.findViewById(R.id.field6_tv);
			mField7Tv = (TextView) view.findViewById(R.id.field7_tv);
			mObjectTypeTv = (TextView) view.findViewById(R.id.object_type_tv);
			mImage2Iv = (NetworkImageView) view.findViewById(R.id.imageview_iv);
			// Starts hidden; getView then sets the picture's visibility on every bind.
			mImage2Iv.setVisibility(View.GONE);
		}
	}
	public void setFilter(String queryText) {
		// The branch body is empty, so whatever queryText is, the only effect of this method is
		// the redraw below.
		if (queryText == null || queryText.trim().length() < 1) {
		}
		notifyDataSetChanged();
	}

	@Override
	public Filter getFilter() {
		// Android runs performFiltering on a worker thread and publishResults on the UI thread, so
		// mTransTempList is replaced only on the UI thread.
		Filter filter = new Filter() {

			@SuppressWarnings({ "unchecked" })
			@Override
			protected void publishResults(CharSequence constraint,FilterResults results) {
				mTransTempList = (List<ProfileDao>) results.values; 
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(
					CharSequence constraint) {
				FilterResults results = new FilterResults();
				// A null constraint leaves values null; publishResults then sets mTransTempList to
				// null and getCount reports 0 rows.
				if (constraint != null) {
					List<ProfileDao> filterlist = getFilteredList(constraint.toString());
					results.values = filterlist;
					results.count = filterlist.size();
				}
				return results;
			}

		};
		return filter;
	}



	/**
	 * Parses the constraint as an int into SEARCH_TYPE, so "2" stores 2, while text such as "abc"
	 * throws NumberFormatException on the filter thread. It returns the full list unchanged, so
	 * applying any numeric filter restores every row.
	 */
	protected List<ProfileDao> getFilteredList(String sort) {
		
		List<ProfileDao> mList = mTransFinalList;
		List<ProfileDao> newList  = new ArrayList<ProfileDao>();
		SEARCH_TYPE = Integer.parseInt(sort);
		
		return mList;
	}
}
