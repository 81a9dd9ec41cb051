package com.dalvilin.store.base.mvp;

/**
 * @describe Model层基类接口
 */

public interface IModel {

}
