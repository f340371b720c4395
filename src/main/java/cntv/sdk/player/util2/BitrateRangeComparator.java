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
        // Compares o2's start with o1's end: for o1 0–500 and o2 600–1000, 600 - 500 is positive,
        // so o2 comes first.
        return o2.getStart() - o1.getEnd();
    }
}
