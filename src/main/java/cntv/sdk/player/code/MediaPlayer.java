/*
 * Plays a media URL through a player from createPlayer and shows it in a render view placed in a
 * caller-supplied ViewGroup, tracked by a current state and a target state. setVideoPath stores
 * the path and start position and calls openVideo, which releases any old player, builds a new
 * one, attaches the listener fields, and calls prepareAsync either at once or after a DRM agent
 * check succeeds. Player callbacks and render-surface callbacks update the two states and forward
 * events to OnMediaPlayerListeners, which must be set through setMediaPlayerListeners before a
 * path is opened because most paths use it without a null check. start and pause record a target
 * state, so onPrepared or onSurfaceCreated can begin playback later. suspend frees the player but
 * keeps the states, resume reopens it, and stopPlayback tears down the player and the render view.
 */
package cntv.sdk.player.code;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cntv.sdk.player.exo.IjkExo2MediaPlayer;
import cntv.sdk.player.util2.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.extend.widget.IRenderView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Abstract base that holds the whole playback lifecycle; subclasses reach the player through
 * mMediaPlayer and mSpeed, the isAudio flag, and the protected state checks.
 */
abstract class MediaPlayer implements ICNMediaPlayer
{
    private final String TAG = "MediaPlayer";

    private final Context mAppContext;
    private final ViewGroup mViewGroup;

    private boolean mEnableRenderView = true;

    /**
     * mCurrentState is what the player has reached and mTargetState is what callers last asked
     * for. The playback-state checks treat ERROR, IDLE, PREPARING and PLAYBACK_COMPLETED as states
     * where the player may not be used.
     */
    private static final int
            STATE_ERROR = -1,
            STATE_IDLE = 0,
            STATE_PREPARING = 1,
            STATE_PREPARED = 2,
            STATE_PLAYING = 3,
            STATE_PAUSED = 4,
            STATE_PLAYBACK_COMPLETED = 5;

    // current and target playback state
    private int mCurrentState = STATE_IDLE;
    /**
     * Lets a request made too early take effect later: start() during PREPARING only sets this to
     * PLAYING, and onPrepared or onSurfaceCreated then sees PLAYING and calls start().
     */
    private int mTargetState = STATE_IDLE;

    // Android Surface
    private IRenderView.b mSurfaceHolder = null;

    // the callback interface
    private OnMediaPlayerListeners mListeners;

    //播放前的调整进度
    long mSeekWhenPrepared;  // recording the seek position while preparing
    /**
     * Set and cleared by the buffering-start and buffering-end info events, and cleared again by
     * both release paths; isBuffering also requires a playback state.
     */
    private boolean mBuffering;// 是否在缓冲
    String mPath;            // current video path
    private String mUrl; //播放的url
    /**
     * Holds the last pair accepted by getSipCip; both release paths set it back to null.
     */
    private String[] mSipCip;//获取的sip cip
    /**
     * getExtra returns this same instance, and both release paths clear its contents.
     */
    private Map<String, String> extraMap;

    /**
     * Refreshed from the listeners on every openVideoCreate and only returned by getBeginPosition.
     */
    private long mBeginPosition;//播放的起始位置
    /**
     * Kept so that a render view attached later by setRenderView gets the same ratio.
     */
    private int mAspectRatio = 0;

    //视频底层播放器
    protected IOwnMediaPlayer mMediaPlayer = null;
    /**
     * Created only when the listeners ask for a DRM check, isDrm is set and the inner player is an
     * IjkExo2MediaPlayer; it is released on each release, reset and check result.
     */
    private AbstractDRMAgent mUDRMAgent = null;
    //是否启用drm
    private boolean isDrm = true;

    /**
     * Both stay 0 until a prepared or size-changed callback reports them; a zero in either skips
     * sizing the render view.
     */
    private int mVideoWidth;//视频宽度
    private int mVideoHeight;//视频高度
    private int mVideoSarNum;
    private int mVideoSarDen;
    private boolean isTencentP2P = false;
    private int mVideoRotationDegree;
    /**
     * When true, the DRM check uses the contentId given to setContentId instead of the URL's
     * "contentid" query parameter.
     */
    private boolean isLocal = false;//是否透传播放器的contentid
    private String contentId = "";
    //缓冲区进度
    private int mCurrentBufferPercentage;
    /**
     * Captured in pause() only while the player was playing; onSurfaceChanged shows it again while
     * the target is PAUSED, and start() hands it to the listeners and recycles it.
     */
    private Bitmap mFullPauseBitmap;//仅仅只用于TextureView,用于存放暂停时的位图。
    /**
     * The surface size is compared with the video size in onPrepared to decide whether a
     * surface-changed callback is still coming.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private DRMAgentCheckListener mDrmAgentCheckListener = null;
    /**
     * While true, onPrepared returns at once, so a prepare that completes after suspend() changes
     * no state and sends no events.
     */
    private boolean isSuspend = false;//resume和suspend方法，分别处理Prepared后的异步任务
    /**
     * Selects which rendering-start info code reports onRendering: the audio code for audio
     * content, the video code otherwise.
     */
    protected boolean isAudio = false;
    //控制播放器音视频渲染的接口，即SurfaceView或TextureView。
    private IRenderView mRenderView;

    /**
     * Creates the view lazily on the first call and registers mSHCallback on it, so its surface
     * events bind the player. Later calls return the same instance until setRenderView(null) or
     * playerReset drops it.
     */
    private IRenderView getRenderView()
    {
        if (mRenderView == null) {
            LogUtil.info(TAG, "getRenderView()：new TextureRenderView(mViewGroup.getContext())");
            tv.danmaku.ijk.media.extend.widget.a t = new tv.danmaku.ijk.media.extend.widget.a(mViewGroup.getContext());
            t.addRenderCallback(mSHCallback);
            mRenderView = t;
        }

        return mRenderView;
    }

    /**
     * A PREPARED player counts as paused here because it is ready but has not been started.
     */
    private boolean isPauseState() {
        return mCurrentState == STATE_PAUSED || mCurrentState == STATE_PREPARED;
    }

    protected float mSpeed = 1.0f;

    /**
     * Returns false when there is no inner player, and false again when the inner player is not an
     * IjkExo2MediaPlayer, although mSpeed is still updated in that case. Only the Exo-based player
     * receives the speed, with 1.0 as the second argument.
     */
    @Override
    public boolean setSpeed(float speed) {
        IMediaPlayer internalMediaPlayer = getIMediaPlayer();
        if (internalMediaPlayer == null) {
            return false;
        }

        mSpeed = speed;
        if (internalMediaPlayer instanceof IjkExo2MediaPlayer) {
            ((IjkExo2MediaPlayer) internalMediaPlayer).setSpeed(speed, 1.0f);
            return true;
        }
        return false;
    }

    /**
     * Reads the size and sample ratio back from the player instead of using the callback
     * arguments. It notifies the listeners only when both width and height are nonzero, and
     * updates the render view if one exists.
     */
    IOwnMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IOwnMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IOwnMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = mp.getVideoSarNum();
            mVideoSarDen = mp.getVideoSarDen();
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                }
                mListeners.onVideoSizeChanged(mVideoWidth, mVideoHeight);
            }
        }
    };

    /**
     * Moves to PREPARED, applies any pending seek, notifies the listeners, and then decides
     * whether to start now or to leave the start to the surface callbacks.
     */
    IOwnMediaPlayer.OnPreparedListener mPreparedListener = new IOwnMediaPlayer.OnPreparedListener() {
        public void onPrepared(IOwnMediaPlayer mp) {
                if (isSuspend){
                    return;
                }
                LogUtil.info(TAG, "IjkPlayer_OnPrepared");
                mCurrentState = STATE_PREPARED;

                // Get the dimensions of the video
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                // A nonzero value comes from setVideoPath or from a seek requested before
                // preparation. For example, setVideoPath(path, 30000) leads to seekTo(30000) here;
                // because the state is now PREPARED, that seek goes to the player and resets
                // mSeekWhenPrepared to 0.
                long seekToPosition = mSeekWhenPrepared;  //待机前保存的进度
                if (seekToPosition != 0) {
                    LogUtil.info(TAG, "IjkPlayer_OnPrepared");
                    seekTo(seekToPosition);
                }
                mListeners.onPrepared();

                // With rendering on and a known size, the start normally waits for the
                // surface-changed callback. Audio, rendering off or an unknown size take the else
                // branch, which starts at once when the target is PLAYING.
                if (mEnableRenderView && mVideoWidth != 0 && mVideoHeight != 0) {

                    // Without a render view it returns here, so a PLAYING target does not start on
                    // this path.
                    if (mRenderView == null)
                        return;
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                    // For example, a 1920x1080 surface with a 1920x1080 video needs no resize, so
                    // no surface-changed callback will follow and start() runs here.
                    if (!mRenderView.shouldWaitForResize() || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight)
                    {
                        // We didn't actually change the size (it was already at the size
                        // we need), so we won't get a "surface changed" callback, so
                        // start the video here instead of in the callback.
                        if (mTargetState == STATE_PLAYING) {
                            start();
                        }
                    }
                } else {
                    if (mTargetState == STATE_PLAYING) {
                        start();
                    }
                }
        }
    };

    /**
     * Setting both states to PLAYBACK_COMPLETED makes isInPlaybackState false. Afterwards
     * getDuration returns 0, seeks are only stored, and start() only records the target until the
     * video is reopened.
     */
    private final IOwnMediaPlayer.OnCompletionListener mCompletionListener = new IOwnMediaPlayer.OnCompletionListener()
    {
        public void onCompletion(IOwnMediaPlayer mp)
        {
            LogUtil.info(TAG, "onCompletion");
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            mListeners.onCompletion();

            if (mRenderView != null) {
                mRenderView.setPlayerPauseState(true);
            }
        }
    };

    /**
     * Forwards seek completion to the listeners with no change of state.
     */
    private final IOwnMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IOwnMediaPlayer.OnSeekCompleteListener()
    {
        public void onSeekComplete(IOwnMediaPlayer mp)
        {
            LogUtil.info(TAG, "onSeekComplete");
            mListeners.onSeekComplete();
        }
    };

    /**
     * Returns true for every code. A rendering-start event for the stream that isAudio does not
     * select returns early, so onRendering reports only the matching stream.
     */
    private final IOwnMediaPlayer.OnInfoListener mInfoListener = new IOwnMediaPlayer.OnInfoListener()
    {
        public boolean onInfo(IOwnMediaPlayer mp, int arg1, int arg2)
        {
            LogUtil.info(TAG, "IjkPlayer_Info:what=" + arg1 + "——extra=" + arg2);
            switch (arg1) {
                case 3: // video rendering start
                    LogUtil.info(TAG, "IjkPlayer_Info: 视频渲染开始");
                    if (isAudio) {
                        return true;
                    }
                    mListeners.onRendering();
                    break;
                case 10002: // audio rendering start
                    LogUtil.info(TAG, "IjkPlayer_Info: 音频渲染开始");
                    if (!isAudio) {
                        return true;
                    }
                    mListeners.onRendering();
                    break;
                case 701: // buffering start
                    mBuffering = true;
                    mListeners.onBufferBegin();
                    break;
                case 702: // buffering end
                    mBuffering = false;
                    mListeners.onBufferEnd();
                    break;
                case 10001: // video rotation changed
                    // The rotation is stored so that setRenderView can apply it to a view attached
                    // later.
                    mVideoRotationDegree = arg2;
                    LogUtil.info(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    if (mRenderView != null)
                        mRenderView.setVideoRotation(arg2);
                    break;
            }
            return true;
        }
    };

    /**
     * Also called directly by openVideoCreate and by the DRM success path with framework code 1
     * when opening fails. The message is read only from an IjkExo2MediaPlayer and is otherwise the
     * empty string.
     */
    private final IOwnMediaPlayer.OnErrorListener mErrorListener = new IOwnMediaPlayer.OnErrorListener()
    {
        public boolean onError(IOwnMediaPlayer mp, int framework_err, int impl_err)
        {
            IMediaPlayer internalPlayer = getIMediaPlayer();
            LogUtil.info(TAG, "Error: what=" + framework_err + "-extra=" + impl_err);

            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            String msg = "";
            if (internalPlayer instanceof IjkExo2MediaPlayer) {
                msg = ((IjkExo2MediaPlayer) internalPlayer).getErrorMessage();
            }

            mListeners.onError(framework_err, impl_err, msg, null);

            return true;
        }
    };

    /**
     * Repeated percentages are dropped, so the updates 40, 40, 100 give two onBufferingUpdate
     * calls and one onBufferingUpdateComplete. openVideoCreate resets the stored value to 0 so
     * that the first update of a new video is reported.
     */
    private final IOwnMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IOwnMediaPlayer.OnBufferingUpdateListener()
    {
        public void onBufferingUpdate(IOwnMediaPlayer mp, int percent)
        {
            if (mCurrentBufferPercentage != percent) {
                mCurrentBufferPercentage = percent;
                mListeners.onBufferingUpdate(percent);

                if (percent == 100) {
                    mListeners.onBufferingUpdateComplete();
                }
            }
        }
    };

    /**
     * Retry attempts are logged only; state and listeners are left unchanged.
     */
    private final IOwnMediaPlayer.OnRetryPlayListener mOnRetryPlayListener = new IOwnMediaPlayer.OnRetryPlayListener() {
        @Override
        public void onRetryPlay(IOwnMediaPlayer mp, int count) {
            LogUtil.info(TAG, "onRetryPlay");
        }
    };

    /**
     * Each callback ignores the event unless holder.b() is the current mRenderView, so a view that
     * was replaced or removed cannot rebind the player or change the surface size.
     */
    IRenderView.a mSHCallback = new IRenderView.a() {
        public void onSurfaceChanged(IRenderView.b holder, int format, int w, int h) {
            LogUtil.info(TAG, "Surface-Changed");

            if (holder.b() != mRenderView) {
                LogUtil.info(TAG, "onSurfaceChanged: unmatched render callback");
                return;
            }
            mSurfaceWidth = w;
            mSurfaceHeight = h;
            //如果是暂停状态，并且，暂停位图不为空，则直接显示出来。
            if (mTargetState == STATE_PAUSED && mFullPauseBitmap != null && !mFullPauseBitmap.isRecycled() && mListeners != null) {
                LogUtil.info(TAG, "mFullPauseBitmap 调用 ");
                mListeners.onShowPauseBitmap(mFullPauseBitmap,true);
            }
        }

        // Binds the player to the new surface and starts it if the target is PLAYING. With no
        // player yet it calls openVideo, which returns early while the path is still null.
        public void onSurfaceCreated(IRenderView.b holder, int width, int height) {
            LogUtil.info(TAG, "Surface-Created");
            if (holder.b() != mRenderView) {
                LogUtil.info(TAG, "onSurfaceCreated: unmatched render callback");
                return;
            }

            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                LogUtil.info(TAG, "onSurfaceCreated: bindSurfaceHolder(MediaPlayer, SurfaceHolder)");
                bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
               if(mTargetState == STATE_PLAYING){
                   LogUtil.info(TAG, "onSurfaceCreated 调用 start() 1");
                   start();
               }
            } else {
                openVideo();
            }
        }

        // The player is unbound from every surface destroyed by the current view, but the stored
        // holder is cleared only when callFromRelase is true.
        public void onSurfaceDestroyed(IRenderView.b holder, boolean callFromRelase) {
            LogUtil.info(TAG, "Surface-Destroyed shouldRelease=" + callFromRelase);
            if (holder.b() != mRenderView) {
                LogUtil.info(TAG, "onSurfaceDestroyed: unmatched render callback");
                return;
            }

            if (callFromRelase) {
                // after we return from this we can't use the surface any more
                mSurfaceHolder = null;
            }
            bindSurfaceHolder(mMediaPlayer, null);
        }
    };


    /**
     * Does nothing without a player. A null holder clears the player's display; otherwise binding
     * goes through holder.a(mp).
     */
    private void bindSurfaceHolder(IOwnMediaPlayer mp, IRenderView.b holder) {
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        LogUtil.info(TAG, "bindToMediaPlayer 成功");
        holder.a(mp);
    }

    /**
     * isDrm is copied into the player when it is created, so setDrm affects only the next open.
     */
    private IOwnMediaPlayer createPlayer() {
        IjkExo2MediaPlayer exoPlayer = new IjkExo2MediaPlayer(mAppContext);
        exoPlayer.setDrm(isDrm);
        return new TransformMediaPlayerProxy(exoPlayer);
    }

    /**
     * Unwraps one or two proxy layers: a TransformMediaPlayerProxy directly, or an
     * OwnMediaPlayerProxy that wraps one. Anything else, including a null mMediaPlayer, gives
     * null.
     */
    private IMediaPlayer getIMediaPlayer() {
        IOwnMediaPlayer ownMediaPlayer = mMediaPlayer;
        if (!(ownMediaPlayer instanceof TransformMediaPlayerProxy)) {
            if (!(ownMediaPlayer instanceof OwnMediaPlayerProxy)) {
                return null;
            }
            ownMediaPlayer = ((OwnMediaPlayerProxy) ownMediaPlayer).getInternalMediaPlayer();
            if (!(ownMediaPlayer instanceof TransformMediaPlayerProxy)) {
                return null;
            }
        }

        return ((TransformMediaPlayerProxy) ownMediaPlayer).getInternalMediaPlayer();
    }

    public long getBitRate() {
        return 0;
    }

    /**
     * Passing true skips the player null check, so resume() can test the states after suspend()
     * has freed the player. After suspending while PLAYING, mMediaPlayer is null but mCurrentState
     * is still PLAYING, so this returns true.
     */
    protected boolean isInPlaybackState(boolean isFromGetter) {
        return (isFromGetter || mMediaPlayer != null) &&
                mCurrentState != STATE_PLAYBACK_COMPLETED &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING;
    }

    public boolean isBuffering() {
        return isInPlaybackState(false) && mBuffering;
    }

    /**
     * Unlike the playback-state check, this also allows PLAYBACK_COMPLETED and ERROR, so a
     * position can still be read after the end or after an error.
     */
    protected boolean isInGetCurrentPositionState() {
        if (mMediaPlayer != null) {
            return mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
        } else {
            return false;
        }
    }

    protected void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    protected void setLocal(Boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Returns without action when the listeners report an invalid stamp or when no path is set.
     * release(false) keeps the target state, so a start() made earlier still applies to the new
     * player.
     */
    private void openVideo() {

        if (mListeners.invalidStamp()){
            return;
        }

        if (mPath == null) {
            LogUtil.info(TAG, "尚未准备播放（Path == Null），稍后将重试。");
            return;
        }

        if (mListeners != null) {
            mListeners.onVideoPath(mPath);
        }

        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        release(false);
        openVideoCreate(Uri.parse(mPath), isDrm);
    }

    /**
     * All listeners are attached before setDataSource and prepareAsync, so no early callback is
     * lost, and onCreated runs before preparation begins.
     */
    private void openVideoCreate(Uri uri, boolean isDrm) {
        LogUtil.info(TAG, "openVideoCreate");
        try {
            mMediaPlayer = createPlayer();
            mBeginPosition = mListeners.getBeginPosition();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnRetryPlayListener(mOnRetryPlayListener);
            mCurrentBufferPercentage = 0;
            mUrl = uri.toString();
            mMediaPlayer.setDataSource(mUrl);
             mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mListeners.onCreated();
            IMediaPlayer internalPlayer = getIMediaPlayer();

            // In the DRM branch, prepareAsync waits for the agent's success callback; a failure
            // sets both states to ERROR and reports through onDrmAgentCheckFail instead of
            // onError.
            if (mListeners.isDrmAgentCheck() && isDrm) {
                if (mUDRMAgent != null) {
                    mUDRMAgent.release();
                }
                if (internalPlayer instanceof IjkExo2MediaPlayer) {
                    mUDRMAgent = new ExoDRMAgent();
                }
                LogUtil.info("drm_log", "-----》 drm instance 实例创建: " + mUDRMAgent);
                mDrmAgentCheckListener = new DRMAgentCheckListener() {
                    @Override
                    public void onDrmAgentCheckFail(int reason, int msg) {
                        LogUtil.info(TAG, "Unable to open content: " + mUrl + "-DrmAgentCheckFail");
                        mCurrentState = STATE_ERROR;
                        mTargetState = STATE_ERROR;
                        mListeners.onDrmAgentCheckFail(reason, msg);
                        releaseDrmListener();
                    }

                    @Override
                    public void onDrmAgentCheckSuccess(int successcode) {
                        LogUtil.info(TAG, "MediaPlayer -> prepareAsync()-Drm");
                        releaseDrmListener();
                        try {
                            if (mMediaPlayer != null) {
                                mCurrentState = STATE_PREPARING;
                                mMediaPlayer.prepareAsync();
                            }
                        } catch (Exception ex) {
                            LogUtil.warn(TAG, "Unable to open content: " + mUrl, ex);
                            mCurrentState = STATE_ERROR;
                            mTargetState = STATE_ERROR;
                            mErrorListener.onError(mMediaPlayer, 1, 2);
                        }
                    }
                };
                mUDRMAgent.setMDRMAgentCheckListener(mDrmAgentCheckListener);
                // The local flag chooses the ID source: the URL query parameter when isLocal is
                // false, the stored contentId otherwise.
                String contentId = !isLocal ? uri.getQueryParameter("contentid") : this.contentId;
                mUDRMAgent.check(contentId, mUrl, isLocal);
            } else {
                LogUtil.info(TAG, "MediaPlayer -> prepareAsync()");
                if (mMediaPlayer != null) {
                    mCurrentState = STATE_PREPARING;
                    mMediaPlayer.prepareAsync();
                }
            }
        } catch (IOException ex) {
            LogUtil.warn(TAG, "Unable to open content: " + uri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
        } catch (IllegalArgumentException ex) {
            LogUtil.warn(TAG, "Unable to open content: " + uri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 1);
        } catch (IllegalStateException ex) {
            LogUtil.warn(TAG, "Unable to open content: " + uri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 2);
        }
    }

    /**
     * Releases the agent after either check result; the reference is kept until the next open
     * replaces it.
     */
    private void releaseDrmListener() {
        if (mUDRMAgent != null) {
            mUDRMAgent.release();
        }
    }

    /**
     * releaseSurface is passed to setOwnSurface. The view and the callback are both detached so
     * the old surface's events stop reaching this class.
     */
    private void removeRenderView(IRenderView renderView, boolean releaseSurface) {
        renderView.setOwnSurface(releaseSurface);
        View view = renderView.getView();
        mViewGroup.removeView(view);
        renderView.removeRenderCallback(mSHCallback);
        LogUtil.info(TAG, "removeRenderView：旧的渲染视图已移除");
    }


    /**
     * A null argument only detaches the current view. Otherwise the view is taken from any earlier
     * parent, because a View that still has a parent cannot be added to another group. It is then
     * added at index 0, centered at wrap_content size, and the stored ratio, size, sample ratio
     * and rotation are applied.
     */
    private void setRenderView(IRenderView renderView) {
        if (mRenderView != null) {
            if (mRenderView != renderView) {
                removeRenderView(mRenderView, false);
                mRenderView = null;
            }
        }

        if (renderView == null) {
            return;
        }

        LogUtil.info(TAG, "setRenderView：设置新的渲染视图");
        View renderUIView = renderView.getView();
        renderUIView.setKeepScreenOn(true);
        try{
            ViewGroup parent = (ViewGroup) renderUIView.getParent();
            if (parent != null)
                parent.removeView(renderUIView);
        } catch(Exception e) {
            LogUtil.info(TAG,"viewGroup.removeView(renderUIView) "+ " error"+e.toString());
        }
        renderUIView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        renderUIView.setKeepScreenOn(true);
        mViewGroup.addView(renderUIView, 0);

        mRenderView.setAspectRatio(mAspectRatio);
        if (mVideoWidth > 0 && mVideoHeight > 0)
            mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        mRenderView.setVideoRotation(mVideoRotationDegree);
    }

    /**
     * Keeps the application context for the player and audio service and the given ViewGroup for
     * render views; no render view exists until setEnableRenderView(true).
     */
    public MediaPlayer(Context appContext, ViewGroup vForUI) {
        LogUtil.info(TAG, appContext.toString());
        mAppContext = appContext.getApplicationContext();
        mViewGroup = vForUI;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        extraMap = new HashMap<String, String>();
    }

    public void setVideoPath(String path) {
        setVideoPath(path, 0);
    }

    /**
     * If onSetVideoPath returns true, the listeners have taken the request, and the path, seek
     * position and player stay as they were.
     */
    public void setVideoPath(String path, long moveToMs) {
        LogUtil.info(TAG, "setVideoPath(Path：" + path + ", SeekWhen：" + moveToMs);

        if (mListeners.onSetVideoPath(path, moveToMs)) {
            return;
        }

        mPath = path;

        mSeekWhenPrepared = moveToMs;

        openVideo();
    }

    /*
        Various Setters
     */
    void setMediaPlayerListeners(OnMediaPlayerListeners listener) {
        mListeners = listener;
    }

    /*
        Primary media controls
     */

    @Override
    public void start() {

        // Un-pauses the render view at once. The player starts only in a playback state, where the
        // pause bitmap is also handed to the listeners with false and recycled. The target becomes
        // PLAYING in every case.
        if (mRenderView != null) {
            mRenderView.setPlayerPauseState(false);
        }

        if (isInPlaybackState()) {
            if (mFullPauseBitmap != null && !mFullPauseBitmap.isRecycled()) {
                LogUtil.info(TAG, "--->> mFullPauseBitmap.isRecycled()");
                mListeners.onShowPauseBitmap(mFullPauseBitmap,false);
                mFullPauseBitmap.recycle();
                mFullPauseBitmap = null;
            }
            LogUtil.info(TAG, "--->> start()");
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    /**
     * A PAUSED target with a PREPARING current state is promoted to PAUSED so that the reopen
     * check passes. Clearing isSuspend lets the next onPrepared run, and the render view is
     * reattached with the stored enable flag.
     */
    @Override
    public void resume() {//待机时，通过该方法，恢复播放
        if (mTargetState == STATE_PAUSED && mCurrentState == STATE_PREPARING) {
            mCurrentState = STATE_PAUSED;
        }
        LogUtil.info(TAG, "--->> resume()");
        isSuspend = false;
        LogUtil.info(TAG,"mTargetState = " + mTargetState +"  mCurrentState = " +mCurrentState  + "isInPlaybackState(true) =" +isInPlaybackState(true));
        if (isInPlaybackState(true) || mTargetState == STATE_PLAYING && mCurrentState == STATE_PREPARING ) {
            openVideo();
            setEnableRenderView(mEnableRenderView);
        }
        LogUtil.info(TAG, "resume() <<---");
    }

    //释放播放器但保留状态，等待resume()重新打开
    @Override
    public void suspend() {
        // isSuspend is set before the release so that a prepare still in flight is ignored.
        // release(false, false) frees the player while keeping both states for resume() to use.
        LogUtil.info(TAG, "--->> suspend()");
        isSuspend = true;
        LogUtil.info(TAG,"mTargetState = " + mTargetState +"  mCurrentState = " +mCurrentState  + "isInPlaybackState(true) =" +isInPlaybackState(true));
        if (isInPlaybackState() || mTargetState == STATE_PLAYING && mCurrentState == STATE_PREPARING ) {
            release(false,false);
        }
        LogUtil.info(TAG, "suspend() <<---");
    }

    @Override
    public void justStopPlayer(){
        // Same teardown as stopPlayback.
        LogUtil.info(TAG, "--->> justStopPlayer()");
        playerReset();
        LogUtil.info(TAG, "<<--- justStopPlayer()");
    }

    /**
     * The frame is captured only if the player was actually playing. The target becomes PAUSED
     * even before preparation, so onPrepared will not start playback by itself.
     */
    @Override
    public void pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                if (mRenderView != null) {
                    mRenderView.setPlayerPauseState(true);
                }
                mFullPauseBitmap = getBitmap();
            }
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void stopPlayback() {
        LogUtil.info(TAG, "--->> stopPlayback()");
        playerReset();
        LogUtil.info(TAG, "<<--- stopPlayback()");
    }

    @Override
    public void release() {
        release(true);
    }

    /**
     * Unlike release, this also clears the path and removes the render view with its surface
     * released, and it calls stop() before release(). The states and audio focus are reset only
     * when a player existed.
     */
    private void playerReset() {
        mBuffering = false;
        mPath = null;
        mSipCip = null;
        extraMap.clear();
        if (mRenderView != null) {
            removeRenderView(mRenderView, true);
            mRenderView = null;
        }
        if (mUDRMAgent != null) {
            mUDRMAgent.release();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mListeners.onDestroy();
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.abandonAudioFocus(null);
            }
        }
    }

    /**
     * A fresh pair is accepted only when it has at least two entries that are not both "0". For
     * example, {"0","0"} leaves the previously cached pair, or null after a release, as the
     * result.
     */
    @Override
    public String[] getSipCip() {
        String[] sipCip = initAgentServerSipCip();
        if(sipCip != null && sipCip.length >=2 && (!(sipCip[0].equals("0") && sipCip[1].equals("0")))){
            mSipCip = sipCip;
        }
        return mSipCip;
    }

    /**
     * With increstate false the current state is kept and the start log is skipped; that is how
     * suspend() uses it. The player is reset before it is released, and any exception is logged
     * and swallowed.
     */
    private void release(boolean cleartargetstate, boolean increstate) {
        if (increstate)
            LogUtil.info(TAG, "------->> release()");

        mBuffering = false;
        mSipCip = null;
        extraMap.clear();
        if (mUDRMAgent != null) {
            mUDRMAgent.release();
        }
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mListeners.onDestroy();

                if (increstate) {
                    mCurrentState = STATE_IDLE;
                }
                if (cleartargetstate) {
                    mTargetState = STATE_IDLE;
                }
                AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
                if (am != null) {
                    am.abandonAudioFocus(null);
                }
            }
        } catch (Exception e) {
            LogUtil.info(TAG, "release exception:" + e);
        }
    }

    private void release(boolean cleartargetstate) {
        release(cleartargetstate, true);
    }

    @Override
    public boolean isPlaying() {
        // The playback-state check comes first, so the player is queried only when it exists.
        return isInPlaybackState(false) && mMediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        if (isInGetCurrentPositionState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (isInPlaybackState(false)) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void seekTo(long msec) {
        seekToAndStart(msec, false);
    }

    @Override
    public void seekToAndStart(long msec, boolean startWhenSeekCompleted) {
        // After the seek, playback starts only when requested and only if the player is not
        // already playing.
        if (isInPlaybackState(false)) {
            // Clamp to one millisecond before the end, so with a duration of 60000 a request of
            // 60000 or more becomes 59999. A seek issued here sets msec to 0 below, which
            // clears mSeekWhenPrepared. Otherwise the position is kept and onPrepared applies it.
            if (msec >= getDuration()) {
                msec = getDuration() - 1;
            }
            mMediaPlayer.seekTo(msec);
            if (startWhenSeekCompleted) {
                if (!isPlaying()) {
                    start();
                }
            }
            msec = 0;
        }
        mSeekWhenPrepared = msec;
    }

    @Override
    public int getBufferPercentage() {
        // Returns the last value passed on by the buffering listener, or 0 when there is no
        // player.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    @Override
    public IOwnMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setTencentP2P(boolean flag) {
        isTencentP2P = flag;
    }

    @Override
    public Map<String, String> getExtra() {
        return extraMap;
    }

    /**
     * @return 支持TextureView截图。
     */
    public Bitmap getBitmap() {
        // Returns a frame only when the render view's view is an instance of class a; otherwise it
        // returns null, and so does pause()'s capture.
        if (mRenderView != null && mRenderView.getView() instanceof tv.danmaku.ijk.media.extend.widget.a) {
            return ((tv.danmaku.ijk.media.extend.widget.a)(mRenderView.getView())).getBitmap();
        } else {
            return null;
        }
    }

    @Override
    public Bitmap getBitmap(int width, int height) {
        if (mRenderView != null && mRenderView.getView() instanceof tv.danmaku.ijk.media.extend.widget.a) {
            return ((tv.danmaku.ijk.media.extend.widget.a)(mRenderView.getView())).getBitmap(width, height);
        } else {
            return null;
        }
    }

    /**
     * @return 支持TextureView截图。
     */
    @Override
    public Bitmap getBitmap(Bitmap bitmap) {
        if (mRenderView != null && mRenderView.getView() instanceof tv.danmaku.ijk.media.extend.widget.a) {
            return ((tv.danmaku.ijk.media.extend.widget.a)(mRenderView.getView())).getBitmap(bitmap);
        } else {
            return null;
        }
    }

    /**
     * 设置视频播放尺寸比例。
     */
    @Override
    public void setAspectRatio(int aspectRatio) {
        // Stored even without a render view, so that setRenderView applies it later.
        mAspectRatio = aspectRatio;
        if (mRenderView != null) {
            mRenderView.setAspectRatio(aspectRatio);
        }
    }

    // 提供给客户端关闭播放渲染功能。
    public void setEnableRenderView(boolean enable) {
        // false detaches and drops the current view, and a later true creates a new one through
        // getRenderView. resume() calls this with the stored flag to reattach.
        mEnableRenderView = enable;
        setRenderView(enable ? getRenderView() : null);
    }

    @Override
    public String getPlayerVersion(){
        return "2.15.1";
    }

    @Override
    public String getPlayerType(){
        return "EXO";
    }

    @Override
    public String getDataSource(){
        //播放首选Url
        return mUrl == null ? "" : mUrl;
    }

    /**
     * 获取底层播放器的sip cip 信息
     * @return sipCip
     */
    private String[] initAgentServerSipCip() {
        // Returns null without a player or when the inner player is not an IjkExo2MediaPlayer;
        // getSipCip then falls back to its cached pair.
        if (mMediaPlayer == null) {
            return null;
        }
        IMediaPlayer internalPlayer = getIMediaPlayer();
        if (internalPlayer instanceof IjkExo2MediaPlayer) {
            return ((IjkExo2MediaPlayer) internalPlayer).getSipCip();
        }
        return null;
    }

    /**
     * @return 是否在播放
     */
    @Override
    public boolean isInPlaybackState() {
        return isInPlaybackState(false);
    }

    @Override
    public long getBeginPosition() {
        // Holds the value read from the listeners at the most recent open, or 0 before any open.
        return mBeginPosition;
    }

}
