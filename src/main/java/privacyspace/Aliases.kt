package privacyspace

// The vault screens name their helpers by these names; the helpers live in app/privacy/ui.
typealias PwdClickAction = app.privacy.ui.PwdSetupClickListener
typealias PwdDelayedAction = app.privacy.ui.PwdSetupTask
typealias SecurityClickAction = app.privacy.ui.PrivacyClickListener
typealias SecurityDelayedAction = app.privacy.ui.SecurityFieldRunnable
typealias InfoClickAction = app.privacy.ui.PrivacyInfoClickListener
typealias InfoItemAction = app.privacy.ui.PrivacyEntityAction
/** The vault query: private videos, newest first. */
typealias PrivacyFileQuery = app.privacy.ui.VideoRecordLoader
