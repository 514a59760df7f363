package app.startup

/** The crash-guard key of the ad-key setup that start job 0 runs. */
object FeatureSetup
