/*
 * Account screen with two actions, changing the password and updating name and email. Both are
 * sent through APICaller.apiUserUpdate with the current user's id and a shared
 * UserInfoJsonHandler. Button listeners call doUpdateUserInfoPass or doUpdateUserInfo, which read
 * the edit fields bound in onCreateView, so those fields must exist first.
 */
package com.ellevan.dangcaphd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.ellevan.dangcaphd.utils.Utils;

import unnamed.ChangePasswordListener;
import unnamed.UpdateInfoListener;
import unnamed.UserInfoJsonHandler;

public class ScreenUserInfo extends ScreenBase {
    public static final String TAG = "ScreenUserInfo";
    private EditText etName;
    private EditText etEmail;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private Button btnChangePassword;
    private Button btnUpdateInfo;

    private CustomJsonHandler updateHandler = new UserInfoJsonHandler(this);
    public ScreenUserInfo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view){
        btnChangePassword = (Button) view.findViewById(R.id.btnChangePassword);
        btnChangePassword.setOnClickListener(new ChangePasswordListener(this));

        btnUpdateInfo = (Button) view.findViewById(R.id.btnUpdateInfo);
        btnUpdateInfo.setOnClickListener(new UpdateInfoListener(this));

        etName = (EditText) view.findViewById(R.id.editName);
        etNewPassword = (EditText)view.findViewById(R.id.editPass);
        etConfirmPassword = (EditText)view.findViewById(R.id.editConfirmPass);
        etOldPassword = (EditText)view.findViewById(R.id.editOldPass);
        etEmail = (EditText)view.findViewById(R.id.editEmail);
    }

    /**
     * Sends the stored user name, a null email and either the new password or null.
     */
    public void doUpdateUserInfoPass(){
        String oldPass = etOldPassword.getText().toString();
        String newPass = etNewPassword.getText().toString();
        String confirmPass = etConfirmPassword.getText().toString();
        // An empty new password skips all checks and sends null as the password. Otherwise the
        // checks run in order, and the first failure returns without a request. The old password
        // must match the stored one, the confirmation must be non-empty, and Utils.checkValidPass
        // must accept the pair.
        if(newPass != null && !newPass.equals("")){
            if(oldPass == null || !MyApplication.getInstance().getUserInfo().getPassword().equals(oldPass)){
                Utils.showToast(getActivity(),R.string.msg_invalid_oldpass);
                return;
            }
            if(confirmPass ==  null || confirmPass.equals("")){
                Utils.showToast(getActivity(),R.string.msg_empty_confirm_password);
                return;
            }
            if(!Utils.checkValidPass(getActivity(), newPass, confirmPass)){
                return;
            }
        }else{
            newPass = null;
        }

        APICaller.apiUserUpdate(MyApplication.getInstance().getUserInfo().getUser_name(), null, newPass,
                MyApplication.getInstance().getUserInfo().getUser_id(), updateHandler);

    }

    /**
     * Sends the typed name and email together with the stored password.
     */
    public void doUpdateUserInfo(){
        APICaller.apiUserUpdate(etName.getText().toString(),etEmail.getText().toString(),
                MyApplication.getInstance().getUserInfo().getPassword(),MyApplication.getInstance().getUserInfo().getUser_id(), updateHandler);

    }

    /**
     * Static entry that lets code holding the fragment show the private success toast.
     */
    public static void displayNotice(ScreenUserInfo screenUserInfo){
        screenUserInfo.showNotice();
    }

    private void showNotice(){
        Utils.showToast(getActivity(), R.string.msg_update_user_info_sucess);
    }

}
