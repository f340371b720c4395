/*
 * Drives a playback control overlay: the control view is attached to an anchor ViewGroup while
 * shown and detached when hidden. A Handler on the constructing thread's looper runs the timed
 * work: auto-hide, per-second progress refresh, buffer refresh, volume panel fade, seek
 * confirmation polling and delayed removal. Seeks from the seek bar or from horizontal slides on a
 * VideoView record a start position and a target, call seekTo, then poll until isSeekSuccess
 * accepts the player's position. Progress refresh is held back until then. Callers set the anchor
 * before showing, and wire gesture, buffering and size callbacks through setMediaPlayer, which
 * installs them only when the player is a VideoView.
 */
package com.media;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixtato.player.R;
import cn.ixtato.player.util.AnimController;
import cn.ixtato.player.util.LogUtil;
import cn.ixtato.player.util.StringUtil;
import cn.ixtato.player.view.VerticalSeekBar;

public class MediaController extends FrameLayout implements CntvController {

	private static final String TAG = "zl";
	/**
	 * Handler message codes; each case in mHandler matches one of these.
	 */
	private static final int REMOVE_CONTROLLER = 6;
	private static final int FADE_OUT_VOLUME = 4;
	private static final int WHAT_SEEK_SUCCEED = 7;
	private static final int FADE_OUT_CONTROLLER = 1;
	private static final int SHOW_PLAY_PROGRESS = 2;
	private static final int SHOW_BUFFER_PROGRESS = 3;

	/**
	 * Milliseconds the controller stays visible after show() before FADE_OUT_CONTROLLER hides it.
	 */
	public static final int mDefaultTimeout = 5000;

	private boolean isAdPlaying;
	private boolean isLiveFlag;
	/**
	 * Set when a seek targets position zero, so isSeekSuccess does not take newPosition == 0 to
	 * mean no seek is pending.
	 */
	protected boolean isSeekToZero;
    /**
     * False from a seek or clear() until a play signal arrives; all slide gestures are ignored
     * while it is false.
     */
    protected boolean isVideoPlay;
	
	protected int newPercent;
	/**
	 * newPosition is the seek target and nowPosition the player position when the seek or gesture
	 * began, both in milliseconds; both are zero when no seek is pending.
	 */
	protected long newPosition, nowPosition, bufferTime;
	protected String newTime;

	private CntvPlayerControl mPlayer;
	private Context mContext;
	private ViewGroup mAnchor;
	private View mRoot;
	private View mVolumeView;
	private View mGestureView;
	private VideoView mVideoView;

	private View.OnClickListener mPauseListener;
	private SeekBar.OnSeekBarChangeListener mSeekListener;
	private OnHiddenListener mHiddenListener;
	private OnShownListener mShownListener;
	private OnClickPauseListener mOnClickPauseListener;
	private PlayListener.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	private PlayListener.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private PlayListener.OnSlideListener mOnSlideListener;
	private OnVideoPlayListener mOnVideoPlayListener;
	
	private RelativeLayout mRlTop;
	private LinearLayout mLlBottom;
	private LinearLayout mLlRight;
	private LinearLayout mLlPlayMode;
	private LinearLayout mLlTimeShiftAdjust;
	private LinearLayout mLlLeft;
	private LinearLayout mLlVerticalVolume;
	private RelativeLayout mRlRootGesture;

	private TextView mEndTime;
	private TextView mCurrentTime;
	private TextView mFileName;
	private TextView tvGestureCur, tvGestureTotal;

	private ImageButton mPauseButton;
	
	private ImageView ivGestureDirection;

	private ProgressBar mScheduleProgress;
	
	private VerticalSeekBar mVsbVolume;
	
	/**
	 * Tracks whether mRoot is attached through show(); hide() and the progress chain check it.
	 */
	public boolean mShowing;
	
	private String mTitle = "i am not been set!";
	
	private AudioManager mAudioManager;
	/**
	 * Volume in STREAM_MUSIC steps, 0..mMaxVolume; read at construction, re-read when a vertical
	 * slide starts.
	 */
	private int mMaxVolume;
	private int mCurrentVolume;
	
	/**
	 * Cached duration in milliseconds, 0 meaning not yet known; refreshed from the player on every
	 * updatePlayProgress.
	 */
	private long mDuration;
	/**
	 * Scaled by 10 onto the 0..1000 secondary progress; this class only ever sets it to 100.
	 */
	private int mCurrentBufferPercentage;
	/**
	 * Last seek bar progress on the 0..1000 scale; 1000 is treated as end of play.
	 */
	private int mProgress;

	public MediaController(Context context) {
		super(context);
		mContext = context;
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FADE_OUT_CONTROLLER:
				hide();
				break;
			case SHOW_PLAY_PROGRESS:
				updatePlayProgress();
				break;
			case SHOW_BUFFER_PROGRESS:
				updateBufferProgress();
				break;
			case FADE_OUT_VOLUME:
				AnimController.getInstance().fadeOut(mLlVerticalVolume, 350, 0);
				break;
			case WHAT_SEEK_SUCCEED:
				// Polls once a second after a seek. On success it resets both positions to zero,
				// so later isSeekSuccess calls pass at once, and re-shows a visible controller to
				// restart the progress chain that updatePlayProgress stopped while the seek was
				// pending.
				if(isSeekSuccess(mPlayer.getCurrentPosition())) {
				    if(!isVideoPlay && mOnVideoPlayListener != null) {
                        isVideoPlay = true;
                        LogUtil.i(TAG, "222222MediaController,,,mOnVideoPlayListener.onVideoPlay()");
                        mOnVideoPlayListener.onVideoPlay();
                    }
                    nowPosition = 0;
                    newPosition = 0;
                    isSeekToZero = false;
                    if (isShowing()) {
                        show();
                    }
                } else {
                    // not there yet, check again later
                    mHandler.sendEmptyMessageDelayed(WHAT_SEEK_SUCCEED, 1000);
                }
				break;
			case REMOVE_CONTROLLER:
				// Sent when the bottom bar's out-animation ends, or at once when that bar is not
				// shown.
				if (mAnchor != null) {
					mAnchor.removeView(mRoot);
				}
				break;
			}
		}
	};

	/**
	 * True when no seek is pending or the player has reached the target. Example: nowPosition
	 * 60000, newPosition 120000; a reported 60500 is only 500 from the start and fails, while
	 * 119800 is 59300 from the start and 200 from the target and passes. A zero-target seek passes
	 * only for positions between 1 and 14999 that lie more than 5000 from the start.
	 */
	private boolean isSeekSuccess(long playerPosition) {
		return (!isSeekToZero && (nowPosition == 0 || newPosition == 0)) || ( Math.abs(playerPosition - nowPosition) > 5000 && playerPosition != newPosition 
			   && Math.abs(playerPosition - newPosition) < 15000);
	}

	@Override
	public void onFinishInflate() {
		// mRoot is only non-null here if setControllerView ran before inflation finished; the
		// listeners bound then are whatever setViewListeners has created so far.
		if (mRoot != null) {
			initControllerView(mRoot);
		}
	}

	/**
	 * inflate with a parent attaches the layout to this FrameLayout and returns the parent, so
	 * mRoot becomes this controller itself.
	 */
	protected View makeControllerView() {
		return LayoutInflater.from(mContext).inflate(R.layout.player_control_vod_fullscreen, this);
	}

	/**
	 * 设置自定义的播放界面
	 * 
	 * @param view
	 */
	public void setControllerView(View view) {
		// The old root leaves the anchor; the new one is not bound until setAnchorView calls
		// initControllerView, which getControllerView returns unchanged since it is non-null.
		if (mAnchor != null) {
			mAnchor.removeView(mRoot);
		}
		mRoot = view;
	}
	
	/**
	 * 设置自定义的手势界面
	 * 
	 * @param view
	 */
	public void setGestureView(View view) {
		mGestureView = view;
		initGestureView(mGestureView);
	}
	
	/**
	 * 设置自定义的音量界面
	 * 
	 * @param view
	 */
	public void setVolumeView(View view) {
		mVolumeView = view;
		initVolumeView(mVolumeView);
	}
	
	/**
	 * The volume seek bar spans 0..mMaxVolume, so its progress is the stream volume step directly.
	 */
	private void initVolumeView(View v) {
		mLlVerticalVolume = (LinearLayout) v.findViewById(R.id.ll_vetical_volume);
		mVsbVolume = (VerticalSeekBar) v.findViewById(R.id.vsb_volume);
		mVsbVolume.setMax(mMaxVolume);
		mVsbVolume.setProgress(mCurrentVolume);
	}
	
	private void initGestureView(View v) {
		mRlRootGesture = (RelativeLayout) v.findViewById(R.id.rl_root_gesture);
		ivGestureDirection = (ImageView) v.findViewById(R.id.iv_gesture_direction);
		tvGestureCur = (TextView) v.findViewById(R.id.tv_current_time);
		tvGestureTotal = (TextView) v.findViewById(R.id.tv_total_time);
	}
	

    public boolean isPortraitScreen() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

	/**
	 * Listeners are created before initControllerView so the pause button and seek bar receive
	 * non-null listener objects.
	 */
	public void setAnchorView(ViewGroup view) {
		mAnchor = view;
		mRoot = getControllerView();
		setViewListeners();
		initControllerView(mRoot);
	}

	public View getAnchorView() {
		return mAnchor;
	}

	private void initControllerView(View v) {
		mRlTop = (RelativeLayout) v.findViewById(R.id.rl_top);
		mLlBottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
		mLlLeft = (LinearLayout) v.findViewById(R.id.ll_left);
		mLlRight = (LinearLayout) v.findViewById(R.id.ll_right);
		mLlPlayMode = (LinearLayout) v.findViewById(R.id.ll_play_mode);
		mLlTimeShiftAdjust = (LinearLayout) v.findViewById(R.id.ll_time_shift_layout);
		
		mPauseButton = (ImageButton) v.findViewById(R.id.ibtn_play_pause);
		if (mPauseButton != null) {
			mPauseButton.setOnClickListener(mPauseListener);
		}
		mScheduleProgress = (ProgressBar) v.findViewById(R.id.sb_player_seekbar);
		if (mScheduleProgress != null) {
			if (mScheduleProgress instanceof SeekBar) {
				SeekBar seeker = (SeekBar) mScheduleProgress;
				seeker.setOnSeekBarChangeListener(mSeekListener);
				seeker.setThumbOffset(1);
			}
			// Progress is kept in thousandths of the duration; position maps to 1000 * position /
			// mDuration.
			mScheduleProgress.setMax(1000);
		}

		mEndTime = (TextView) v.findViewById(R.id.tv_total_time);
		mCurrentTime = (TextView) v.findViewById(R.id.tv_current_time);
		mFileName = (TextView) v.findViewById(R.id.tv_video_name);
		if (mFileName != null) {
			mFileName.setText(mTitle);
		}
	}

	/**
	 * updatePausePlay needs mRoot and the pause button, so the icon is only right here if
	 * setAnchorView ran first. The listener objects are always built, but only a VideoView
	 * receives them.
	 */
	public void setMediaPlayer(CntvPlayerControl player) {
		mPlayer = player;
		updatePausePlay();
		if (mPlayer instanceof VideoView) {
			mVideoView = (VideoView) mPlayer;
		}
		setPlayerListeners();
	}
	
	private void setPlayerListeners() {
		mOnVideoSizeChangedListener = new PlayListener.OnVideoSizeChangedListener() {

            @Override
            public void onVideoSizeChanged(CntvPlayer mp, int width, int height) {
                
            }
            
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			    if(mOnVideoPlayListener != null) {
                    isVideoPlay = true;
                    LogUtil.i(TAG, "111111111MediaController,,,mOnVideoPlayListener.onVideoPlay()");
			        mOnVideoPlayListener.onVideoPlay();
                }
				if (isShowing()) {
					show();
				}
			}			
		};
		
		mOnBufferingUpdateListener = new PlayListener.OnBufferingUpdateListener() {
			
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                LogUtil.i(TAG, "MediaPlayer,percent = " + percent);
            }
			
			@Override
			public void onBufferingUpdate(CntvPlayer mp, int percent) {
				if (percent == 100) {
				    LogUtil.i(TAG, "缓冲完成，开始播放....");
					mCurrentBufferPercentage = 100;
					if(mOnVideoPlayListener != null) {
						mOnVideoPlayListener.onVideoPlay();
					}
				}
			}
		};
		
		// right and left slides seek, up and down slides change the volume
		mOnSlideListener = new PlayListener.OnSlideListener() {
			
			@Override
			public void onSliding(int slideType, int distance) {
			    if(!isVideoPlay) {
			        return;
			    }
			    switch (slideType) {
				case PlayListener.SLIDE_STATE_NONE:
				    LogUtil.i(TAG, "SLIDE_STATE_NONE distance = " + distance);
					break;
					
				case PlayListener.SLIDE_STATE_RIGHT:
					if(mGestureView != null && !isLiveFlag) {
						ivGestureDirection.setBackgroundResource(R.drawable.player_next);
						// Each unit of distance is one second. Example: nowPosition 30000,
						// distance 12 gives 42000; with mDuration 600000 the bar shows 1000 *
						// 42000 / 600000 = 70.
						long rigthToPosition = nowPosition + 1000 * distance;
						// A zero cache falls back to the player's duration so a slide before the
						// first progress refresh still has a range.
						mDuration = mDuration == 0 ? mPlayer.getDuration() : mDuration;
						tvGestureTotal.setText(StringUtil.generateTime(mDuration));
						if(rigthToPosition > mDuration) {
							mCurrentTime.setText(StringUtil.generateTime(mDuration));
							tvGestureCur.setText(StringUtil.generateTime(mDuration));
						} else {
							mCurrentTime.setText(StringUtil.generateTime(rigthToPosition));
							tvGestureCur.setText(StringUtil.generateTime(rigthToPosition));
						}
						// The preview stops short of 1000, which onProgressChanged reads as the end
						// of play.
						if (mDuration > 0) {
							int pos = (int) (1000 * rigthToPosition / mDuration);
							mScheduleProgress.setProgress(Math.min(pos, 999));
						}
					}
					break;
				case PlayListener.SLIDE_STATE_LEFT:
					if(mGestureView != null && !isLiveFlag) {
						ivGestureDirection.setBackgroundResource(R.drawable.player_previous);
						mDuration = mDuration == 0 ? mPlayer.getDuration() : mDuration;
						tvGestureTotal.setText(StringUtil.generateTime(mDuration));
						// Here distance is expected to be negative; the time text is not clamped
						// at zero, but the bar only moves for non-negative targets.
						long leftToPosition = nowPosition + 1000 * distance;
						tvGestureCur.setText(StringUtil.generateTime(leftToPosition));
						mCurrentTime.setText(StringUtil.generateTime(leftToPosition));
						if (mDuration > 0 && leftToPosition >= 0) {
							int pos = (int) (1000 * leftToPosition / mDuration);
							mScheduleProgress.setProgress(pos);
						}
					}
					break;
					
				case PlayListener.SLIDE_STATE_UP:
					// The new volume is measured from the baseline read at slide start minus the
					// whole distance so far, not from the previous step; setVolume clamps it.
					setVolume(mCurrentVolume - distance);
					break;
					
				case PlayListener.SLIDE_STATE_DOWN:
					setVolume(mCurrentVolume - distance);
					break;
				default:
					break;
				}
			}

			@Override
			public void onSlideStart(int slideType) {
			    if(!isVideoPlay) {
                    return;
                }
			    switch (slideType) {
                case PlayListener.SLIDE_STATE_RIGHT:
                case PlayListener.SLIDE_STATE_LEFT:
                    if(mGestureView != null && !isLiveFlag) {
                        if (mLlVerticalVolume != null) {
                            mLlVerticalVolume.setVisibility(View.GONE);
                            mHandler.removeMessages(FADE_OUT_VOLUME);
                        }
                        mRlRootGesture.setVisibility(View.VISIBLE);
                        // Start position for both the preview and, after the seek, isSeekSuccess's
                        // distance test.
                        nowPosition = mPlayer.getCurrentPosition();
                        if (isShowing()) {
                            mHandler.removeMessages(SHOW_PLAY_PROGRESS);
                            mHandler.removeMessages(FADE_OUT_CONTROLLER);
                        }
                    }
                    break;

                case PlayListener.SLIDE_STATE_UP:
                case PlayListener.SLIDE_STATE_DOWN:
                    if (mLlVerticalVolume != null) {
                        mLlVerticalVolume.setVisibility(View.VISIBLE);
                        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        mVsbVolume.setProgress(mCurrentVolume);
                        mHandler.removeMessages(FADE_OUT_VOLUME);
                        if (isShowing()) {
                            mHandler.removeMessages(SHOW_PLAY_PROGRESS);
                            mHandler.removeMessages(FADE_OUT_CONTROLLER);
                        }
                    }
                    break;
                default:
                    break;
                }
			}
			
			@Override
			public void onSlideEnd(int slideType, int distance) {
			    if(!isVideoPlay) {
                    return;
                }
			    switch (slideType) {
                case PlayListener.SLIDE_STATE_RIGHT:
                case PlayListener.SLIDE_STATE_LEFT:
                    if(mGestureView != null && !isLiveFlag) {
                        mRlRootGesture.setVisibility(View.GONE);
                        // The target comes from the gesture's start position, then nowPosition is
                        // refreshed to where the player is now.
                        newPosition = nowPosition + 1000 * distance;
                        nowPosition = mPlayer.getCurrentPosition();
                        // No seek happens while the duration is unknown.
                        if(mDuration != 0) {
                            if (newPosition <= 0) {
                                newPosition = 0;
                                isSeekToZero = true;
                            }
                            // A target at or past the end becomes one second short of it. Example:
                            // mDuration 600000 and target 650000 give 599000, which keeps playback
                            // from landing exactly on the end.
                            if(newPosition >= mDuration) {
                                newPosition = mDuration;
                            } 
                            if (newPosition >= mDuration) {
                                newPosition = mDuration - 1000;
                            }
                            mPlayer.seekTo(newPosition);
                            if(mOnVideoPlayListener != null) {
                                isVideoPlay = false;
                                mOnVideoPlayListener.onVideoLoading();
                            }
                            mHandler.sendEmptyMessageDelayed(WHAT_SEEK_SUCCEED, 1000);
                        }
                    }
                    break;

                case PlayListener.SLIDE_STATE_UP:
                case PlayListener.SLIDE_STATE_DOWN:
                    if(mLlVerticalVolume != null) {
                        // With the controller hidden the volume panel fades on its own after 2 s;
                        // otherwise show() restarts the auto-hide, and hide() scales the panel out
                        // with the rest.
                        if (!isShowing()) {
                            mHandler.sendEmptyMessageDelayed(FADE_OUT_VOLUME, 2000);
                        } else {
                            show();
                        }
                        // Keeps the cached volume in step with what onSliding last passed to
                        // setVolume, without the clamp.
                        mCurrentVolume -= distance;
                    }
                    break;
                default:
                    break;
                }
                
			}
		};
		
		if (mVideoView != null) {
			mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
			mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
			mVideoView.setOnSlideListener(mOnSlideListener);
		}
	}	
	
	private void setViewListeners() {
		mPauseListener = new View.OnClickListener() {
			public void onClick(View v) {
				int id = v.getId();
				// Clicks are ignored while an ad plays.
				if (id == R.id.ibtn_play_pause && !isAdPlaying) {
					doPauseResume();
					if (mOnClickPauseListener != null) {
						mOnClickPauseListener.onClickPause();
					}
				}
			}
		};

		mSeekListener = new SeekBar.OnSeekBarChangeListener() {
			public void onStartTrackingTouch(SeekBar bar) {
				// Shows without starting progress refresh and cancels auto-hide, so neither the
				// refresh nor the hide fights the thumb during the drag.
				show(mDefaultTimeout, false);
				mHandler.removeMessages(SHOW_PLAY_PROGRESS);
				mHandler.removeMessages(FADE_OUT_CONTROLLER);
			}

			public void onProgressChanged(SeekBar bar, int progress,
					boolean fromuser) {
				 mProgress = progress;
				// Reaching 1000 from any source, including setProgress calls, reports completion
				// before the fromuser check.
				if(mProgress == 1000) {
					if(mOnVideoPlayListener != null) {
						mOnVideoPlayListener.onVideoPlayComplete();
					}
				}
				if (!fromuser) {
					return;
				}
				// Example: mDuration 600000 and progress 250 give a target of 150000 ms.
				newPosition = (mDuration * progress) / 1000;
				System.out.println("newPosition = " + newPosition);
				isSeekToZero = newPosition <= 0;
				newPercent = mPlayer.getBufferPercentage();
				newTime = StringUtil.generateTime(newPosition);
				if (mCurrentTime != null) {
					mCurrentTime.setText(newTime);
				}
			}

			public void onStopTrackingTouch(SeekBar bar) {
				// The start position recorded here lets isSeekSuccess tell the old position from
				// the new one.
				nowPosition = mPlayer.getCurrentPosition();
				mPlayer.seekTo(newPosition);
				if(mOnVideoPlayListener != null) {
					isVideoPlay = false;
					mOnVideoPlayListener.onVideoLoading();
				}
				mHandler.sendEmptyMessageDelayed(WHAT_SEEK_SUCCEED, 1000);
			}
		};
	}

	public void setFileName(String name) {
		mTitle = name;
		if (mFileName != null) {
			mFileName.setText(mTitle);
		}
	}

	public boolean isShowing() {
		return mShowing;
	}

	public void show() {
		show(mDefaultTimeout);
	}

	public void show(int timeout) {
        show(timeout, true);
	}
	
	/**
	 * Does nothing while an ad plays. Attaching happens only on a hidden-to-shown change; the
	 * timers and the pause icon are refreshed on every call.
	 */
	public void show(int timeout, boolean updateProgress) {
        if(!isAdPlaying) {
            if (!mShowing && mAnchor != null) {
                // If mRoot still has a parent other than the anchor, it is detached and this call
                // returns without showing; a later call then finds it free and attaches it.
                mAnchor.removeView(mRoot);
                ViewParent rootParent = mRoot.getParent();
                if(rootParent != null && rootParent instanceof ViewGroup) {
                    LogUtil.i(TAG, "MediaController rootParent is not null...");
                    ViewGroup rootParentView = (ViewGroup) rootParent;
                    rootParentView.removeView(mRoot);
                    return;
                }
                mShowing = true;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mAnchor.addView(mRoot, params);
                if (mFileName != null) {
                    mFileName.requestFocus();
                }
                if(mShownListener != null) {
                    mShownListener.onShown();
                }
                
                Animation upInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_up_in);
                Animation bottomInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_down_in);
                Animation leftInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_left_in);
                
                if (mRlTop != null && mRlTop.isShown()) {
                    mRlTop.startAnimation(upInAni);
                }
                
                if (mLlBottom != null && mLlBottom.isShown()) {
                    mLlBottom.startAnimation(bottomInAni);
                }
    
                if (mLlLeft != null && mLlLeft.isShown()) {
                    mLlLeft.startAnimation(leftInAni);
                }
                
            }
            updatePausePlay();
    
            // A pending volume fade is dropped; hide() removes the volume panel instead.
            mHandler.removeMessages(FADE_OUT_VOLUME);
            mHandler.removeMessages(FADE_OUT_CONTROLLER);
            mHandler.sendEmptyMessageDelayed(FADE_OUT_CONTROLLER, timeout);
            // Live streams get no position or buffer refresh.
            if (updateProgress && !isLiveFlag) {
                mHandler.sendEmptyMessage(SHOW_PLAY_PROGRESS);
                mHandler.sendEmptyMessage(SHOW_BUFFER_PROGRESS);
            }
            
            // Repeats the completion signal whenever the controller is shown at the end of play.
            if(mProgress == 1000) {
                if(mOnVideoPlayListener != null) {
                    mOnVideoPlayListener.onVideoPlayComplete();
                }
            }
        }
    }

	public void hide() {
		hide(true);
	}

	/**
	 * Needs an anchor. It cancels the controller's timers, animates the side panels out and
	 * notifies the hidden listener; without animation mRoot is removed at once.
	 */
	public void hide(boolean showAni) {
		if (mAnchor == null)
			return;

		if (mShowing) {
			mShowing = false;
			mHandler.removeMessages(FADE_OUT_CONTROLLER);
			mHandler.removeMessages(SHOW_PLAY_PROGRESS);
			mHandler.removeMessages(SHOW_BUFFER_PROGRESS);
			
			AnimController.getInstance().scaleOut(mLlPlayMode, 200, 0);
			AnimController.getInstance().scaleOut(mLlVerticalVolume, 200, 0);
			AnimController.getInstance().slideBottomOut(mLlTimeShiftAdjust, 350, 0);
			AnimController.getInstance().slideRightOut(mLlRight, 350, 0);
			
			if(mHiddenListener != null) {
				mHiddenListener.onHidden();
			}
			
			if(!showAni && mAnchor != null) {
			    mAnchor.removeView(mRoot);
			    return;
			}
			
			Animation upOutAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_up_out);
			Animation bottomOutAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_down_out);
			Animation leftOutAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_left_out);
			// mRoot leaves the anchor when the bottom bar's animation ends, or at once if that bar
			// is not shown. The removal is posted so it runs after the animation callback returns.
			bottomOutAni.setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    mHandler.sendEmptyMessage(REMOVE_CONTROLLER);
                }
            });
			
			if (mRlTop != null && mRlTop.isShown()) {
				mRlTop.startAnimation(upOutAni);
			}
			
			if (mLlBottom != null && mLlBottom.isShown()) {
				mLlBottom.startAnimation(bottomOutAni);
			} else {
				mHandler.sendEmptyMessage(REMOVE_CONTROLLER);
			}

			if (mLlLeft != null && mLlLeft.isShown()) {
				mLlLeft.startAnimation(leftOutAni);
			}	
		}
	}
	
	public void setOnShownListener(OnShownListener l) {
		mShownListener = l;
	}

	public void setOnHiddenListener(OnHiddenListener l) {
		mHiddenListener = l;
	}

	public void setOnClickPauseListener(OnClickPauseListener l) {
		mOnClickPauseListener = l;
	}
	
	public void setOnVideoPlayListener(OnVideoPlayListener l) {
	    mOnVideoPlayListener = l;
	}

	public interface OnShownListener {
		void onShown();
	}

	public interface OnHiddenListener {
		void onHidden();
	}

	public interface OnClickPauseListener {
		void onClickPause();
	}
	
	public interface OnVideoPlayListener {
	    void onVideoPlay();
	    
	    void onVideoLoading();
	    
	    void onVideoPlayComplete(); 
	}

	/**
	 * Example: a full buffer of 100 gives secondary progress 1000, the whole bar.
	 */
	private void updateBufferProgress() {
		if(mPlayer != null) {
			if (mScheduleProgress != null) {
				mScheduleProgress.setSecondaryProgress(mCurrentBufferPercentage * 10);
			}
		}
	}
	
	/**
	 * Holds only until the next updatePlayProgress replaces it with the player's duration.
	 */
	public void setDuration(int duration) {
		this.mDuration = duration;
	}
	
	/**
	 * Zero positions with isSeekToZero false make isSeekSuccess pass at once. isVideoPlay false
	 * blocks gestures until the next play signal; mCurrentBufferPercentage keeps its value.
	 */
	public void clear() {
		newPosition = 0;
		nowPosition = 0;
		mDuration = 0;
		newPercent = 0;
		mProgress = 0;
		isSeekToZero = false;
		isVideoPlay = false;
		LogUtil.i(TAG, "Mediacontroller clear isVideoPlay = " + isVideoPlay);
		if(mScheduleProgress != null) {
			mScheduleProgress.setProgress(0);
			mScheduleProgress.setSecondaryProgress(0);
		}
	}

	/**
	 * While a seek is pending nothing is drawn and the chain is not rescheduled, so the bar does
	 * not jump back to the old position; the WHAT_SEEK_SUCCEED handling restarts the chain through
	 * show().
	 */
	private void updatePlayProgress() {
		if(mPlayer != null) {
			long duration = mPlayer.getDuration();
			long position = mPlayer.getCurrentPosition();
			
			mDuration = duration;
			System.out.println("updatePlayProgress:position = " + position);
			if(isSeekSuccess(position)) {
			    if (mScheduleProgress != null && mDuration > 0) {
	                int pos = (int) (1000 * position / mDuration);
	                mScheduleProgress.setProgress(pos);
	            }
	            if (mCurrentTime != null) {
	                // The time text never passes the total, though the player may report a
	                // position beyond it.
	                mCurrentTime.setText(StringUtil.generateTime(position > mDuration ? mDuration : position));
	            }
	            if (mEndTime != null) {
	                mEndTime.setText(StringUtil.generateTime(mDuration));
	            }
	            if (mShowing) {
	                updatePausePlay();
	                // Aligns the next refresh to the next whole second. Example: position 12340
	                // gives a delay of 660 ms.
	                mHandler.sendEmptyMessageDelayed(SHOW_PLAY_PROGRESS, 1000 - position % 1000);
	            }
			}
		}
	}
	
	/**
	 * A no-op until a volume view is set. Out-of-range values are clamped to 0..mMaxVolume, and
	 * flags 0 change the level without the system volume UI.
	 */
	public void setVolume(int volume) {
		if(mLlVerticalVolume != null) {
			
			if(volume < 0) {
				volume = 0;
			} else if(volume > mMaxVolume) {
				volume = mMaxVolume;
			}
			if(mAudioManager != null) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
				if(mVsbVolume != null) {
					mVsbVolume.setProgress(volume);
				}
			}
		}
	}
	
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		int keyCode = event.getKeyCode();
		// Only the first key-down toggles, so once per press even if the key is held. Back and
		// menu hide the controller and are consumed without reaching super.
		if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
			doPauseResume();
			if (mPauseButton != null) {
				mPauseButton.requestFocus();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
			// Stop only pauses; it is handled on any key action, not only the first key-down.
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				updatePausePlay();
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			hide();
		} else {
			// Any other key keeps the controller visible for another default timeout before normal
			// dispatch.
			show(mDefaultTimeout);
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	/**
	 * Skipped until the controller view, the pause button and the player all exist.
	 */
	public void updatePausePlay() {
		if (mRoot == null || mPauseButton == null || mPlayer == null) {
			return;
		}

		if (mPlayer.isPlaying()) {
			mPauseButton.setImageResource(R.drawable.player_pause);
		} else {
			mPauseButton.setImageResource(R.drawable.player_play);
		}
	}

	/**
	 * Pausing stops the progress chain and shows without restarting it; resuming shows with
	 * progress refresh so the bar moves again.
	 */
	private void doPauseResume() {
		if(mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				mHandler.removeMessages(SHOW_PLAY_PROGRESS);
				show(mDefaultTimeout, false);
			} else {
				mPlayer.start();
				show(mDefaultTimeout, true);
			}
			updatePausePlay();
		}
	}

	/**
	 * Inflates at most once; a view set through setControllerView is returned as is.
	 */
	public View getControllerView() {
		if (mRoot == null) {
			mRoot = makeControllerView();
		}
		return mRoot;
	}

    /**
     * Live mode disables horizontal seek gestures and progress and buffer refresh in show().
     */
    public void setLiveFlag(boolean flag) {
    	isLiveFlag = flag;
    }
    
    /**
     * While set, show() does nothing and pause button clicks are ignored.
     */
    public void setAdPlaying(boolean flag) {
    	isAdPlaying = flag;
    }
    
    public boolean isAdPlaying() {
    	return isAdPlaying;
    }
    
    public void hideProgressBar() {
    	if(mScheduleProgress != null) {
    		// INVISIBLE keeps the bar's space in the layout, so the other controls do not shift.
    		mScheduleProgress.setVisibility(View.INVISIBLE);
    	}
    }
    
    public void showProgressBar() {
    	if(mScheduleProgress != null) {
    		mScheduleProgress.setVisibility(View.VISIBLE);
    	}
    }
}
