package databinding

/** The downloading tab binding (view_download_ing) under the name the page controller uses. */
typealias DownloadPageBinding = app.databinding.ListItemBinding
