// Stand-in for the JieLi FAT file-system SDK (not served): a file entry of the watch's FAT file system,
// kept as the raw entry bytes the watch sent.
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final byte[] data;

    public FatFile(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
