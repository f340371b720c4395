/*
 * HTTP client whose get relays results to the caller's handler only until cancel() is called. It
 * tracks whether a request is in flight through isFinish. The cancel flag is never reset, so a
 * cancelled instance drops every later result and a new instance is needed.
 */
package com.ezen.cntv.base;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;

public class AsyncHttp extends AsyncHttpClient{
	private Boolean isCancel =false;
	private Boolean isFinish = true;

	public Boolean getIsFinish() {
		return isFinish;
	}
	public Boolean getIsCancel() {
		return isCancel;
	}
	public void cancel() {
		isCancel = true;
	}
	
	@Override
	public RequestHandle get(String url, final ResponseHandlerInterface responseHandler) {
		// The caller's handler is wrapped rather than passed directly. Its success and failure
		// messages are sent only while isCancel is false.
		super.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				if(isCancel == false){
					responseHandler.sendSuccessMessage(arg0,arg1,arg2);
				}else{
					Log.i("....", "cancel");
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
				if(isCancel == false){
					responseHandler.sendFailureMessage(arg0,arg1,arg2,arg3);
				}
			}
			
			@Override
			public void onStart() {
				super.onStart();
				isFinish = false;
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				isFinish = true;
			}
		});
		// No RequestHandle is returned; callers can stop a request only through cancel().
		return null;
	}
	
	

}
