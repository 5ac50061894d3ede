package downloader.state

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import model.DownloadState

/** Holds the latest download state and emits updates on [GlobalScope]. */
object DownloadStateManager {
    /**
     * replay = 1 hands new collectors the latest state; with no extra buffer, DROP_OLDEST keeps
     * emit from suspending, so slow collectors miss intermediate states.
     */
    private val stateFlow = MutableSharedFlow<DownloadState?>(replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val readOnlyState: SharedFlow<DownloadState?> = stateFlow

    fun postState(state: DownloadState) {
        GlobalScope.launch { stateFlow.emit(state) }
    }

    fun clearState() {
        GlobalScope.launch { stateFlow.emit(null) }
    }

    fun getStateFlow(): SharedFlow<DownloadState?> = readOnlyState
}
