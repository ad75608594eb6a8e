/*
 * Renewal screen offering two paths: a scratch card (serial, code and an operator picked from a
 * spinner) or a voucher code. The submit buttons' listeners call back into doGiaHanBangTheCao or
 * doGiaHanBangVoucher. Those methods read the text fields and send them, with the current user's
 * id, through APICaller, and both share one UserInfoPayHandler for the response. The views must be
 * bound in onCreateView before either method runs, since both read the fields directly.
 */
package com.ellevan.dangcaphd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import unnamed.CardRenewClickListener;
import unnamed.UserInfoPayHandler;
import unnamed.VoucherRenewClickListener;

public class ScreenPay extends ScreenBase {
    public static final String TAG = "ScreenPay";

    private EditText etCardSerial;
    private EditText etCardCode;
    private Spinner spinnerOperator;
    private EditText etVoucherCode;
    private Button btnSubmitCard;
    private Button btnSubmitVoucher;
    private MyAdapterSpinner operatorAdapter;
    /**
     * Sent as the operator value exactly as written. Each entry must sit at the same index as its
     * icon in operatorIcons, so "viettel" at 1 pairs with R.drawable.viettel.
     */
    private String[] operatorNames = {"mobi","viettel","vina"};
    Integer[] operatorIcons = {R.drawable.mobi, R.drawable.viettel, R.drawable.vina};

    /**
     * Built once per fragment instance with a reference back to it, and reused for both the card
     * and the voucher request.
     */
    private CustomJsonHandler jsonHandler = new UserInfoPayHandler(this);

    public ScreenPay() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view){
        // The adapter gets this fragment so its item views can read operatorIcons by position.
        operatorAdapter = new MyAdapterSpinner(this, getActivity(),R.layout.item_operator, operatorNames);
        spinnerOperator = (Spinner) view.findViewById(R.id.spOperator);
        spinnerOperator.setAdapter(operatorAdapter);

        btnSubmitCard = (Button) view.findViewById(R.id.btnSubmitCard);
        btnSubmitVoucher = (Button) view.findViewById(R.id.btnSubmitVoucher);
        btnSubmitCard.setOnClickListener(new CardRenewClickListener(this));
        btnSubmitVoucher.setOnClickListener(new VoucherRenewClickListener(this));

        etCardSerial = (EditText) view.findViewById(R.id.etCardSerial);
        etCardCode = (EditText) view.findViewById(R.id.etCardCode);
        etVoucherCode = (EditText) view.findViewById(R.id.etVoucherCode);
    }

    public void doGiaHanBangVoucher(){
        APICaller.apiRenewVoucher(etVoucherCode.getText().toString(),MyApplication.getInstance().getUserInfo().getUser_id(), jsonHandler);
    }

    /**
     * Fields are sent as typed, and nothing here checks them first. The operator is the spinner's
     * selected name string, e.g. "mobi" when the first row is chosen.
     */
    public void doGiaHanBangTheCao(){
        APICaller.apiRenewCard(etCardSerial.getText().toString(),
                etCardCode.getText().toString(), spinnerOperator.getSelectedItem().toString()
                ,MyApplication.getInstance().getUserInfo().getUser_id(), jsonHandler);
    }

    /**
     * Static entry that lets code holding the fragment trigger the private toast.
     */
    public static void displayMessage(ScreenPay screenPay){
        screenPay.showMessage();
    }

    private void showMessage(){
        Utils.showToast(getActivity(), R.string.msg_contact_hp);
    }

    public static class MyAdapterSpinner extends ArrayAdapter<String> {
        final ScreenPay screenPay;

        public MyAdapterSpinner(ScreenPay screenPay, Context context, int liItemOpe, String[] names) {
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

        /**
         * Inflates a fresh row on every call instead of reusing v, and sets only the icon. Both
         * the closed spinner and its dropdown therefore show the operator image for position, e.g.
         * position 2 shows R.drawable.vina.
         */
        private View createItemView(int position, View v, ViewGroup parent){
            final LayoutInflater inflater = LayoutInflater.from(getContext());

            final View view = inflater.inflate(R.layout.item_operator, parent, false);

            final ImageView imageView = (ImageView) view
                    .findViewById(R.id.imgViewItemOpe);
            imageView.setImageResource(screenPay.operatorIcons[position]);

            return view;
        }
    }
}
