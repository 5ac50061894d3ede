package com.miletro.protect.dhl.utils;

/**
 * @description: 空实现类A
 */
public final class EmptyHolderA {
}
