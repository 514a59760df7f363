package callbacks

/** A screen that listens to DownloadQueue's status events; type selects its branch of the fan-out. */
class DismissableDialog(val owner: Any, val type: Int)
