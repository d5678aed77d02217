/*
 * Backs an auto-complete or list with country entries and narrows them by name prefix. Three lists
 * work together: mCountryDaos_All keeps the full set, mCountryDaos_Suggestion collects matches
 * while filtering, and mCountryDaos is what getCount, getItem and getView show. The Filter from
 * getFilter finds matches in performFiltering. It then replaces the shown list in publishResults
 * and notifies observers, so the view only ever reads mCountryDaos.
 */
package com.gardero.app.comebackapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.model.CountryDao;

import java.util.ArrayList;
import java.util.List;

public class CountryArrayAdapter extends ArrayAdapter<CountryDao> {

  private final Context mContext;
  private final int mLayoutResourceId;
  private final List<CountryDao> mCountryDaos;
  private final List<CountryDao> mCountryDaos_All;
  private final List<CountryDao> mCountryDaos_Suggestion;

  public CountryArrayAdapter(Context context, int layoutResourceId, List<CountryDao> CountryDaos) {
    super(context, layoutResourceId, CountryDaos);
    mContext = context;
    mLayoutResourceId = layoutResourceId;
    // The shown and full lists are separate copies of the passed list. Clearing the shown list
    // during filtering therefore never empties the full set or the caller's list.
    mCountryDaos = new ArrayList<>(CountryDaos);
    mCountryDaos_All = new ArrayList<>(CountryDaos);
    mCountryDaos_Suggestion = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return mCountryDaos.size();
  }

  @Override
  public CountryDao getItem(int position) {
    return mCountryDaos.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent ) {
    View view = convertView;
    try {
      if(view == null) {
        // The context is cast to Activity to reach its inflater. Any exception in this block is
        // printed and the view is returned as it stands.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        view = inflater.inflate(mLayoutResourceId, parent, false);
      }
      CountryDao countryDao = getItem(position);
      // The given layout must contain textView2, which receives the country name.
      TextView name = (TextView)view.findViewById(R.id.textView2);
      name.setText(countryDao.mCountyName);
    }
    catch (Exception ex){
      ex.printStackTrace();
    }
      return view;
  }

  @Override
  public Filter getFilter() {
    return new Filter() {

      @Override
      public String convertResultToString(Object resultValue) {
        // When a suggestion is picked, the text put into the field is the country name.
        return ((CountryDao)(resultValue)).mCountyName;
      }

      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults;
        if(constraint != null) {
          // The suggestion list is cleared and refilled on each pass and handed over as a copy, so
          // a later pass does not change a list that is being published.
          mCountryDaos_Suggestion.clear();
          for(CountryDao countryDao : mCountryDaos_All) {
            // The match is a case-insensitive prefix test. For example, "ger" matches "Germany"
            // but not "Algeria".
            if(countryDao.mCountyName.toLowerCase().startsWith(constraint.toString().toLowerCase())){
              mCountryDaos_Suggestion.add(countryDao);
            }
          }
          filterResults = new FilterResults();
          filterResults.values = new ArrayList<>(mCountryDaos_Suggestion);
          filterResults.count = mCountryDaos_Suggestion.size();
        }
        else {
          // A null constraint yields empty results with count 0. publishResults treats that as a
          // request to restore the full list.
          filterResults = new FilterResults();
        }

        return filterResults;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults filterResults) {

        // There are three outcomes. Any matches become the shown list. A non-null constraint with
        // no matches, such as "zz", leaves the list empty. A null constraint refills it from
        // mCountryDaos_All.
        mCountryDaos.clear();
        if (filterResults != null && filterResults.count > 0) {
          List<?> result = (List<?>) filterResults.values;
          for (Object object : result) {
            // Only CountryDao values are copied, so the raw List<?> from the results is filtered
            // by type before use.
            if (object instanceof CountryDao) {
              mCountryDaos.add((CountryDao) object);
            }
          }
        } else if(constraint == null) {
          mCountryDaos.addAll(mCountryDaos_All);
        }
        notifyDataSetChanged();
      }
    };
  }
}
