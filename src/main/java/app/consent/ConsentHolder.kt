package app.consent

/** The drawer's name for the app's consent state. */
typealias ConsentHolder = mainpage.ConsentHelper
