/*
 * Shows a list of CheckList items as single text rows for a spinner or list. Each row is a
 * popup_text_view whose text1 holds the item's mCheckStr. Both the closed view and the drop-down
 * view are built by getCustomView, so they look the same. Each position also serves as its item
 * id.
 */
package com.gardero.app.comebackapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.model.CheckList;

import java.util.ArrayList;

public class CheckListAdapter extends ArrayAdapter<CheckList> {

 protected static final int EXTRA =1;
 private Context context;
 private ArrayList<CheckList> CheckList;
 private String name;
 private LayoutInflater vi;

 public CheckListAdapter(Context context, ArrayList<CheckList> CheckList) {

  // Resource id 0 is passed because rows are never built by ArrayAdapter's own inflation; getView
  // and getDropDownView both route to getCustomView.
  super(context, 0, CheckList);
  this.context = context;
  this.CheckList = CheckList;

  vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 }

 @Override
 public int getCount() {
  // A null list reports zero rows, so the widget asks for no positions. getItem and getCustomView
  // still index the list directly.
  return CheckList==null?0:CheckList.size() ;
 }

 @Override
 public long getItemId(int position) {
  return position;
 }

 @Override
 public CheckList getItem(int position) {
  return CheckList.get(position);
 }

 public CheckList getItemAtPosition(int position) {
  return CheckList.get(position);
 }

 @Override
 public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
  return getCustomView(position, cnvtView, prnt);
 }

 @Override
 public View getView(int pos, View cnvtView, ViewGroup prnt) {
  return getCustomView(pos, cnvtView, prnt);
 }

 public View getCustomView(int position, View convertView, ViewGroup parent) {

  // A new row is inflated on every call and convertView is ignored, so each row always starts from
  // the plain layout.
  View mySpinner = vi.inflate(R.layout.popup_text_view, parent, false);

  TextView main_text = (TextView) mySpinner .findViewById(R.id.text1);
  main_text.setText(CheckList.get(position).mCheckStr);

  return mySpinner;
 }
}
