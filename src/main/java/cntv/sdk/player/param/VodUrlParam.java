/*
 * Keeps the on-demand play modes, sorted with PlayModeComparator, together with a content id and a
 * local path, and sets the inherited address-ready flag when a list is set. setMainPlayUrl wraps
 * one URL as a single checked mode that is neither live nor P2P.
 */
package cntv.sdk.player.param;

import cntv.sdk.player.bean.Definition;
import cntv.sdk.player.bean.PlayMode;
import cntv.sdk.player.util2.PlayModeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VodUrlParam extends VodParam {

    private List<PlayMode> mPlayModeList;

    private boolean isMianPlayUrl;

    private String contentId;

    private String localPath;

    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    public String getLocalPath() {
        // With no path set, a fixed directory string is returned instead of null.
        return localPath == null ? "/storage/emulated/0/Android/data/" : localPath;
    }

    public List<PlayMode> getPlayModeList() {
        return mPlayModeList;
    }

    public boolean isMainPlayUrl() {
        return isMianPlayUrl;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * isMianPlayUrl is never cleared, so it stays true after later setPlayModeList calls.
     */
    public void setMainPlayUrl(String playUrl) {
        isMianPlayUrl = true;
        PlayMode pm = new PlayMode(PlayMode.Type.TYPE_VIDEO, Definition.AD);
        pm.setLive(false);
        pm.setUseP2P(false);
        pm.setPlayUrl(playUrl);
        pm.setChecked(true);

        List<PlayMode> list = new ArrayList<>();
        list.add(pm);
        setPlayModeList(list);
    }

    public void setPlayModeList(List<PlayMode> playModeList) {
        // The ready flag is set before the sort. The caller's list is then sorted in place and
        // kept by reference, not copied.
        setPlayerUrl(true);
        Collections.sort(playModeList, new PlayModeComparator());
        mPlayModeList = playModeList;
    }
}
