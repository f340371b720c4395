/*
 * Wraps a schedule response code and its list of EpgProgram entries, and finds the entry that
 * covers a given time.
 */
package cntv.sdk.player.bean;

import cntv.sdk.player.util2.StringUtil;
import cntv.sdk.player.util2.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Epg实体
 */
public class TimeShiftEpg {
    int code;
    List<EpgProgram> EPG;

    public int getCode() {
        return code;
    }

    public List<EpgProgram> getEPG() {
        // When EPG is null, each call returns a new empty list that is not stored, so adding to it
        // changes nothing.
        return EPG == null ? new ArrayList<>() : EPG;
    }

    /**
     * 获取epg节目
     */
    public EpgProgram getEpgProgram(long currentTime) {
        List<EpgProgram> mEpgPrograms = getEPG();
        int size = mEpgPrograms.size();
        for (int i = 0; i < size; i++) {
            EpgProgram epgProgram = mEpgPrograms.get(i);
            long currentS = TimeUtil.normalizeToSeconds(currentTime);
            long ps = 0;
            long pe = 0;

            String startTime = epgProgram.getStartTime();
            // The times are read as plain numbers, unlike in EpgProgram.isCurrentPlay. A
            // non-numeric end leaves pe at 0, so that entry matches no time of 0 or more.
            if (StringUtil.isNumeric(startTime))
                ps = Long.valueOf(startTime);

            String endTime = epgProgram.getEndTime();
            if (StringUtil.isNumeric(endTime))
                pe = Long.valueOf(endTime);

            // The first entry in list order whose half-open range holds the time wins, and null
            // means none did.
            if (ps <= currentS && currentS < pe)
                return epgProgram;
        }
        return null;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEPG(List<EpgProgram> EPG) {
        this.EPG = EPG;
    }

    @Override
    public String toString() {
        return "TimeShiftEpg{" +
                "EPG=" + EPG +
                ", code=" + code +
                '}';
    }
}
