/*
 * Shared base for the app's view models: it holds a loading flag that subclasses raise and clear
 * around requests, turns a throwable into a readable message, and sends messages app-wide as an
 * ordered broadcast with action NOTI_MSG and the text in the extra "msg".
 */
package com.ezen.cntv.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ezen.cntv.R;
import com.ezen.cntv.data.net.MsgThrowable;
import com.ezen.cntv.data.net.NetException;

public class BaseViewModel extends AndroidViewModel {

    public static final String NOTI_MSG="NOTI_MSG";

    protected final MutableLiveData<Boolean> loadingModel=new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getLoadingModel() {
        return loadingModel;
    }

    /**
     * Starts from the generic error string. The MsgThrowable check runs last, so its message wins
     * if a throwable is both types. Nothing is shown when isShowMsg is false.
     */
    protected void handleException(Throwable it,Boolean isShowMsg){
        String err =getApplication().getString(R.string.err);
        if(it instanceof NetException){
            err = ((NetException) it).getMsg();
        }
        if(it instanceof MsgThrowable){
            err = ((MsgThrowable) it).getMsg();
        }
        if(isShowMsg) {
            showMsg(err);
        }
    }

    public void showMsg(String msg){
        Intent intent =new Intent();
        intent.setAction(NOTI_MSG);
        intent.putExtra("msg",msg);
        getApplication().sendOrderedBroadcast(intent,null);
    }
}
