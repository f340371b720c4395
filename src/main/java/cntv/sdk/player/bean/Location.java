package cntv.sdk.player.bean;

/**
 * 点播VDN的 lc（只作类型，字段无人读取）
 */
public class Location {
}
