/*
 * Downloads a URL into a "downloads" folder under the app's files directory and reports progress
 * as a cold Flow of DownloadEvent values. downloadFlow checks the request and probes the total
 * size with HEAD, falling back to a one-byte Range request. It then either resumes into a ".temp"
 * file with a Range header or hands off to performFullDownload. Both paths write to the temp file
 * and rename it to the target only at the end. getInstance must run first, because it sets the
 * directory that every other call reads; the OkHttp client and the per-URL activeJobs map are
 * shared by all downloads.
 */
package downloader.manager

import android.content.Context
import android.util.Log
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * The private constructor means getInstance is the only way to get an instance, so all callers
 * share one client, cache and job map.
 */
class MyDownloadManager private constructor() {

    companion object {
        @Volatile
        private var instance: MyDownloadManager? = null

        /**
         * Double-checked locking: initialize runs before instance is assigned, so no thread sees a
         * manager without downloadDir. Only the first caller's context is used; later contexts are
         * ignored.
         */
        fun getInstance(context: Context): MyDownloadManager {
            return instance ?: synchronized(this) {
                instance ?: MyDownloadManager().also {
                    it.initialize(context)
                    instance = it
                }
            }
        }

    }

    /**
     * Holds the application context, not the caller's, so the singleton does not keep a
     * shorter-lived context alive.
     */
    private lateinit var appContext: Context

    /**
     * Root for every target and temp file; isInsideDownloadDir compares canonical paths against
     * it.
     */
    private lateinit var downloadDir: File
    /**
     * The 15-second limits apply to each connect, read and write phase separately, not to a whole
     * download. HEAD probes and downloads share this client.
     */
    val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()
    /**
     * Maps a URL to the Job of the coroutine collecting its flow. An entry exists only from the
     * putIfAbsent in downloadFlow until its finally block, so a second request for the same URL is
     * refused even with another fileName.
     */
    private val activeJobs = ConcurrentHashMap<String, Job>()

    // ===== 配置项 =====
    data class DownloadRequest(
        val url: String,
        val fileName: String,
        val enableResume: Boolean = true,     // 是否启用断点续传
        val allowOverwrite: Boolean = false   // 是否允许覆盖已有文件
    )

    // ===== 下载事件 =====
    sealed class DownloadEvent {
        object Started : DownloadEvent()
        // percent runs 0 to 100 on the resume path but is capped at 99 by performFullDownload;
        // speed comes preformatted by formatSpeed.
        data class Progress(val percent: Int, val speed: String) : DownloadEvent()
        // Emitted instead of Success or Error when the coroutine is no longer active once the read
        // loop ends.
        object Finalizing : DownloadEvent()
        data class Success(val file: File) : DownloadEvent()
        data class Error(val message: String) : DownloadEvent()
    }

    // 缓存文件大小，避免重复 HEAD 请求
    private val fileSizeCache = mutableMapOf<String, Long>()

    /**
     * The isInitialized guard stops a repeated call from reassigning the directory.
     */
    private fun initialize(context: Context) {
        appContext = context.applicationContext
        if (!::downloadDir.isInitialized) {
            downloadDir = File(context.filesDir, "downloads")
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }
        }
    }

    /**
     * Blank URLs and non-positive sizes are never stored, so an unknown size is probed again next
     * time. Entries stay for the life of the singleton.
     */
    private fun cacheFileSize(url: String, size: Long) {
        if (url.isNotBlank() && size > 0) {
            fileSizeCache[url] = size
        }
    }
    private fun getCachedFileSize(url: String): Long? {
        return fileSizeCache[url]
    }

    /**
     * 获取真实文件大小（字节），优先使用 Content-Length，失败则降级到 Content-Range。
     * 返回值：文件总大小（字节），失败时返回 null
     */
    private suspend fun getRealFileSize(url: String): Long? = withContext(Dispatchers.IO) {
        // A cache hit skips all network requests.
        getCachedFileSize(url)?.let {
            log("✅ 使用缓存文件大小: ${formatSize(it)}")
            return@withContext it
        }

        var currentUrl = url
        var redirectCount = 0
        if (redirectCount <= 5) {
            try {
                val request = Request.Builder()
                    .url(currentUrl)
                    .head()
                    .build()

                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        log("HEAD 请求失败: ${response.code} $currentUrl")
                        return@withContext null
                    }

                    // 响应带有重定向地址时只记录，本次不再探测大小
                    val location = response.header("Location")
                    // A Location header ends the probe with null, which downloadFlow treats as an
                    // unknown size and handles with a full download.
                    if (location != null) {
                        currentUrl = location
                        redirectCount++
                        log("🔁 重定向到: $currentUrl")
                        return@withContext null
                    }

                    // 1. 优先用 Content-Length
                    var contentLength = response.body?.contentLength()
                    if (contentLength != null && contentLength > 0) {
                        log("✅ 从 HEAD 获取大小: ${formatSize(contentLength)}")
                        cacheFileSize(url, contentLength)
                        return@withContext contentLength
                    }

                    // 2. 检查是否支持 Range
                    val acceptRanges = (response.header("Accept-Ranges") ?: "").lowercase()
                    // Without "bytes" in Accept-Ranges the one-byte Range request is never sent.
                    if (!acceptRanges.contains("bytes")) {
                        log("❌ 服务器不支持 Range，无法获取大小")
                        return@withContext null
                    }

                    // 3. 用 Range: bytes=0-0 获取 Content-Range
                    val rangeRequest = Request.Builder()
                        .url(currentUrl)
                        .header("Range", "bytes=0-0")
                        .build()

                    // A GET asking for one byte; a 206 reply carries Content-Range with the total
                    // after the slash.
                    client.newCall(rangeRequest).execute().use { rangeResponse ->
                        if (rangeResponse.code != 206 && rangeResponse.code != 416) {
                            // 416 表示 Range 超出范围，但也可能不支持
                            log("❌ Range 请求失败: ${rangeResponse.code}")
                            return@withContext null
                        }

                        val contentRange = rangeResponse.header("Content-Range")
                        // A missing header or a non-positive total falls through the nested blocks
                        // to the final null.
                        if (contentRange != null) {
                            val total = parseTotalSize(contentRange)
                            if (total != null && total > 0) {
                                log("✅ 从 Content-Range 获取大小: ${formatSize(total)}")
                                cacheFileSize(url, total)
                                return@withContext total
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Network and parsing failures are logged and turned into null, so the caller
                // never sees the exception.
                log("❌ 获取文件大小异常: $currentUrl", e)
            }
        }
        null
    }

    // 解析 Content-Range: bytes 0-0/12345 -> 12345
    private fun parseTotalSize(contentRange: String): Long? {
        return try {
            // A total of "*" or any other non-number gives null through toLongOrNull.
            contentRange.split("/").lastOrNull()?.toLongOrNull()
        } catch (e: Exception) {
            null
        }
    }

    // ===== 核心下载逻辑 =====
    fun downloadFlow(request: DownloadRequest): Flow<DownloadEvent> = flow {
        val url = request.url
        val fileName = request.fileName
        val enableResume = request.enableResume
        val allowOverwrite = request.allowOverwrite

        if (url.isBlank()) {
            emit(DownloadEvent.Error("URL 不能为空"))
            return@flow
        }
        if (fileName.isBlank()) {
            emit(DownloadEvent.Error("文件名不能为空"))
            return@flow
        }
        val tempFile = File(downloadDir, "$fileName.temp")
        val targetFile = File(downloadDir, fileName)
        // Both names must resolve strictly inside downloadDir. For example, "../a.bin" resolves to
        // the files directory itself and is rejected before any request.
        if (!isInsideDownloadDir(targetFile) || !isInsideDownloadDir(tempFile)) {
            emit(DownloadEvent.Error("文件名无效: $fileName"))
            return@flow
        }

        log("【开始下载】URL: $url, 文件: $fileName, 断点: $enableResume, 覆盖: $allowOverwrite")

        // 1. 防止重复下载
        if (isDownloading(url)) {
            emit(DownloadEvent.Error("任务已在下载中: $url"))
            return@flow
        }

        // 2. 文件已存在处理
        if (targetFile.exists() && !allowOverwrite) {
            emit(DownloadEvent.Error("文件已存在且不允许覆盖: $fileName"))
            return@flow
        }

        // 3. 是否为“强制覆盖”模式
        if (targetFile.exists() && allowOverwrite) {
            log("🗑️ 覆盖模式：删除旧文件 $fileName")
            if (!targetFile.delete()) {
                emit(DownloadEvent.Error("无法删除旧文件以进行覆盖"))
                return@flow
            }
        }

        // 4. 获取真实文件大小
        val totalSize = getRealFileSize(url)
        // With no known size there is no way to resume or check completeness, so the whole body is
        // fetched.
        if (totalSize == null || totalSize <= 0) {
            log("⚠️ 无法获取文件大小，进入全量下载模式")
            emitAll(performFullDownload(request, targetFile, tempFile))
            return@flow
        }
        log("✅ 获取到文件总大小: ${formatSize(totalSize)}")

        // 5. 文件已完整则直接成功
        if (targetFile.exists() && targetFile.length() == totalSize) {
            log("✅ 文件已存在且完整")
            emit(DownloadEvent.Success(targetFile))
            return@flow
        }

        // 6. 决定下载策略：断点续传 or 全量
        val canResume = enableResume && supportsRange(url)
        var downloadedBytes = 0L

        // The temp file's length is the resume offset. For example, 40 MB already on disk of 100
        // MB leads to the header bytes=41943040-.
        if (canResume && tempFile.exists()) {
            downloadedBytes = tempFile.length()
            // A temp file at or past the total is treated as finished and renamed without
            // downloading.
            if (downloadedBytes >= totalSize) {
                if (tempFile.renameTo(targetFile)) emit(DownloadEvent.Success(targetFile))
                else emit(DownloadEvent.Error("已完成临时文件重命名失败"))
                return@flow
            }
            log("✅ 启用断点续传，继续从 ${formatSize(downloadedBytes)} 开始")
        }

        // 7. 发起下载请求（支持 Range）
        var call: Call? = null
        var raf: RandomAccessFile? = null
        var inputStream: InputStream? = null
        var responseBody: ResponseBody? = null

        try {
            // Without a Job the flow ends with no event at all.
            val currentJob = coroutineContext[Job] ?: return@flow
            // The atomic claim: only one coroutine per URL gets past this point.
            if (activeJobs.putIfAbsent(url, currentJob) != null) {
                emit(DownloadEvent.Error("任务已在下载中: $url"))
                return@flow
            }
            emit(DownloadEvent.Started)

            val requestBuilder = Request.Builder().url(url)
            if (canResume && downloadedBytes > 0) {
                requestBuilder.addHeader("Range", "bytes=$downloadedBytes-")
                log("📌 添加 Range 头: bytes=$downloadedBytes-")
            }

            call = client.newCall(requestBuilder.build())
            val response = call.execute()

            responseBody = response.body

            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code}: ${response.message}")
            }

            val body = responseBody ?: throw IOException("响应体为空")
            // A server that ignores Range answers 200 with the whole body, so the offset resets to
            // 0 and setLength below empties the temp file instead of appending a full copy after
            // the partial bytes.
            if (downloadedBytes > 0 && response.code != 206) {
                downloadedBytes = 0L
            }

            // Mode "rw" keeps the bytes already downloaded, setLength drops anything past them, and
            // the seek makes new data continue right after the part already downloaded.
            raf = RandomAccessFile(tempFile, "rw")
            raf.setLength(downloadedBytes)
            if (downloadedBytes > 0) {
                raf.seek(downloadedBytes)
            }

            inputStream = body.byteStream()
            val buffer = ByteArray(8192)
            var bytesRead: Int
            var totalDownloaded = downloadedBytes
            var lastTime = System.currentTimeMillis()
            var lastBytes = totalDownloaded

            // Cancellation also ends the loop; the later isActive check then tells a cancelled
            // stop from end of stream.
            while (coroutineContext.isActive) {
                bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) break
                raf.write(buffer, 0, bytesRead)
                totalDownloaded += bytesRead

                val now = System.currentTimeMillis()
                // Progress is emitted at most about once a second. For example, 2,500,000 bytes in
                // 1250 ms gives 2,000,000 B/s, shown as "1.9 MB/s"; 52,428,800 of 104,857,600
                // bytes gives 50 percent by integer division.
                if (now - lastTime >= 1000L) {
                    val intervalMs = now - lastTime
                    val intervalBytes = totalDownloaded - lastBytes
                    val speedBps = intervalBytes / (intervalMs / 1000.0)
                    val speedStr = formatSpeed(speedBps)
                    val percent = (totalDownloaded * 100 / totalSize).toInt().coerceIn(0, 100)

                    emit(DownloadEvent.Progress(percent, speedStr))
                    lastTime = now
                    lastBytes = totalDownloaded
                }
                // Gives other coroutines a turn and a cancellation point between chunks.
                yield()
            }

            // 收尾：下载完整性校验
            if (coroutineContext.isActive) {
                // A length mismatch counts as an error only when resuming was possible; otherwise
                // the temp file is renamed whatever its length.
                if (totalDownloaded != totalSize && canResume) {
                    emit(DownloadEvent.Error("下载不完整"))
                } else if (tempFile.renameTo(targetFile)) {
                    log("✅ 下载完成: ${targetFile.absolutePath}")
                    emit(DownloadEvent.Success(targetFile))
                } else {
                    emit(DownloadEvent.Error("文件重命名失败"))
                }
            } else {
                // 协程已不再活跃
                emit(DownloadEvent.Finalizing)
            }

        } catch (e: Exception) {
            // A cancelled call surfaces as an IOException, which is reported as a cancellation
            // rather than a failure.
            val msg = if (e is IOException && call?.isCanceled() == true) {
                "下载已取消"
            } else {
                "下载失败: ${e.message}"
            }
            log("❌ $msg", e)

            // 自动降级：如果 Range 失败，改用全量下载
            if (enableResume && coroutineContext.isActive && !supportsRange(url)) {
                log("🔁 服务器不支持 Range，降级为全量下载...")
                emitAll(performFullDownload(request, targetFile, tempFile))
            } else {
                emit(DownloadEvent.Error(msg))
            }

        } finally {
            // The two-argument remove deletes the entry only if it still maps to this Job, so a
            // call refused at putIfAbsent leaves the owner's entry in place.
            coroutineContext[Job]?.let { activeJobs.remove(url, it) }
            // Cancelling the call aborts any request still in flight when the flow leaves early.
            call?.cancel()
            closeRandomAccessFile(raf)
            closeQuietly(inputStream)
            closeQuietly(responseBody)
        }
    }.flowOn(Dispatchers.IO)

    // 全量下载逻辑
    private fun performFullDownload(
        request: DownloadRequest,
        targetFile: File,
        tempFile: File
    ): Flow<DownloadEvent> = flow {
        // Always sends a plain GET with no Range header and rewrites the temp file from its start.
        log("🚀 开始全量下载: ${request.fileName}")
        var call: Call? = null
        var responseBody: ResponseBody? = null
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null

        try {
            val req = Request.Builder().url(request.url).build()
            call = client.newCall(req)
            val response = call.execute()

            responseBody = response.body

            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")

            val body = responseBody ?: throw IOException("空响应体")
            inputStream = body.byteStream()
            // Opening without append mode truncates any partial temp file left by an earlier
            // attempt.
            fos = FileOutputStream(tempFile)

            val buffer = ByteArray(8192)
            var len: Int
            var total = 0L
            var lastTime = System.currentTimeMillis()
            var lastDownloaded = 0L
            val contentLength = body.contentLength()

            while (coroutineContext.isActive) {
                len = inputStream.read(buffer)
                if (len == -1) break

                fos.write(buffer, 0, len)
                total += len

                val now = System.currentTimeMillis()
                val deltaTime = now - lastTime

                if (deltaTime >= 1000) {
                    val speed = formatSpeed((total - lastDownloaded) / (deltaTime / 1000.0))
                    // With no Content-Length (-1) the percent stays 0; it is capped at 99 so that
                    // only Success signals completion.
                    val percent = if (contentLength > 0) (total * 100 / contentLength).toInt() else 0
                    emit(DownloadEvent.Progress(percent.coerceIn(0, 99), speed))
                    lastDownloaded = total
                    lastTime = now
                }
            }

            // Flushes before the rename so buffered bytes are in the file when it takes the target
            // name.
            fos.flush()
            if (!coroutineContext.isActive) {
                emit(DownloadEvent.Finalizing)
            } else if (tempFile.renameTo(targetFile)) {
                log("✅ 全量下载完成: ${targetFile.path}")
                emit(DownloadEvent.Success(targetFile))
            } else {
                emit(DownloadEvent.Error("全量下载后重命名失败"))
            }

        } catch (e: Exception) {
            // Any failure here, including HTTP errors, ends the inner flow with a single Error
            // event; nothing is rethrown.
            emit(DownloadEvent.Error("全量下载失败: ${e.message}"))
        } finally {
            closeQuietly(fos)
            closeQuietly(inputStream)
            closeQuietly(responseBody)
            call?.cancel()
        }
    }

    // 判断服务器是否支持 Range（Accept-Ranges 或 Content-Range）
    private fun supportsRange(url: String): Boolean {
        return try {
            val request = Request.Builder()
                .url(url)
                .head()
                .build()

            client.newCall(request).execute().use {
                val acceptRanges = it.header("Accept-Ranges")?.lowercase() ?: ""
                acceptRanges.contains("bytes") || it.header("Content-Range") != null
            }
        } catch (e: Exception) {
            log("检测 Range 支持失败: ${e.message}")
            false
        }
    }

    // ===== 工具方法 =====
    fun isDownloading(url: String): Boolean = url.isNotBlank() && activeJobs.containsKey(url)

    /**
     * Cancelling the Job makes the read loop see an inactive coroutine; the flow's finally block
     * then cancels the call and removes the entry. The log line is written even when no job
     * exists.
     */
    fun cancelDownload(url: String) {
        if (url.isBlank()) return
        activeJobs[url]?.cancel()
        log("❌ 取消下载: $url")
    }

    private fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                log("关闭失败", e)
            }
        }
    }

    /**
     * Adding the separator keeps a sibling such as "downloads2" from matching, and the directory
     * itself does not count as inside.
     */
    private fun isInsideDownloadDir(file: File): Boolean {
        return try {
            val basePath = downloadDir.canonicalPath
            file.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun closeRandomAccessFile(file: RandomAccessFile?) {
        if (file != null) {
            try {
                file.close()
            } catch (e: IOException) {
                log("关闭 RandomAccessFile 失败", e)
            }
        }
    }

    /**
     * Uses binary units; for example, 1536 bytes formats as "1.5 KB".
     */
    private fun formatSize(size: Long): String {
        val df = DecimalFormat("#.##")
        return when {
            size < 1024L -> "$size B"
            size < 1024L * 1024 -> "${df.format(size / 1024.0)} KB"
            size < 1024L * 1024 * 1024 -> "${df.format(size / 1024.0 / 1024)} MB"
            else -> "${df.format(size / 1024.0 / 1024 / 1024)} GB"
        }
    }

    /**
     * Units change at 1024 B/s and at 1 MiB/s, with one decimal place at most.
     */
    private fun formatSpeed(bps: Double): String {
        val df = DecimalFormat("#.#")
        return when {
            bps < 1024.0 -> "${df.format(bps)} B/s"
            bps < 1024.0 * 1024 -> "${df.format(bps / 1024)} KB/s"
            else -> "${df.format(bps / 1024 / 1024)} MB/s"
        }
    }

    /**
     * A new SimpleDateFormat is built for each call, so no formatter is shared across the IO
     * threads that log.
     */
    private fun log(msg: String, e: Throwable? = null) {
        // 获取当前时间，格式化为 HH:mm:ss.SSS
        val currentTime = SimpleDateFormat(
            "HH:mm:ss.SSS",
            Locale.getDefault()
        ).format(Date())
        Log.d("MyDownloadManager", "[$currentTime] $msg", e)
    }

}
