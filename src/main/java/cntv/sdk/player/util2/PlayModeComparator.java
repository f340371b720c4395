/*
 * Orders play modes by bandwidth, highest first: 2000 sorts before 1000.
 */
package cntv.sdk.player.util2;

import cntv.sdk.player.bean.PlayMode;

import java.util.Comparator;

/**
 * 降序排列
 */
public class PlayModeComparator implements Comparator<PlayMode> {
    @Override
    public int compare(PlayMode o1, PlayMode o2) {
        return o2.getBandWidth() - o1.getBandWidth();
    }
}
