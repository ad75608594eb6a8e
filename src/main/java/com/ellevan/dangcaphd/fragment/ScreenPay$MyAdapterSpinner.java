package com.ellevan.dangcaphd.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ellevan.dangcaphd.R;

public class ScreenPay$MyAdapterSpinner extends ArrayAdapter<String> {
    final ScreenPay screenPay;

    public ScreenPay$MyAdapterSpinner(ScreenPay screenPay, Context context, int liItemOpe, String[] names) {
        super(context, liItemOpe, names);
        this.screenPay = screenPay;
    }

    @Override
    public View getDropDownView(int position, View v, ViewGroup parent)
    {
        return createItemView(position, v, parent);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        return createItemView(position, v, parent);
    }

    private View createItemView(int position, View v, ViewGroup parent){
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        final View view = inflater.inflate(R.layout.item_operator, parent, false);

        final ImageView imageView = (ImageView) view
                .findViewById(R.id.imgViewItemOpe);
        imageView.setImageResource(screenPay.operatorIcons[position]);

        return view;
    }
}
