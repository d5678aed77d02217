/*
 * Lists LabelDao entries as single text rows, and separately maps the saved theme number to a
 * radio-button drawable. The list stays empty until setViewAllContentList supplies data. That call
 * replaces the list reference and refreshes the attached view. Each row shows its entry's
 * toString(). getDrawableCOlor is static and reads the theme id through a new ComeBackPrefrences
 * on each call, so it needs no adapter instance.
 */
package com.gardero.app.comebackapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.model.LabelDao;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends BaseAdapter {
    List<LabelDao> data;
    Context ctx;
    LayoutInflater lInflater;

    public LabelAdapter(Context context){
        ctx=context;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setViewAllContentList(ArrayList<LabelDao> arrayList)
    {
        // The caller's list is held by reference, not copied. Changes the caller makes to it only
        // appear after the next notifyDataSetChanged.
        data=arrayList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
       // Before any data is set, the count is 0, so getItem and getView are not asked for rows
       // against a null list.
       return data==null?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        // A recycled row is reused as is, and inflation happens only when no convertView is
        // offered. The text is overwritten below either way.
        if (view==null){
            view=lInflater.inflate(R.layout.label_simple_text_view,parent,false);
        }
        TextView labelTV=((TextView)view.findViewById(R.id.textView2));
        // The row text is whatever LabelDao.toString() returns.
        labelTV.setText(data.get(position).toString());
        return view;
    }

    public static int getDrawableCOlor(Context ctx){
        ComeBackPrefrences prefrences=new ComeBackPrefrences(ctx);
        int drawableID;
        // Theme ids 1 to 15 each pick a coloured radio drawable; for example, 3 gives the pink
        // one. Any other value, such as 0 or 16, falls to the default single_radio_chice.
        switch (prefrences.getThemeId()){
            case 1:
                drawableID= R.drawable.single_radio_light_blue_chice;
                break;
            case 2:
                drawableID= R.drawable.single_radio_red_chice;
                break;
            case 3:
                drawableID= R.drawable.single_radio_pink_chice;
                break;
            case 4:
                drawableID= R.drawable.single_radio_purple_chice;
                break;
            case 5:
                drawableID= R.drawable.single_radio_blue_chice;
                break;
            case 6:
                drawableID= R.drawable.single_radio_dark_blue_chice;
                break;
            case 7:
                drawableID= R.drawable.single_radio_aqua_chice;
                break;
            case 8:
                drawableID= R.drawable.single_radio_blue_greenchice;
                break;
            case 9:
                drawableID= R.drawable.single_radio_green_chice;
                break;
            case 10:
                drawableID= R.drawable.single_radio_dark_green_chice;
                break;
            case 11:
                drawableID= R.drawable.single_radio_mehndi_chice;
                break;
            case 12:
                drawableID= R.drawable.single_radio_dark_chice;
                break;
            case 13:
                drawableID= R.drawable.single_radio_brown_chice;
                break;
            case 14:
                drawableID= R.drawable.single_radio_yellow_chice;
                break;
            case 15:
                drawableID= R.drawable.single_radio_orange_chice;
                break;
            default:
                drawableID= R.drawable.single_radio_chice;
        }
        return drawableID;
    }

}
