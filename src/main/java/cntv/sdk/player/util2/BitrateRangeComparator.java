package cntv.sdk.player.util2;

import cntv.sdk.player.bean.VodDefinitionBean;

import java.util.Comparator;

/**
 * 降序排列
 */
public class BitrateRangeComparator implements Comparator<VodDefinitionBean.DataBean.BitrateRangeBean> {
    @Override
    public int compare(VodDefinitionBean.DataBean.BitrateRangeBean o1,
            VodDefinitionBean.DataBean.BitrateRangeBean o2) {
        // Compares the starts, the higher first: for o1 0–500 and o2 600–1000, o2 comes first.
        return Integer.compare(o2.getStart(), o1.getStart());
    }
}
