/*
 * Lists LocationDao entries as single-choice rows, showing each entry's Remark_Name next to a
 * checkbox. The checkbox drawable follows the current theme. getView finds the views on every bind
 * and asks getDrawableCOlor, which reads the theme id from ComeBackPrefrences and maps it to one
 * of sixteen tinted radio drawables.
 */
package com.gardero.app.comebackapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.model.LocationDao;
import com.gardero.app.widgets.CheckableRelativeLayout;
import com.gardero.app.widgets.InertCheckBox;

import java.util.ArrayList;
import java.util.List;

public class SingleListAdapter extends BaseAdapter {
	
	Context ctx;
	LayoutInflater lInflater;
	 /**
	  * Null until setViewAllContentList is called; getCount then reports 0.
	  */
	 List<LocationDao> data;

	public SingleListAdapter(Context context) {
		ctx = context;
		lInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public void setViewAllContentList(ArrayList<LocationDao> mContentList) {
		this.data =mContentList;
		notifyDataSetChanged();
	}

	// кол-во элементов
	@Override
	public int getCount() {
		return (data==null)?0:data.size();
	}

	// элемент по позиции
	@Override
	public Object getItem(int position) {
		// Position is also the id; getItem expects data to be set.
		return data.get(position);
	}

	// id по позиции
	@Override
	public long getItemId(int position) {
		return position;
	}

	// пункт списка
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// используем созданные, но не используемые view
		View view = convertView;
		if (view == null) {
			view = lInflater.inflate(R.layout.single_choice_items, parent, false);
		}

		// Views are found on every bind instead of through a holder.
		CheckableRelativeLayout relativeLayout = (CheckableRelativeLayout) view.findViewById(R.id.checkableRelativeLayout);
		InertCheckBox checkBox = (InertCheckBox) view.findViewById(R.id.singleitemCheckBox);
		// The drawable is looked up again on every bind, so a theme change shows up on rows drawn
		// after it.
		checkBox.setButtonDrawable(ctx.getResources().getDrawable(getDrawableCOlor(ctx)));
		TextView mFieldNameTv = (TextView) view.findViewById(R.id.singleitemId);
		String username = data.get(position).Remark_Name;
		mFieldNameTv.setText(username);

		return view;
	}
	
	/**
	 * Builds a new ComeBackPrefrences on each call and maps the theme id to a drawable; for
	 * example, theme 3 gives single_radio_pink_chice and theme 15 gives single_radio_orange_chice.
	 */
	public static int getDrawableCOlor(Context context) {
		ComeBackPrefrences mPrefrences;
		int mCoode =R.drawable.single_radio_chice;
		mPrefrences=new ComeBackPrefrences(context);
		switch (mPrefrences.getThemeId()) {
		case 0:
			mCoode =R.drawable.single_radio_chice;
			break;
		case 1:
			mCoode =R.drawable.single_radio_light_blue_chice;
			break;
		case 2:
			mCoode =R.drawable.single_radio_red_chice;
			break;
		case 3:
			mCoode =R.drawable.single_radio_pink_chice;
			break;
		case 4:
			mCoode =R.drawable.single_radio_purple_chice;
			break;
		case 5:
			mCoode =R.drawable.single_radio_blue_chice;
			break;
		case 6:
			mCoode =R.drawable.single_radio_dark_blue_chice;
			break;
		case 7:
			mCoode =R.drawable.single_radio_aqua_chice;
			break;
		case 8:
			mCoode =R.drawable.single_radio_blue_greenchice;
			break;
		case 9:
			mCoode =R.drawable.single_radio_green_chice;
			break;
		case 10:
			mCoode =R.drawable.single_radio_dark_green_chice;
			break;
		case 11:
			mCoode =R.drawable.single_radio_mehndi_chice;
			break;
		case 12:
			mCoode =R.drawable.single_radio_dark_chice;
			break;
		case 13:
			mCoode =R.drawable.single_radio_brown_chice;
			break;
		case 14:
			mCoode =R.drawable.single_radio_yellow_chice;
			break;
		case 15:
			mCoode =R.drawable.single_radio_orange_chice;
			break;
		// Ids outside 0 to 15 fall back to the same drawable as theme 0.
		default:
			mCoode =R.drawable.single_radio_chice;
			break;
		}
		return mCoode;
	}

	
}
