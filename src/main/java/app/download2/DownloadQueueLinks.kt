package app.download2

// The parts of DownloadQueue that need the link request (ServiceTask, HostConfig: branch api) or
// the player's and browser's classes (BaseFileItem members, SdkInit, ResultHandler, VideoInfo).

    /**
     * Unlike the other state methods, this one never checks the queued tasks list.
     */
    fun getVideoState(video: VideoInfo): Int {
        val fileId = video.computeStableId()
        val task = DownloadTaskManager.findTask(fileId)
        if (task != null) return if (task.failures == 2) 2 else 1
        val progress = DownloadTaskManager.findProgressEvent(fileId)
        if (progress != null) return 2
        if (findFinishedRecord(fileId) != null) return 2
        return if (findRecord(fileId) != null) 1 else 0
    }


    fun enqueueTask(
        source: String,
        target: String,
        format: String,
        mode: Int,
        callback: (Any?, Any?) -> Unit
    ) {
        // Mode 3 ignores target and format. Other modes pick hosts by format.
        val task = if (mode == 3) {
            FetchTask(source, callback)
        } else {
            val hosts = HostConfig.hostsFor(format)
            ServiceTask(hosts, source, target, callback)
        }
        // The task is added before it runs so findTask can see it at once. It runs only from state
        // 0, which keeps it from being executed twice.
        tasks.add(task)
        if (task.state == 0) {
            task.state = 1
            task.execute()
        }
    }


    fun downloadForPlay(mediaItem: BaseFileItem) {
        val adRequest = mediaItem.cover ?: return
        val mediaSize = if (mediaItem is MediaItem) mediaItem.fileSize else mediaItem.size
        // The flag is set before init() runs, so the SDK is started at most once through this
        // path.
        if (!SdkInit.initialized) {
            AppPrefs.needShowDownload = true
            SdkInit.initialized = true
            SdkInit.init()
        }
        val type = mediaItem.kind
        // This is 3 only for type 4, otherwise 0.
        val jumpResult: Int = if (type != 2 && type == 4) 3 else 0
        val url = adRequest.url
        val linkId = adRequest.linkId
        val uid = adRequest.ownerId
        val fileId = adRequest.fileId
        val channelId = adRequest.channelId

        val fileInfo = FileInfo(
            mediaItem.name,
            url,
            adRequest.thumbnail,
            fileId,
            mediaSize,
            linkId,
            uid,
            channelId,
            "",
            jumpResult,
            mediaItem.mimeType,
            mediaItem.duration,
            mediaItem.platform
        )
        if (mediaItem is MediaItem) {
            val res = Analytics.parseResolution(mediaItem.resolution)
            fileInfo.status = res[0]
            fileInfo.priority = res[1]
        }
        if (url.isNotEmpty()) {
            startDownload(fileInfo)
            return
        }
        val handler = ResultHandler(fileInfo, 4)
        // jumpResult is passed as the mode, so type 4 items (jumpResult 3) run a FetchTask and all
        // others a ServiceTask resolved by host.
        enqueueTask(fileId, uid, mediaItem.platform, jumpResult, handler)
    }
// The down_video event of startDownload:
            // The event is sent only when at least one of link, user or channel id is present.
            if (fileInfo.linkId.isNotEmpty() || fileInfo.userId.isNotEmpty() || fileInfo.channelId.isNotEmpty()) {
                val adReq = AdRequest2("", HostConfig.remoteHostSetting)
                adReq.linkId = fileInfo.linkId
                adReq.fileId = fileInfo.fileId
                adReq.ownerId = fileInfo.userId
                adReq.channelId = fileInfo.channelId
                adReq.setPlatform(fileInfo.platform)
                // Report the download event
                val json = JSONObject()
                val uid = adReq.ownerId
                json.put("event_type", "down_video")
                json.put("uid", uid)
                json.put("channel_id", adReq.channelId)
                json.put("link_id", adReq.linkId)
                json.put("file_id", adReq.fileId)
                json.put("log_id", u1552_2.ᦠ())
                json.put("cur", "")
                json.put("val", "0")
                json.put("version", "")
                u1552_2.ᖻ(json)
                val body = json.toString()
                u1552_2.ᣦ(body, fileInfo.platform, false)
            }
