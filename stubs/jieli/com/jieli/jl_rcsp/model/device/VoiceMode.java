// Stand-in for the JieLi RCSP SDK (not served): a voice mode of a device.
package com.jieli.jl_rcsp.model.device;

public class VoiceMode {
}
