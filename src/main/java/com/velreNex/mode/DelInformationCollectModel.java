package com.velreNex.mode;

/**
 * 取消收藏结果
 */
public class DelInformationCollectModel extends CollectResultModel {
}
