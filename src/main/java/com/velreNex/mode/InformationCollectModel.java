package com.velreNex.mode;

/**
 * 收藏结果
 */
public class InformationCollectModel extends CollectResultModel {
}
