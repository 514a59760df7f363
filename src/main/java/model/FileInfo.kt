package model

/** One row of table_import_data: a local video imported into the home list. */
class FileInfo(
    var id: Int, var path: String, var name: String, var size: Long, var duration: Long,
    var resolution: String, var time: Long
)
