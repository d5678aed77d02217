/*
 * Feeds a spinner with DropListDao entries, each shown as one popup_text_view row whose text1
 * holds mDropName. In the drop-down, position 0 acts as a header. It is drawn in bold and
 * isEnabled turns it off so it cannot be picked, while every other row uses the default typeface.
 * The closed spinner view comes from getCustomView and has no header styling. Every row is freshly
 * inflated, and the list is indexed directly by position.
 */
package com.gardero.app.comebackapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.model.DropListDao;

import java.util.ArrayList;

public class DroplistAdapter extends ArrayAdapter<DropListDao> {

 protected static final int EXTRA =1;
 private Context context;
 private ArrayList<DropListDao> DropListDao;
 private String name;
 private LayoutInflater vi;

 public DroplistAdapter(Context context, ArrayList<DropListDao> DropListDao) {

  super(context, 0, DropListDao);
  this.context = context;
  this.DropListDao = DropListDao;

  vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 }

 @Override
 public int getCount() {
  // A null list reports zero rows. The other methods index the list directly and rely on the
  // widget asking only for positions below this count.
  return DropListDao==null?0:DropListDao.size() ;
 }

 @Override
 public long getItemId(int position) {
  return position;
 }

 @Override
 public DropListDao getItem(int position) {
  return DropListDao.get(position);
 }

 public DropListDao getItemAtPosition(int position) {
  return DropListDao.get(position);
 }

 @Override
 public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {

  // The drop-down inflates a fresh row each time instead of reusing cnvtView.
  View mySpinner = vi.inflate(R.layout.popup_text_view, prnt, false);

  TextView main_text = (TextView) mySpinner .findViewById(R.id.text1);
  main_text.setText(DropListDao.get(position).mDropName);
  // Position 0 is bold and every other position is reset to the default typeface, so exactly one
  // row in the drop-down looks like a header.
  if(position==0){
   main_text.setTypeface(Typeface.DEFAULT_BOLD);
  }
  else{
   main_text.setTypeface(Typeface.DEFAULT);
  }
  return mySpinner;
 }

 @Override
 public View getView(int pos, View cnvtView, ViewGroup prnt) {
  return getCustomView(pos, cnvtView, prnt);
 }

 public View getCustomView(int position, View convertView, ViewGroup parent) {

  // The closed spinner shows the selected entry in plain text, because no typeface is set here.
  View mySpinner = vi.inflate(R.layout.popup_text_view, parent, false);

  TextView main_text = (TextView) mySpinner .findViewById(R.id.text1);
  main_text.setText(DropListDao.get(position).mDropName);

  return mySpinner;
 }

 // The first entry is a header and cannot be selected
 @Override
 public boolean isEnabled(int position) {
  // Returning false for position 0 keeps the header from being chosen in the drop-down. Every
  // other position can be chosen.
  if(position==0)
   return false;
  return true;
 }
}
