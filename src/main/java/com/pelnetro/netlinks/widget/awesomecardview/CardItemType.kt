package com.pelnetro.netlinks.widget.awesomecardview

/**
 * Description: 卡片item类型
 */
enum class CardItemType {
    /**
     * 登陆信息
     */
    LOGIN,
    /**
     * 添加车牌
     */
    ADD_PLATE,
    /**
     * 停车记录
     */
    PARK_RECORD,
    /**
     * Ordinals follow declaration order, so inserting constants shifts later ordinals.
     */
    PLATE,
    /**
     * 预约记录
     */
    APPOINT_RECORD,
    /**
     * 选择车牌
     */
    PLATE_NUM
}
