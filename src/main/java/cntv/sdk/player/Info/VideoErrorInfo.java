/*
 * An immutable error record holding a stage type, a string code and a message. The helper and the
 * view build these, and toString quotes code and message for logs.
 */
package cntv.sdk.player.Info;

/**
 * 播放错误：type 为出错阶段（VideoErrorInfoHelper 的 10xx），code、message 来自 HTTP 结果或服务器响应
 */
public class VideoErrorInfo {
    private final int type;
    private final String code;
    private final String message;

    public VideoErrorInfo(int type, String code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "VideoErrorInfo{" +
                "type=" + type +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
