package downloader.state

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import model.DownloadState

/** Holds the latest download state and emits updates in the order they are posted. */
object DownloadStateManager {
    /**
     * replay = 1 hands new collectors the latest state; with no extra buffer, DROP_OLDEST keeps
     * emit from suspending, so slow collectors miss intermediate states.
     */
    private val stateFlow = MutableSharedFlow<DownloadState?>(replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val readOnlyState: SharedFlow<DownloadState?> = stateFlow

    fun postState(state: DownloadState) {
        stateFlow.tryEmit(state)
    }

    fun clearState() {
        stateFlow.tryEmit(null)
    }

    fun getStateFlow(): SharedFlow<DownloadState?> = readOnlyState
}
