package contactus

/**
 * What the contact-us screen hands back to the app when its version line is tapped (StartupRedirectCallbacks:
 * outside production releases, back to the app's root destination).
 */
interface ContactUsStartup {
    fun onStart()
}
