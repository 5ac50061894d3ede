package com.miletro.protect.dhl.utils;

/**
 * @description: 空实现类N
 */
public final class EmptyHolderN {
}
