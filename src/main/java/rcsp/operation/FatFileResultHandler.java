/*
 * Turns an ExtFlashIOCmd reply into a FatFile by passing its file data to operation.parseFatFile,
 * so operation must be set before any reply arrives.
 */
package rcsp.operation;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_fatfs.model.FatFile;

import command.ExtFlashIOCmd;

public class FatFileResultHandler extends RcspOperation.BaseResultHandler<FatFile> {
    public RcspOperation operation;

    @Override
    public FatFile handleResult(BluetoothDevice device, ExtFlashIOCmd response) {
        return this.operation.parseFatFile(response.getResponse().getFileData());
    }

    protected FatFileResultHandler() {
    }
}
