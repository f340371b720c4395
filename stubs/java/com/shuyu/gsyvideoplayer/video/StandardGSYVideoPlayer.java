// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:GSYVideoPlayer, not served by any
// registry): a player view, usable from XML, over Android's own VideoView, with a title and a full
// screen button. Full screen moves the view into the window's content at full size (landscape,
// unless setAutoFullWithSize(true) and the video is taller than wide) and back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final TextView titleTextView;
    private final ImageView fullscreenButton;
    private String url;
    private boolean autoFullWithSize;
    private int videoWidth, videoHeight;
    private int pausedAt;
    // where the player sat before full screen; null while it is not full screen
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private Activity fullActivity;
    private int normalOrientation;
    private boolean hidStatusBar;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(mp -> {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
        });
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Remembers the url (cacheWithPlay is not used: no disk cache of the video) and shows the title. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
    }

    public void startPlayLogic() {
        videoView.setVideoPath(url);
        videoView.start();
        GSYVideoManager.setCurrent(this);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    /** actionBar: whether to hide the action bar (the app passes false; not handled); statusBar: whether to hide the status bar. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (normalParent != null) return;
        fullActivity = (Activity) context;
        int position = videoView.getCurrentPosition();
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = fullActivity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        if (statusBar) fullActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        normalOrientation = fullActivity.getRequestedOrientation();
        if (!(autoFullWithSize && videoHeight > videoWidth))
            fullActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        playOnFrom(position);
    }

    /** Puts the player back where it was before full screen; false when it is not full screen. */
    public boolean backFromWindowFull() {
        if (normalParent == null) return false;
        int position = videoView.getCurrentPosition();
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        if (hidStatusBar) fullActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullActivity.setRequestedOrientation(normalOrientation);
        playOnFrom(position);
        return true;
    }

    public void onVideoPause() {
        pausedAt = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onVideoResume() {
        playOnFrom(pausedAt);
    }

    public void release() {
        videoView.stopPlayback();
    }

    // A VideoView drops its MediaPlayer with its surface (moved to another parent, or the screen left);
    // it then reopens the video from here.
    private void playOnFrom(int position) {
        videoView.seekTo(position);
        videoView.start();
    }
}
