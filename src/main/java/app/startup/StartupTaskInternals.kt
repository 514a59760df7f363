package app.startup

// StartupTask job 16, set aside verbatim: no program code runs it (start() runs -1, 0, 5, 6, 8, 12, 13, 19;
// callers post 11, 18 and 20), and app.billing.ImportController exists nowhere in the tree.
private fun startupTaskJob16(id: Int) {
    when (id) {
            16 -> {
                // The import flow starts only for non-VIP users.
                if (!AppFlags.vipEnabled) {
                    app.billing.ImportController.start("home")
                }
            }
    }
}
