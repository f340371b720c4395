/*
 * Orders play modes by bandwidth, highest first: 800 sorts before 500.
 */
package cntv.sdk.player.util2;

import cntv.sdk.player.bean.PlayMode;

import java.util.Comparator;

public class PlayModeBandwidthComparator implements Comparator<PlayMode> {
    @Override
    public int compare(PlayMode o1, PlayMode o2) {
        return o2.getBandWidth() - o1.getBandWidth();
    }
}
