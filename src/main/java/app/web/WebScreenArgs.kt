package app.web

/**
 * The arguments of a web screen (CalgaryWebFragment) configured by these options.
 */
fun WebScreenOptions.toFragmentArgs(): CalgaryWebFragmentArgs = CalgaryWebFragmentArgs(
    webServiceConfigKey = webServiceConfigKey,
    toolbarTitle = toolbarTitle,
    toolbarBackgroundColor = toolbarBackgroundColor,
    withBackgroundImage = withToolbarBackgroundImage,
    backButtonText = backButtonText,
    showCloseButton = showCloseButton,
    screenDisplayMode = screenDisplayMode,
    appearance = systemUiAppearance,
    showLoader = showLoader,
    trackingPageId = trackingPage.id,
    trackingPageTitle = trackingPage.title,
)
