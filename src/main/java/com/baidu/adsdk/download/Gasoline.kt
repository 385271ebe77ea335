package com.baidu.adsdk.download

/**
 * Runs one download task: resume, already downloaded, or a fresh download.
 */
internal object Gasoline {
    suspend fun download(task: DownloadTask) = BeginDownload(task)()
}
