package com.miletro.protect.dhl.utils;

/**
 * @description: 空实现类C
 */
public final class EmptyHolderC {
}
