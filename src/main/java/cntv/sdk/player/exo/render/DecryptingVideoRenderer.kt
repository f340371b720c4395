/*
 * Decrypts each compressed video sample in place through the DRM library just before the base
 * renderer queues it to MediaCodec. When needDecrypt is false, the buffer passes through
 * untouched.
 */
package cntv.sdk.player.exo.render

import android.content.Context
import android.media.MediaCodec
import android.os.Handler
import cn.ixtato.drm.Drm
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener
import java.nio.Buffer
import java.nio.ByteBuffer

internal class DecryptingVideoRenderer(
    context: Context,
    mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler?,
    eventListener: VideoRendererEventListener?,
    maxDroppedFramesToNotify: Int
) : MediaCodecVideoRenderer(
    context, mediaCodecSelector, allowedJoiningTimeMs,
    enableDecoderFallback, eventHandler, eventListener, maxDroppedFramesToNotify
) {



    @Throws(ExoPlaybackException::class)
    override fun onQueueInputBuffer(buffer: DecoderInputBuffer) {
        // needDecrypt is checked on every buffer, so a change between clear and protected content
        // takes effect from the next sample.
        if (Drm.getInstance().needDecrypt()) {
            val data: ByteBuffer = buffer.data!!
            // decrypt reads up to data.limit() and rewrites the same ByteBuffer. A result of 0
            // leaves the buffer to be queued as it is.
            val result: Int = Drm.getInstance()
                .decrypt(data, data.limit())

            // 1: nothing to decode, so the buffer is emptied
            if (result == 1) {
                (buffer.data!! as Buffer).limit(0)
            } else if (result != 0) {
                // Any result other than 0 or 1 throws out of onQueueInputBuffer, with the code in
                // the message, and the sample is not queued.
                throw MediaCodec.CryptoException(
                    6,
                    "decrypt error: $result"
                )
            }
        }

        // This is reached on every path that does not throw, so a buffer emptied to limit 0 is
        // still handed to the base renderer.
        super.onQueueInputBuffer(buffer)
    }
}
