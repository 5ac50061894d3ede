package com.miletro.protect.dhl.utils;

/**
 * @description: 空实现类B
 */
public final class EmptyHolderB {
}
