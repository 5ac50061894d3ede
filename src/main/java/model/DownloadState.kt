package model

import downloader.manager.MyDownloadManager

/**
 * One state of a download, as posted by FileDownloadService and read by the screens.
 */
data class DownloadState(
    val url: String,
    val fileName: String,
    val event: MyDownloadManager.DownloadEvent
)
