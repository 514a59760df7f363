package home

/** The main screen's drawer names for the home package's menu classes. */
typealias DrawerMenuController = app.home.PlayerMenuState
typealias MenuClickAction = app.home.MenuClickListener
typealias MenuDialog = app.home.RewardedAdHandler
typealias MenuItemAction = app.home.RewardAdAction
