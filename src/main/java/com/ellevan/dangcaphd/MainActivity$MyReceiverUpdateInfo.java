package com.ellevan.dangcaphd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MainActivity$MyReceiverUpdateInfo extends BroadcastReceiver {
    final MainActivity mainActivity;

    public MainActivity$MyReceiverUpdateInfo(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String userName = intent.getStringExtra(MainActivity.MAIN_USERNAME) == null ? ""
                : MyApplication.getInstance().getUserInfo().getUser_name();
        String userDate = intent.getStringExtra(MainActivity.MAIN_USERDATE) == null ? ""
                : MyApplication.getInstance().getUserInfo().getDate_exp();
        String text = this.mainActivity.getString(R.string.date_exp_string)
                + userDate;
        this.mainActivity.userNameText.setText(userName);
        this.mainActivity.dateText.setText(text);
    }
}
