/*
 * Orders playlists by bandwidth, lowest first: 500 sorts before 800.
 */
package cntv.sdk.player.util2;

import cntv.sdk.player.bean.VodM3u8;

import java.util.Comparator;

public class VodM3u8BandwidthComparator implements Comparator<VodM3u8> {
    @Override
    public int compare(VodM3u8 o1, VodM3u8 o2) {
        return o1.getBandWith() - o2.getBandWith();
    }
}
