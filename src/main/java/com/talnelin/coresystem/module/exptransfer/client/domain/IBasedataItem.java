package com.talnelin.coresystem.module.exptransfer.client.domain;

import java.io.Serializable;

/**
 * 基础数据下载参数项的标记接口
 */
public interface IBasedataItem extends Serializable{

}
