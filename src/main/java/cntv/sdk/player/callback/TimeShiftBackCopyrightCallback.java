package cntv.sdk.player.callback;

import cntv.sdk.player.bean.TimeShiftBackCopyrightVdnInfo;
import cntv.sdk.player.http.HttpResult;

public interface TimeShiftBackCopyrightCallback {
    void onTimeShiftBackCopyright(boolean success, HttpResult httpResult, TimeShiftBackCopyrightVdnInfo info);
}
