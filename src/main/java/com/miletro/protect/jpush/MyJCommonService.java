/*
 * Empty subclass of the JPush JCommonService; all behavior is inherited unchanged.
 */
package com.miletro.protect.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
