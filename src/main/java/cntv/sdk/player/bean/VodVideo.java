package cntv.sdk.player.bean;

/**
 * 点播VDN的 video（只作类型，字段无人读取）
 */
public class VodVideo {
}
