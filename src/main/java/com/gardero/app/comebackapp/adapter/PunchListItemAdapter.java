/*
 * Feeds an animated expandable list in which each group is an UpdatePunchDao showing its AppDate
 * and each child is one IndivisualPunchDao from that group, showing previous and new punch values
 * and a 1-based index. setData replaces the whole group list and redraws it. The group and child
 * counts and views are served by the overrides below; children come through getRealChildrenCount
 * and getRealChildView.
 */
package com.gardero.app.comebackapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.model.IndivisualPunchDao;
import com.gardero.app.comebackapp.model.UpdatePunchDao;
import com.gardero.app.widgets.AnimatedExpandableListView;

import java.util.List;

public class PunchListItemAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{
	private LayoutInflater inflater;
	/**
	 * Null until setData is called; the count methods treat null as empty.
	 */
	private List<UpdatePunchDao> UpdatePunchDaoList;
	private Context context;

	public PunchListItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setData(List<UpdatePunchDao> list) {
		UpdatePunchDaoList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return (UpdatePunchDaoList ==null)?0:UpdatePunchDaoList.size();
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Returns 0 both when no data is set and when a group's child list is null, so a group
		// with a null list shows no children.
		return (UpdatePunchDaoList ==null)?0: UpdatePunchDaoList.get(groupPosition).indivisualPunchDaos!=null?UpdatePunchDaoList.get(groupPosition).indivisualPunchDaos.size():0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return UpdatePunchDaoList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Expects the group's child list to be non-null; the count above keeps this from being
		// called for groups whose list is null.
		return UpdatePunchDaoList.get(groupPosition).indivisualPunchDaos.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves, and hasStableIds reports true for them.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		UpdatePunchDao mMenuDao = (UpdatePunchDao) getGroup(groupPosition);
		GroupHolder mViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inflate_check_row,parent, false);
			mViewHolder = new GroupHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (GroupHolder) convertView.getTag();
		}
		// Collapsed groups get 20 px of bottom padding to separate them from the next group;
		// expanded groups get none, so the children sit directly under the header.
		if(isExpanded){
			convertView.setPadding(0, 0, 0, 0);
		}else{
			convertView.setPadding(0, 0, 0, 20);
		}
		mViewHolder.mLeaveResaon2.setText(mMenuDao.AppDate);
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Inflates a fresh row and holder on every call, without using convertView.
		View v  = inflater.inflate(R.layout.check_row, parent, false);
			ChildHolder mViewHolder = new ChildHolder(v);
			v.setTag(mViewHolder);
			IndivisualPunchDao mDao = (IndivisualPunchDao) getChild(groupPosition, childPosition);
			mViewHolder.mLeavesStartDate.setText(mDao.Punch1_Prev);
			mViewHolder.mLeavesEndDate.setText(mDao.Punch1);
			// Numbers children from 1, so childPosition 0 shows "1" and 2 shows "3".
			mViewHolder.mLeaveDaysCount.setText(""+(childPosition+1));
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private static class GroupHolder {
		public TextView mLeaveResaon2;

		public GroupHolder(View view) {
			mLeaveResaon2= (TextView) view.findViewById(R.id.check_l);
		}

	}

	private static class ChildHolder {
		private final TextView mLeaveDaysCount;
		public TextView mLeavesStartDate;
		public TextView mLeavesEndDate;
		public RelativeLayout mLeaveResaon2;


		public ChildHolder(View view) {
			mLeaveDaysCount = (TextView) view.findViewById(R.id.leave_days_counttv);
			mLeavesStartDate= (TextView) view.findViewById(R.id.prev_date_time);
			mLeavesEndDate= (TextView) view.findViewById(R.id.new_date_time);
			mLeaveResaon2= (RelativeLayout) view.findViewById(R.id.relativeLayout1);
		}

	}

}
