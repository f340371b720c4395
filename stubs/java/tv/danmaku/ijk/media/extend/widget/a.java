// Stand-in for the TextureView render view of the ijkplayer fork (not served by any registry): a
// TextureView that hands its surface to the player and keeps the video's aspect ratio inside the
// space it is given. Screenshots are TextureView.getBitmap.
package tv.danmaku.ijk.media.extend.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import cntv.sdk.player.code.IOwnMediaPlayer;

public class a extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {

    private final CopyOnWriteArrayList<IRenderView.a> callbacks = new CopyOnWriteArrayList<>();
    private SurfaceTexture surfaceTexture;
    private boolean ownSurface;
    private int videoWidth, videoHeight, sarNum, sarDen;

    private final IRenderView.b holder = new IRenderView.b() {
        @Override
        public IRenderView b() {
            return tv.danmaku.ijk.media.extend.widget.a.this;
        }

        @Override
        public void a(IOwnMediaPlayer mp) {
            mp.setSurface(surfaceTexture == null ? null : new Surface(surfaceTexture));
        }
    };

    public a(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void addRenderCallback(IRenderView.a callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeRenderCallback(IRenderView.a callback) {
        callbacks.remove(callback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        sarNum = videoSarNum;
        sarDen = videoSarDen;
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        setRotation(degree);
    }

    /** Only fitting inside the given space is offered. */
    @Override
    public void setAspectRatio(int aspectRatio) {
        requestLayout();
    }

    /** A TextureView keeps showing its last frame while paused. */
    @Override
    public void setPlayerPauseState(boolean paused) {
    }

    @Override
    public void setOwnSurface(boolean ownSurface) {
        this.ownSurface = ownSurface;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            float ratio = videoWidth * (sarNum > 0 && sarDen > 0 ? (float) sarNum / sarDen : 1f) / videoHeight;
            if (width > height * ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        for (IRenderView.a callback : callbacks) {
            callback.onSurfaceCreated(holder, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (IRenderView.a callback : callbacks) {
            callback.onSurfaceChanged(holder, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (IRenderView.a callback : callbacks) {
            callback.onSurfaceDestroyed(holder, ownSurface);
        }
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
