/*
 * Stateless static helpers used across the app: API-level checks, network state, cache directory
 * lookup, dp/px conversion, screen metrics, toasts, text measurement, lenient string-to-number
 * parsing and fragment detaching. The version checks all read Build.VERSION.SDK_INT through
 * systemVersions; the other helpers work independently of each other.
 */
package cn.ixtato.player.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.widget.Toast;

import java.io.File;
import java.util.regex.Pattern;

public class Utils{
	
	public static int systemVersions() {
		int currentapiVersion = Build.VERSION.SDK_INT;
		return currentapiVersion;
	}
	
	public static boolean isHighVersion()
	{
		// True for API level 14 or newer.
		return systemVersions()>=14;
	}
	
	public static boolean isKitKatVersion()
	{
		return systemVersions() == 19;
	}
	
	public static boolean isICMVersion(){
		// True only for API levels 14 and 15.
		return systemVersions() == 14 || systemVersions() == 15;
	}
	
	public static boolean isNetConneted(Context context) {				
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network yields null, which counts as disconnected; a connection still being
        // set up counts as connected.
        return ((networkInfo != null) && networkInfo.isConnectedOrConnecting());
	}
	
	/**
	 * Returns null when context is null or external storage is not mounted. Otherwise it returns
	 * the path of a cntvplay subfolder of the app's external cache directory, creating the folder
	 * if absent.
	 */
	public static String getCachePath(Context context){
		if (context == null) {
			return null;
		}
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File file = new File(context.getExternalCacheDir().getPath() + "/" + "cntvplay");
			if(!file.exists()){
				file.mkdir();
			}
			return file.getPath();
		}else{
			return null;
		}
	}
	
	public static int generateRandom(){ 
		// Math.random() is in [0,1), so the result runs from 1 to 10000 inclusive.
		return (int) (Math.random()*10000 + 1);
	}
	
	public static int dip2px(Context context, float dpValue)
	  {
	    float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 gives
	    // 16.5 + 0.5 = 17 px.
	    return (int)(0.5F + dpValue * scale);
	  }

	
   	public static int px2dip(Context context, float pxValue) {
   		final float scale = context.getResources().getDisplayMetrics().density;
   		// Same rounding in reverse: 25 px at density 1.5 is 16.67 + 0.5, truncated to 17 dp.
   		return (int) (pxValue / scale + 0.5f);
   	}
   	
   	public static float density(Context context){
   		return context.getResources().getDisplayMetrics().density;
   	}
	
	public static int screenWidth(Context context){
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int screenHeight(Context context){
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	public static int getStatusBarHeight(Activity context){ 
        Rect frame = new Rect(); 
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
        // The top of the window's visible frame is taken as the status bar height.
        int statusBarHeight = frame.top; 
        return statusBarHeight; 
	}
	
	public static void displayToast(Context context,String string)
	{
		Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
	}
	
	public static int[] getStringBounds(Paint paint,String string)
	{
		// Returns {width, height} in pixels of the text's drawn bounds for this paint.
		int[] data = new int[2];
		Rect bounds = new Rect();
		paint.getTextBounds(string, 0, string.length(), bounds);
		data[0] = bounds.width();
		data[1] = bounds.height();
		return data;
	}
	
	public static long strToLong(String str)
	{
		long time = 0L;
		// Null, empty or blank text returns 0, and unparsable text also returns 0 after printing
		// the stack trace. The untrimmed string is the one parsed, so " 12" yields 0.
		if(null != str && !"".equals(str.trim()))
		{
			try
			{
				time = Long.parseLong(str);
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		return time;
	}
	
	public static int strToInt(String str)
	{
		int i = 0;
		// Same rules as strToLong: null, blank or unparsable text gives 0.
		if(null != str && !"".equals(str.trim()))
		{
			try
			{
				i = Integer.parseInt(str);
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		return i;
	}
	
	public static int filterNum(String original)
	{
		// Every non-digit is removed and the remaining digits are read as one number, so "ab12c3"
		// becomes 123; text with no digits gives 0.
		Pattern p = Pattern.compile("[^0-9]"); 
		String num = p.matcher(original).replaceAll("").trim();
		int data = 0;
		if(null != num && !"".equals(num))
		{
			data = Integer.parseInt(num);
		}
		return data;
	}
	
	public static void detachFragment(FragmentActivity activity,Fragment fragment)
	{
		// Does nothing unless both arguments are non-null and the fragment is attached. The detach
		// is committed in its own transaction.
		if(null!= fragment && fragment. isAdded()&&null!=activity)
		{
			 FragmentTransaction mFragTransaction = activity.getSupportFragmentManager().beginTransaction(); 
	    	 mFragTransaction.detach(fragment); 
	    	 mFragTransaction.commit();
		}
	}
		
}
