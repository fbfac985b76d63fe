package deeplink

/**
 * The sample app links the sandbox deep-link screen lists, in the order given.
 */
interface DeeplinkProvider {
    fun getDeepLinks(): List<Deeplink>
}

class DeepLinks(private val deepLinks: List<Deeplink>) : DeeplinkProvider {
    override fun getDeepLinks(): List<Deeplink> = deepLinks
}
