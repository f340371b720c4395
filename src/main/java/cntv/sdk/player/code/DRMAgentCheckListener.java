/*
 * Receives a DRM check's outcome: failure with two int codes, or success.
 */
package cntv.sdk.player.code;

/**
 * DRM 校验结果
 */
public interface DRMAgentCheckListener {

    void onDrmAgentCheckFail(int reason, int msg);

    void onDrmAgentCheckSuccess(int code);
}
