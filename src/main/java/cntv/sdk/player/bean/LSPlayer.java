package cntv.sdk.player.bean;

/**
 * 直播策略的 player（只作类型，字段无人读取）
 */
public class LSPlayer {
}
