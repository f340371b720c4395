/*
 * Callback-based program guide loading per channel id: a time-shift program list and a small
 * current-program guide, each delivered with a success flag to its own callback.
 */
package cntv.sdk.player.callback;

import cntv.sdk.player.bean.SmallEpgBean;
import cntv.sdk.player.bean.TimeShiftEpg;
import cntv.sdk.player.http.HttpResult;

public interface EpgLoader {

    void loadTimeShiftEpg(String channelId, TimeShiftEpgCallback callback);

    void loadSmallEpg(String channelId, SmallEpgCallback callback);

    /**
     * 时移节目单
     */
    interface TimeShiftEpgCallback {
        void onTimeShiftEpg(boolean success, HttpResult httpResult, TimeShiftEpg bean);
    }

    interface SmallEpgCallback {
        void onSmallEpg(boolean success, SmallEpgBean bean);
    }
}
