// Stand-in for the JieLi RCSP SDK (not served): the ID3 tags of the music a device plays.
package com.jieli.jl_rcsp.model.device;

public class ID3MusicInfo {
}
