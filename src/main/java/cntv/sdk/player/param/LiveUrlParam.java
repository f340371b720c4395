/*
 * Keeps the list of play modes for a live stream, sorted with PlayModeComparator, and sets the
 * inherited address-ready flag whenever a list is set. setMainPlayUrl turns one URL into a
 * one-mode list that goes through the same path.
 */
package cntv.sdk.player.param;

import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.util2.PlayModeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveUrlParam extends LiveParam {

    private List<PlayMode> mPlayModeList;

    private boolean isMianPlayUrl;

    public List<PlayMode> getPlayModeList() {
        return mPlayModeList;
    }

    public boolean isMainPlayUrl() {
        return isMianPlayUrl;
    }

    /**
     * Builds one checked live video mode at Definition.AD and passes it to setPlayModeList.
     * Nothing resets isMianPlayUrl, so isMainPlayUrl stays true even after a later setPlayModeList
     * call.
     */
    public void setMainPlayUrl(String playUrl) {
        isMianPlayUrl = true;
        PlayMode pm = new PlayMode(PlayMode.Type.TYPE_VIDEO, Definition.AD);
        pm.setLive(true);
        pm.setPlayUrl(playUrl);
        pm.setChecked(true);
        List<PlayMode> list = new ArrayList<>();
        list.add(pm);
        setPlayModeList(list);
    }

    public void setPlayModeList(List<PlayMode> playModeList) {
        // The caller's list is sorted in place and stored by reference. A null list throws here
        // before any field changes.
        Collections.sort(playModeList, new PlayModeComparator());
        mPlayModeList = playModeList;
        setPlayerUrl(true);
    }
}
