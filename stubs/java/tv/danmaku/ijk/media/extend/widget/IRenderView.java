// Stand-in for the render view interface of the ijkplayer fork (not served by any registry): the
// members cntv.sdk.player.code.MediaPlayer calls. Nested a = surface callback, b = surface holder.
package tv.danmaku.ijk.media.extend.widget;

import android.view.View;

import cntv.sdk.player.code.IOwnMediaPlayer;

public interface IRenderView {

    View getView();

    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void removeRenderCallback(a callback);

    void setPlayerPauseState(boolean paused);

    void setOwnSurface(boolean ownSurface);

    /** Surface callback. */
    interface a {
        void onSurfaceCreated(b holder, int width, int height);

        void onSurfaceChanged(b holder, int format, int width, int height);

        void onSurfaceDestroyed(b holder, boolean callFromRelease);
    }

    /** Surface holder: b() is its render view, a(mp) binds the surface to a player. */
    interface b {
        IRenderView b();

        void a(IOwnMediaPlayer mp);
    }
}
