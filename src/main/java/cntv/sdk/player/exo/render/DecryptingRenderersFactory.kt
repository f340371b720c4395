/*
 * Gives ExoPlayer a renderer set in which video is decoded by DecryptingVideoRenderer, while
 * audio, text and the other renderer kinds are still built by DefaultRenderersFactory.
 */
package cntv.sdk.player.exo.render

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.VideoRendererEventListener
import java.util.ArrayList

internal class DecryptingRenderersFactory(context: Context) : DefaultRenderersFactory(context) {


    /**
     * Replaces the default list, so out gets exactly one video renderer and extensionRendererMode
     * adds no extension video decoder.
     */
    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {

        // The 50 is passed through as maxDroppedFramesToNotify.
        out.add(
            DecryptingVideoRenderer(
                context,
                mediaCodecSelector,
                allowedVideoJoiningTimeMs,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                50
            )
        )

    }


}
