/*
 * Runs a file download inside a foreground service. A start Intent carries a URL, a file name and
 * two flags, and onStartCommand turns them into a MyDownloadManager.DownloadRequest whose event
 * flow it collects in a coroutine. Each event updates two things: the ongoing progress
 * notification under NOTIFICATION_ID and the DownloadState posted to DownloadStateManager, which
 * is cleared once the download ends. Success or failure also posts an auto-cancel notification
 * under NOTIFICATION_ID + 1, and for .apk files that notification offers an install action. The
 * coroutine scope lives as long as the service, and a static instance reference lets stopService
 * stop the service from outside.
 */
package downloader.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import downloader.manager.MyDownloadManager
import downloader.state.DownloadStateManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.DownloadState
import java.io.File
import java.util.Locale

/**
 *
 * 支持恢复下载。
 * 通过前台Service配合Notification实现后台下载。
 *
 * 💡 用法示例：
 *
 * ```kotlin
 * // 启动下载服务
 * FileDownloadService.startDownload(context, downloadUrl, fileName, enableResume = true, allowRename = false)
 * ```
 *
 */
class FileDownloadService : Service() {

    /**
     * Assigned in onCreate, which the framework runs before onStartCommand, so every notification
     * helper can rely on it being set.
     */
    private lateinit var notificationManager: NotificationManager
    /**
     * Parent job of scope, so cancelling scope in onDestroy also cancels every download coroutine
     * launched from it.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    // 维护当前正在下载的 URL，避免重复下载
    private var currentUrl: String? = null

    /**
     * Returns null, so the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The channel must exist before startForeground posts to DOWNLOAD_CHANNEL_ID on Android 8 and
     * later, so it is created here, ahead of any start command.
     */
    override fun onCreate() {
        super.onCreate()
        // 获取 Notification 管理器
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 创建通知渠道
        createNotificationChannel()
        // 保存当前服务实例，便于外部调用 stopService()
        instance = this
    }

    /**
     * stopSelf calls made in the download coroutine lead here, and scope.cancel then ends that
     * collection.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消所有协程任务
        scope.cancel()
        // Clearing the reference turns stopService into a no-op after the service is gone.
        instance = null
    }

    /**
     * 主入口：Service 启动执行下载任务
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 如果 intent 为空，停止服务
        val cmd = intent ?: run { stopSelf(); return START_NOT_STICKY }

        // 如果是取消指令
        if (cmd.action == ACTION_CANCEL) {
            // The URL may be missing. In that case cancelDownload does nothing, but the state is
            // still cleared and the service stopped.
            val urlToCancel = cmd.getStringExtra(EXTRA_URL)
            cancelDownload(urlToCancel)
            // 取消下载后清除下载状态
            DownloadStateManager.clearState()
            stopSelf()
            return START_NOT_STICKY
        }

        // 解析下载参数
        val url = cmd.getStringExtra(EXTRA_URL)
        // Missing extras fall back to defaults: the name becomes "download_file", resume is on and
        // rename is off.
        val fileName = cmd.getStringExtra(EXTRA_FILENAME) ?: "download_file"
        val enableResume = cmd.getBooleanExtra(EXTRA_ENABLE_RESUME, true)
        val allowRename = cmd.getBooleanExtra(EXTRA_ALLOW_RENAME, false)

        // URL 无效，停止服务
        if (url.isNullOrEmpty()) {
            // A null or empty URL stops the service before any foreground notification or download
            // starts.
            stopSelf()
            return START_NOT_STICKY
        }

        // 已在下载该 URL，避免重复下载
        if (currentUrl == url) {
            // A second request for the same URL returns here and launches nothing, even if it has
            // a different file name. The first coroutine keeps running.
            return START_STICKY
        }
        // Only the latest URL is remembered, so a request for a different URL launches another
        // coroutine beside any that is still running.
        currentUrl = url

        // 启动前台通知，告知用户正在下载
        startForeground(NOTIFICATION_ID, buildNotification("下载中...", "准备中...", progress = 0))

        // 构建下载请求
        val request = MyDownloadManager.DownloadRequest(
            url = url,
            fileName = fileName,
            enableResume = enableResume,
            allowOverwrite = allowRename
        )

        // 协程中执行下载任务
        scope.launch {
            // One try block wraps the whole collection, so an exception from the manager or from
            // any event branch goes to the catch blocks below.
            try {
                // ~更新 DownloadStateManager 状态
                val initState = DownloadState(url, fileName, MyDownloadManager.DownloadEvent.Started)
                // Posting a Started state before the flow emits anything lets observers see the
                // download immediately.
                DownloadStateManager.postState(initState)
                // 开始下载
                MyDownloadManager.getInstance(this@FileDownloadService)
                    .downloadFlow(request)
                    .collect { progress ->
                        when (progress) {
                            is MyDownloadManager.DownloadEvent.Started -> {
                                // 下载开始，显示初始通知
                                showProgressNotification("下载中...", "准备中...", 0)
                            }
                            // 下载进度更新，显示进度通知
                            is MyDownloadManager.DownloadEvent.Progress -> {
                                // For example, percent 42 with speed "1.2MB/s" gives "进度: 42% |
                                // 1.2MB/s". The percent also sets the bar, which is determinate
                                // only within 0..100.
                                val text = "进度: ${progress.percent}% | ${progress.speed}"
                                showProgressNotification("下载中: $fileName", text, progress.percent)
                                // ~更新状态
                                DownloadStateManager.postState(DownloadState(url, fileName, progress))
                            }
                            // 下载成功，处理文件，清除状态
                            is MyDownloadManager.DownloadEvent.Success -> {
                                val file = progress.file
                                Log.d(">>>>>>FileDownloadService", "下载成功: $file")
                                try {
                                    // The authority is the package name plus ".fileprovider".
                                    // FileProvider throws if the file is outside its configured
                                    // paths, and that exception is caught below and shown as an
                                    // error notification.
                                    val uri = FileProvider.getUriForFile(
                                        this@FileDownloadService,
                                        "$packageName.fileprovider",
                                        file
                                    )
                                    handleDownloadedFile(fileName, uri, file)
                                } catch (e: Exception) {
                                    Log.e(">>>>>>FileDownloadService", "这里报错啦:", e)
                                    showErrorNotification(e.message ?: "未知错误")
                                }
                                // The Success state is posted even when handling the file failed.
                                // The 1500 ms delay keeps it visible to observers before the state
                                // is cleared and the service stops.
                                DownloadStateManager.postState(DownloadState(url, fileName, progress))
                                delay(1500)
                                DownloadStateManager.clearState()
                                stopSelf()
                            }
                            // 下载失败，显示错误通知，清除状态
                            is MyDownloadManager.DownloadEvent.Error -> {
                                // A failure shows its message and holds the Error state for 2000
                                // ms before clearing it and stopping.
                                showErrorNotification(progress.message)
                                DownloadStateManager.postState(DownloadState(url, fileName, progress))
                                delay(2000)
                                DownloadStateManager.clearState()
                                stopSelf()
                            }
                            // 清理阶段，清除状态
                            is MyDownloadManager.DownloadEvent.Finalizing -> {
                                // Finalizing clears the state and stops at once, without the hold
                                // used by Success and Error.
                                DownloadStateManager.clearState()
                                stopSelf()
                            }
                        }
                    }
            } catch (e: CancellationException) {
                // The exception is rethrown so that cancellation from onDestroy ends the coroutine
                // quietly instead of being reported as a download failure by the catch below.
                throw e
            } catch (e: Exception) {
                // Any other exception is logged, shown as a failure notification and followed by a
                // cleared state and a stop.
                e.printStackTrace()
                Log.d(">>>>>>FileDownloadService", "这里报错啦:")
                showErrorNotification(e.message ?: "未知错误")
                DownloadStateManager.clearState()
                stopSelf()
            }
        }

        // START_STICKY lets the system restart the service. A restart with a null intent is
        // stopped by the first check.
        return START_STICKY
    }

    /**
     * 取消下载
     */
    private fun cancelDownload(url: String?) {
        // Only a non-empty URL is passed on to the manager's cancel.
        if (!url.isNullOrEmpty()) {
            MyDownloadManager
                .getInstance(this)
                .cancelDownload(url)
        }
    }

    /**
     * 处理下载完成的文件：APK 文件显示安装通知
     */
    @SuppressLint("IntentReset")
    private fun handleDownloadedFile(fileName: String, uri: Uri, file: File) {
        // 只处理APK安装
        if (!fileName.lowercase(Locale.ROOT).endsWith(".apk")) {
            // Only the file name decides, compared case-insensitively with Locale.ROOT. For
            // example, "App.APK" is handled, while "app.apk.zip" returns here and gets no
            // completion notification.
            Log.d(TAG, "非 APK 文件，不处理: $fileName")
            return
        }
        Log.d(">>>>>>FileDownloadService", "是APK文件:")
        // 检查是否可以安装
        val canInstall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the user must have allowed this app to install packages.
            // Older versions have no such per-app check here.
            packageManager.canRequestPackageInstalls()
        } else {
            true
        }
        // Both branches below fill in this builder, and the result is posted once at the end.
        val builder = NotificationCompat.Builder(this, DOWNLOAD_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setAutoCancel(true)

        if (canInstall) {
            Log.d(">>>>>>FileDownloadService", "可以安装:")
            Log.d(">>>>>>FileDownloadService", "url>>>>:" + uri)
            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI that FileProvider
                // created. Assigning flags replaces any earlier flags rather than adding to them.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            Log.d("》》》FileDownloadService", "Intent Data: ${installIntent.data}")
            Log.d("》》》FileDownloadService", "Intent Type: ${installIntent.type}")
            Log.d("》》》》FileDownloadService", "Intent Flags: ${installIntent.flags}")
            // This check only logs. The notification is built whether or not any activity can
            // handle the intent.
            if (installIntent.resolveActivity(packageManager) != null) {
                Log.d("FileDownloadService", "Intent 可以被解析")
            } else {
                Log.e("FileDownloadService", "❌ Intent 无法被任何应用处理！")
            }
            // If creating the PendingIntent throws, the result is null and the notification
            // reports the failure instead of offering a tap action.
            val pendingIntent = try {
                PendingIntent.getActivity(
                    this, 0, installIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } catch (e: Exception) {
                Log.e(TAG, "创建 PendingIntent 失败", e)
                null
            }

            if (pendingIntent != null) {
                builder
                    .setContentTitle("安装应用")
                    .setContentText("点击安装 $fileName")
                    .setContentIntent(pendingIntent)
            } else {
                builder
                    .setContentTitle("安装失败")
                    .setContentText("无法创建安装任务")
            }
        } else {
            // The package URI opens the unknown-sources setting for this app specifically.
            val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                data = Uri.parse("package:$packageName")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val pendingIntent = PendingIntent.getActivity(
                this, 0, settingsIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder
                .setContentTitle("安装被阻止")
                .setContentText("请允许安装未知来源应用")
                .setContentIntent(pendingIntent)
        }
        // The install and blocked notices use the same ID as failure notices (1002), so each
        // replaces the other instead of stacking. They never replace the progress notification
        // under 1001.
        notificationManager.notify(NOTIFICATION_ID + 1, builder.build())
    }

    /**
     * 显示下载进度通知（前台通知）
     */
    private fun showProgressNotification(title: String, text: String, progress: Int) {
        val notification = buildNotification(title, text, progress)
        // Reusing the ID passed to startForeground updates the foreground notification in place.
        // setOnlyAlertOnce keeps the repeated updates silent.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * 显示下载失败通知
     */
    private fun showErrorNotification(text: String) {
        // Tapping the failure notice opens this app's launch activity.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(this, DOWNLOAD_CHANNEL_ID)
            .setContentTitle("下载失败")
            .setContentText(text)
            .setSmallIcon(android.R.drawable.stat_notify_error)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(NOTIFICATION_ID + 1, notification)
    }

    /**
     * 构建前台通知对象
     */
    private fun buildNotification(title: String, text: String, progress: Int): Notification {
        // 点击通知跳转到主界面逻辑
        val openIntent = packageManager.getLaunchIntentForPackage(packageName)
        // If the package has no launch intent, this is null and the progress notification has no
        // tap action.
        val pendingOpen = openIntent?.let {
            PendingIntent.getActivity(
                this, 0, it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val builder = NotificationCompat.Builder(this, DOWNLOAD_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true) // 不可滑动删除
            .setContentIntent(pendingOpen) // 设置点击意图为应用主界面
            .setAutoCancel(false) // 不自动取消
            .setOnlyAlertOnce(true)
        // A value of 0 shows an empty determinate bar. A value outside 0..100, such as -1 or 150,
        // shows an indeterminate bar.
        if (progress in 0..100) {
            builder.setProgress(100, progress, false)
        } else {
            builder.setProgress(0, 0, true)
        }
        return builder.build()
    }

    /**
     * 创建通知渠道（Android 8.0+）
     */
    private fun createNotificationChannel() {
        // Channels exist only on Android 8 and later. Creating the channel again with the same ID
        // does not add a duplicate, and low importance keeps it silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                DOWNLOAD_CHANNEL_ID, "文件下载", NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "显示后台下载进度"
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 1001
        private const val DOWNLOAD_CHANNEL_ID = "download_channel"
        /**
         * Set in onCreate and cleared in onDestroy, so it is non-null only while a service
         * instance is alive.
         */
        private var instance: FileDownloadService? = null

        /** 启动下载服务 */
        @JvmStatic
        fun startDownload(
            context: Context,
            url: String,
            fileName: String,
            enableResume: Boolean = true,
            allowRename: Boolean = true
        ) {
            val intent = Intent(context, FileDownloadService::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_FILENAME, fileName)
                putExtra(EXTRA_ENABLE_RESUME, enableResume)
                putExtra(EXTRA_ALLOW_RENAME, allowRename)
            }
            // On Android 8 and later this requires the service to call startForeground soon, which
            // onStartCommand does before launching the download.
            ContextCompat.startForegroundService(context, intent)
        }

        /** 停止下载服务 */
        fun stopService() {
            // Does nothing when no service instance is alive.
            instance?.stopSelf()
        }

        /**
         * These keys are shared by startDownload and onStartCommand, so changing one string breaks
         * the handoff between them.
         */
        private const val EXTRA_URL = "download_url"
        private const val EXTRA_FILENAME = "download_filename"
        private const val EXTRA_ENABLE_RESUME = "enableResume"
        private const val EXTRA_ALLOW_RENAME = "allowOverwrite"
        private const val ACTION_CANCEL = "action_cancel"
        private const val TAG = "FileDownloadService"
    }
}
