package com.ezen.cntv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ezen.cntv.R;
import com.ezen.cntv.ui.ToastBar;
import com.ezen.cntv.viewmodel.BaseViewModel;

/**
 * Base of the app's screens. initViews() then listingViewModel() run as soon as a layout is set,
 * by either setContentView form. A grey mode saved by HomeViewModel greys every screen from the
 * start, and the foreground screen shows BaseViewModel's messages.
 */
public class BaseActivity extends AppCompatActivity {

    /** Grey mode: set by HomeViewModel, saved in preferences "mode" / "black". */
    public static boolean blackModel;

    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new ToastBar(BaseActivity.this).showToast(getLayoutInflater().inflate(R.layout.toast_bar, null),
                    intent.getStringExtra("msg"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blackModel = getSharedPreferences("mode", MODE_PRIVATE).getBoolean("black", false);
        if (blackModel) {
            // The same saturation-0 paint that MainFragment puts on the window.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(this, msgReceiver, new IntentFilter(BaseViewModel.NOTI_MSG),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(msgReceiver);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        listingViewModel();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
        listingViewModel();
    }

    protected void initViews() {
    }

    protected void listingViewModel() {
    }

    public static void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }
}
