package app.databinding

/** The browser fragment's binding (fragment_custom_browser) under the name BrowserFragment uses. */
typealias FragmentBrowserBinding = SlotBinding
