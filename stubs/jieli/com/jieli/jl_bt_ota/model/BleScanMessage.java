// Stand-in for the JieLi OTA SDK (not served): the advertisement data of a scanned device.
package com.jieli.jl_bt_ota.model;

public class BleScanMessage {
}
