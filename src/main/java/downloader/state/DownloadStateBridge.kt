/*
 * Mirrors the download state flow into cached LiveData keyed by the caller's class name. A
 * background coroutine copies each state into it, and an observer on the owner's lifecycle stops
 * that copying and drops the cache entry on destroy.
 */
package downloader.state

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import model.DownloadState

/**
 * Exposes the state flow of [DownloadStateManager] as LiveData, one instance per owner class.
 */
object DownloadStateBridge {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val liveDataByOwner: MutableMap<String, MutableLiveData<DownloadState?>> = mutableMapOf()

    fun getLiveData(owner: LifecycleOwner): LiveData<DownloadState?> {
        val key = owner.javaClass.name // unique per activity/fragment class
        val liveData = liveDataByOwner.getOrPut(key) { MutableLiveData() }

        // A collector starts only when the LiveData has no active observers; otherwise job stays
        // null and destroy just removes the entry.
        val job = if (!liveData.hasActiveObservers()) {
            scope.launch {
                // The flow replays its latest value, so the current state is posted at once;
                // postValue is needed because this runs off the main thread.
                DownloadStateManager.getStateFlow().collect { state ->
                    liveData.postValue(state)
                }
            }
        } else null

        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                job?.cancel()
                // A later call from the same class then gets a fresh LiveData.
                liveDataByOwner.remove(key)
            }
        })

        return liveData
    }
}
