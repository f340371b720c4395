/*
 * A single method returns the OnCNVideoListener list that a dispatcher attaches.
 */
package cntv.sdk.player.trackers;

import cntv.sdk.player.OnCNVideoListener;

import java.util.List;

/**
 * 为每个播放器事件分发器创建统计监听（CNPlayer.videoTrackerFactory）
 */
public interface CNVideoTrackerFactory {
    List<OnCNVideoListener> createVideoTrackers();
}
